/*
 * Lists a void, single-parameter method for each class whose objects receive dependencies after
 * they already exist. These include background jobs and tasks, activities, fragments, dialogs,
 * adapters, view holders, view models, loaders, a messaging service and the application. Because
 * each method takes the finished object and returns nothing, any implementation can only work on
 * the instance passed in. Callers select a method by its exact name and the argument's
 * compile-time type, since names vary between inject, inject2, inject3 and inject followed by a
 * class name. Every job type EventRouter constructs has a method here, so those jobs can be filled
 * in after the router creates them.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.loaders.EnquiryLoader;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.loaders.ListingLoader;
import africa.roam.jobs.profile.AccountCheckJob;
import africa.roam.jobs.profile.AccountUpdateJob;
import africa.roam.jobs.profile.AssociationsJob;
import africa.roam.jobs.profile.AssociationsSyncJob;
import africa.roam.jobs.profile.CategoriesTask;
import africa.roam.jobs.profile.CurrentUserTask;
import africa.roam.jobs.profile.EnquiryJob;
import africa.roam.jobs.profile.ExperiencesJob;
import africa.roam.jobs.profile.ExperiencesTask;
import africa.roam.jobs.profile.FetchCertificationsJob;
import africa.roam.jobs.profile.FetchEducationsJob;
import africa.roam.jobs.profile.FetchEducationsRefreshJob;
import africa.roam.jobs.profile.FetchFilteredListingsJob;
import africa.roam.jobs.profile.FetchLanguagesJob;
import africa.roam.jobs.profile.FetchListingJob;
import africa.roam.jobs.profile.FetchListingsJob;
import africa.roam.jobs.profile.FetchNextPageJob;
import africa.roam.jobs.profile.FetchPortfoliosJob;
import africa.roam.jobs.profile.FetchProfileJob;
import africa.roam.jobs.profile.FetchTopListingsJob;
import africa.roam.jobs.profile.JobAlertTask;
import africa.roam.jobs.profile.JobApplyTask;
import africa.roam.jobs.profile.ListDataJob;
import africa.roam.jobs.profile.ListingJob;
import africa.roam.jobs.profile.ListingsLoadJob;
import africa.roam.jobs.profile.ListingsTask;
import africa.roam.jobs.profile.LoginTask;
import africa.roam.jobs.profile.MobileNumberUpdateJob;
import africa.roam.jobs.profile.MobileVerifyJob;
import africa.roam.jobs.profile.PasswordUpdateJob;
import africa.roam.jobs.profile.ProfileItemDeleteJob;
import africa.roam.jobs.profile.ProfileLookupJob;
import africa.roam.jobs.profile.ProfileDataJob;
import africa.roam.jobs.profile.ProfileFetchJob;
import africa.roam.jobs.profile.ProfileUpdateJob;
import africa.roam.jobs.profile.RegisterDeviceJob;
import africa.roam.jobs.profile.SaveCertificationsJob;
import africa.roam.jobs.profile.SavePortfoliosJob;
import africa.roam.jobs.profile.SavedJobsTask;
import africa.roam.jobs.profile.SignUpTask;
import africa.roam.jobs.profile.SkillsJob;
import africa.roam.jobs.profile.SkillsSyncJob;
import africa.roam.jobs.profile.UpdateJobAlertJob;
import africa.roam.jobs.profile.UpdateLanguagesJob;
import africa.roam.jobs.profile.UploadCvJob;
import africa.roam.jobs.service.fcm.JobsMessagingService;
import africa.roam.jobs.ui.AboutActivity;
import africa.roam.jobs.ui.AccountEmailActivity;
import africa.roam.jobs.ui.AccountMobileNumberActivity;
import africa.roam.jobs.ui.AccountPasswordActivity;
import africa.roam.jobs.ui.AccountPersonalDetailsActivity;
import africa.roam.jobs.ui.AccountSettingsActivity;
import africa.roam.jobs.ui.AddAlertActivity;
import africa.roam.jobs.ui.ApplyActivity;
import africa.roam.jobs.ui.AssessmentActivity;
import africa.roam.jobs.ui.AssessmentWebViewActivity;
import africa.roam.jobs.ui.FilterActivity;
import africa.roam.jobs.ui.FindActivity;
import africa.roam.jobs.ui.LoginActivity;
import africa.roam.jobs.ui.MaintenanceActivity;
import africa.roam.jobs.ui.OnboardingActivity;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.ShowAlertDetailActivity;
import africa.roam.jobs.ui.ShowAlertsActivity;
import africa.roam.jobs.ui.ShowFAQActivity;
import africa.roam.jobs.ui.ShowJobListingActivity;
import africa.roam.jobs.ui.SignUpFirstActivity;
import africa.roam.jobs.ui.SignUpSecondActivity;
import africa.roam.jobs.ui.SplashActivity;
import africa.roam.jobs.ui.TanzaniaBlockerActivity;
import africa.roam.jobs.ui.UserAccountSettingsActivity;
import africa.roam.jobs.ui.profile.LoginPromptDialog;
import africa.roam.jobs.ui.adapters.AssessmentAdapter;
import africa.roam.jobs.ui.adapters.EnquiryAdapter;
import africa.roam.jobs.ui.adapters.JobAlertsAdapter;
import africa.roam.jobs.ui.adapters.ListingAdapter;
import africa.roam.jobs.ui.profile.TextDialog;
import africa.roam.jobs.ui.holders.CvViewHolder;
import africa.roam.jobs.ui.holders.EducationViewHolder;
import africa.roam.jobs.ui.holders.LanguageHolder;
import africa.roam.jobs.ui.profile.JobApplicationsFragment;
import africa.roam.jobs.ui.profile.JobFindFragment;
import africa.roam.jobs.ui.holders.LanguagesViewHolder;
import africa.roam.jobs.ui.adapters.ListingsAdapter;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.ui.profile.SavedJobsFragment;
import africa.roam.jobs.ui.profile.CareerSummaryFragment;
import africa.roam.jobs.ui.profile.DatePickerFragment;
import africa.roam.jobs.ui.profile2.EducationViewModel;
import africa.roam.jobs.ui.profile2.EmploymentDetailsViewModel;
import africa.roam.jobs.ui.profile.ExpectedSalaryDialog;
import africa.roam.jobs.ui.profile2.ExperienceViewModel;
import africa.roam.jobs.ui.profile2.LanguageViewModel;
import africa.roam.jobs.ui.profile.MultiChoiceDialog;
import africa.roam.jobs.ui.profile2.PersonalDetailsViewModel;
import africa.roam.jobs.ui.profile.PhoneNumberDialogFragment;
import africa.roam.jobs.ui.profile.ProfileEditFragment;
import africa.roam.jobs.ui.profile.ProfileFragment;
import africa.roam.jobs.ui.profile.ProfileLandingFragment;
import africa.roam.jobs.ui.profile.ExperienceListFragment;
import africa.roam.jobs.ui.profile.SingleChoiceDialog;

/**
 * Method order here has no effect on how calls resolve; only name and parameter type matter, so
 * new entries can go anywhere.
 */
public interface AppComponent {
    /**
     * Android creates services and activities itself, so objects like the messaging service here
     * can only get dependencies through a method that takes the existing instance.
     */
    void inject(JobsMessagingService jobsMessagingService);
    /**
     * View holders such as EducationViewHolder, LanguageHolder, LanguagesViewHolder and
     * CvViewHolder each have a method, so each holder instance needs its own call.
     */
    void inject(EducationViewHolder educationHolder);
    void inject(TanzaniaBlockerActivity tanzaniaBlockerActivity);
    /**
     * Named injectUploadCvJob, not inject, so inject(uploadCvJob) does not compile; call sites
     * must use this exact name, as with every injectX method below.
     */
    void injectUploadCvJob(UploadCvJob uploadCvJob);
    void inject(MultiChoiceDialog multiChoiceDialog);
    /**
     * AssociationsSyncJob, posted for AssociationList2, and AssociationsJob, posted for
     * AssociationGroup, each have their own method.
     */
    void inject(AssociationsSyncJob associationsSyncJob);
    void inject(LoginTask loginTask);
    void inject(OnboardingActivity onboardingActivity);
    void inject(CategoriesTask categoriesTask);
    void inject(SavedJobsFragment savedJobsFragment);
    /**
     * EnquiryJob is the job the router posts for AssessmentApplyRequest, carrying description,
     * resume id, access token and context.
     */
    void inject(EnquiryJob enquiryJob);
    /**
     * The router posts AccountCheckJob for UpdateUserEvent and AccountUpdateJob, a few lines down,
     * for ResendVerificationCodeEvent.
     */
    void inject(AccountCheckJob accountCheckJob);
    void inject(ProfileLandingFragment profileLandingFragment);
    void injectPhoneNumberDialogFragment(PhoneNumberDialogFragment phoneNumberDialogFragment);
    void inject(JobAlertsAdapter jobAlertsAdapter);
    void inject(AddAlertActivity addAlertActivity);
    /**
     * SavedJobsTask is the only job type listed here that EventRouter never constructs.
     */
    void inject(SavedJobsTask savedJobsTask);
    void inject(FindActivity findActivity);
    void inject(AccountUpdateJob accountUpdateJob);
    void injectFetchPortfoliosJob(FetchPortfoliosJob fetchPortfoliosJob);
    void inject(JobFindFragment jobFindFragment);
    void inject(SkillsSyncJob skillsSyncJob);
    void inject(ProfileEditFragment profileEditFragment);
    void inject(EnquiryAdapter enquiryAdapter);
    void inject(AboutActivity aboutActivity);
    void injectRegisterDeviceJob(RegisterDeviceJob registerDeviceJob);
    void inject(ProfileUpdateJob profileUpdateJob);
    /**
     * Overloads are chosen at compile time from the argument's declared type, so a caller holding
     * this loader in a variable of a type not listed here gets a compile error, not a runtime
     * fallback.
     */
    void inject(FeaturedListingLoader jobListingLoader);
    void injectFetchProfileJob(FetchProfileJob fetchProfileJob);
    void inject(ListingAdapter listingAdapter);
    void inject(JobApplicationsFragment jobApplicationsFragment);
    void inject(ApplyActivity applyActivity);
    void injectFetchCertificationsJob(FetchCertificationsJob fetchCertificationsJob);
    void inject(ListingsAdapter listingsAdapter);
    void inject(ProfileDataJob profileDataJob);
    void inject(PasswordUpdateJob passwordUpdateJob);
    void inject(MobileVerifyJob mobileVerifyJob);
    void injectSavePortfoliosJob(SavePortfoliosJob savePortfoliosJob);
    void inject(ExpectedSalaryDialog expectedSalaryDialog);
    void inject(AccountSettingsActivity accountSettingsActivity);
    void inject(ShowAlertDetailActivity showAlertDetailActivity);
    void inject(ProfileFragment profileFragment);
    void injectUpdateLanguagesJob(UpdateLanguagesJob updateLanguagesJob);
    void inject(AccountPasswordActivity accountPasswordActivity);
    void inject(DatePickerFragment datePickerFragment);
    void inject(SingleChoiceDialog singleChoiceDialog);
    /**
     * FetchFilteredListingsJob is posted for AlertWithIds with the alert and its id list;
     * UpdateJobAlertJob, further down, gets only the alert.
     */
    void injectFetchFilteredListingsJob(FetchFilteredListingsJob fetchFilteredListingsJob);
    /**
     * Uses the name inject3; JobAlertTask, posted for AlertSubscription, is reachable only through
     * this name, since no inject overload takes it.
     */
    void inject3(JobAlertTask jobAlertTask);
    void inject(ListDataJob listDataJob);
    void inject(ListingsLoadJob listingsLoadJob);
    void inject(ShowFAQActivity showFAQActivity);
    void inject(EnquiryLoader enquiryLoader);
    void inject(ExperiencesJob experiencesJob);
    void inject(LoginActivity loginActivity);
    void inject(SplashActivity splashActivity);
    /**
     * CurrentUserTask is the first of the two jobs posted on ProfileRefreshRequest;
     * FetchProfileJob, the second, uses injectFetchProfileJob above.
     */
    void inject(CurrentUserTask currentUserTask);
    void inject(ExperiencesTask experiencesTask);
    void inject(ListingLoader listingLoader);
    void inject(LanguageHolder languageHolder);
    void inject(ExperienceListFragment profileOptionsFragment);
    void inject(FilterActivity filterActivity);
    void inject(OverviewActivity overviewActivity);
    void inject(SignUpTask signUpTask);
    void inject(ShowJobListingActivity showJobListingActivity);
    void injectFetchEducationsRefreshJob(FetchEducationsRefreshJob fetchEducationsRefreshJob);
    /**
     * FetchLanguagesJob, from LanguageGroup, uses plain inject, while UpdateLanguagesJob, from
     * LanguageList2, uses injectUpdateLanguagesJob.
     */
    void inject(FetchLanguagesJob fetchLanguagesJob);
    void inject(ShowAlertsActivity showAlertsActivity);
    void inject(AssessmentWebViewActivity assessmentWebViewActivity);
    void inject(AccountPersonalDetailsActivity accountPersonalDetailsActivity);
    void inject(UserAccountSettingsActivity userAccountSettingsActivity);
    /**
     * ProfileLookupJob is what the router posts on StartupEvent, so this method serves the startup
     * path.
     */
    void inject(ProfileLookupJob phoneLookupRefreshJob);
    void inject(SignUpSecondActivity signUpSecondActivity);
    void inject(MobileNumberUpdateJob mobileNumberUpdateJob);
    void inject(TextDialog avatarHolder);
    void inject(CvViewHolder cvViewHolder);
    void inject(SkillsJob skillsJob);
    void inject(AssociationsJob associationsJob);
    void inject(AccountEmailActivity accountEmailActivity);
    void injectCareerSummaryFragment(CareerSummaryFragment careerSummaryFragment);
    void injectSaveCertificationsJob(SaveCertificationsJob saveCertificationsJob);
    /**
     * Profile view models are split between names: LanguageViewModel, ExperienceViewModel and
     * EducationViewModel use injectX methods, while EmploymentDetailsViewModel and
     * PersonalDetailsViewModel use plain inject.
     */
    void injectLanguageViewModel(LanguageViewModel languageViewModel);
    void inject(AssessmentAdapter assessmentAdapter);
    void inject(LanguagesViewHolder languagesViewHolder);
    void inject(ProfileItemDeleteJob phoneLookupJob);
    /**
     * JobApplyTask is the job the router posts for ApplyRequest, with description, resume id and
     * job id.
     */
    void inject(JobApplyTask jobApplyTask);
    void inject(ProfileFormState profileFormState);
    void inject(ListingJob listingJob);
    void injectFetchTopListingsJob(FetchTopListingsJob fetchTopListingsJob);
    void injectFetchEducationsJob(FetchEducationsJob fetchEducationsJob);
    /**
     * Named inject2, so a ListingsTask, posted for ApplicationsRequest, must be passed to this
     * exact method; inject(listingsTask) would not compile.
     */
    void inject2(ListingsTask listingsTask);
    void inject(SignUpFirstActivity signUpFirstActivity);
    void inject(ProfileFetchJob profileFetchJob);
    void injectExperienceViewModel(ExperienceViewModel experienceViewModel);
    void injectEducationViewModel(EducationViewModel educationViewModel);
    void inject(LoginPromptDialog alertsAdapter);
    void inject(MaintenanceActivity maintenanceActivity);
    void inject(EmploymentDetailsViewModel employmentDetailsViewModel);
    void inject(AccountMobileNumberActivity accountMobileNumberActivity);
    void inject(AssessmentActivity assessmentActivity);
    /**
     * FetchListingsJob receives the StringMap attributes from the router, while FetchNextPageJob
     * on the next line is built with no arguments.
     */
    void injectFetchListingsJob(FetchListingsJob fetchListingsJob);
    void inject(FetchNextPageJob fetchNextPageJob);
    void injectUpdateJobAlertJob(UpdateJobAlertJob updateJobAlertJob);
    void injectFetchListingJob(FetchListingJob fetchListingJob);
    void inject(PersonalDetailsViewModel personalDetailsViewModel);
    /**
     * The application object goes through the same kind of call as the objects it hosts: it is
     * passed in already created and only gains what the implementation sets on it.
     */
    void inject(JobsApplication application);
}
