/*
 * Builds one dependency graph from an AppModule and uses it to fill the fields of the app's
 * activities, fragments, dialogs, adapters, view holders, view models, loaders and background
 * jobs. initializeCore turns module factories into cached providers in dependency order, then
 * builds member injectors from those providers; initializeScreens adds more injectors that read
 * only providers already set by initializeCore. Most inject methods pass their argument to the
 * matching injector field, and two pass it to Dagger's no-op injector. The providers share a
 * chain: Context feeds SharedPreferences and the trackers, those feed ApiSessionStore, and
 * ApiSessionStore with AnalyticsTracker feeds ApiService, ProfileApi and DeviceRegistrationApi.
 * Callers must go through newBuilder(), setApplicationModule and build before any inject call.
 */
package africa.roam.jobs.di;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.JobsApplicationMembersInjector;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.DeviceRegistrationApi;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;
import africa.roam.jobs.bus.EventRegistrar;
import africa.roam.jobs.queue.JobQueueManager;
import africa.roam.jobs.profile.AccountCheckJob;
import africa.roam.jobs.profile.AccountCheckJobInjector;
import africa.roam.jobs.profile.AccountUpdateJob;
import africa.roam.jobs.profile.AccountUpdateJobInjector;
import africa.roam.jobs.profile.AssociationsJob;
import africa.roam.jobs.profile.AssociationsJobMembersInjector;
import africa.roam.jobs.profile.AssociationsSyncJob;
import africa.roam.jobs.profile.AssociationsSyncJobMembersInjector;
import africa.roam.jobs.profile.CategoriesTask;
import africa.roam.jobs.profile.CategoriesTaskInjector;
import africa.roam.jobs.profile.CurrentUserTask;
import africa.roam.jobs.profile.TwoServiceJobInjector;
import africa.roam.jobs.profile.EnquiryJob;
import africa.roam.jobs.profile.EnquiryJobInjector;
import africa.roam.jobs.profile.ExperiencesJob;
import africa.roam.jobs.profile.ExperiencesJobInjector;
import africa.roam.jobs.profile.ExperiencesTask;
import africa.roam.jobs.profile.SingleServiceJobInjector;
import africa.roam.jobs.profile.FetchCertificationsJob;
import africa.roam.jobs.profile.FetchCertificationsJobInjector;
import africa.roam.jobs.profile.FetchEducationsJob;
import africa.roam.jobs.profile.FetchEducationsJob_MembersInjector;
import africa.roam.jobs.profile.FetchEducationsRefreshJob;
import africa.roam.jobs.profile.ProfileTaskInjector;
import africa.roam.jobs.profile.FetchFilteredListingsJob;
import africa.roam.jobs.profile.SignUpTaskInjector;
import africa.roam.jobs.profile.FetchLanguagesJob;
import africa.roam.jobs.profile.FetchLanguagesJobInjector;
import africa.roam.jobs.profile.FetchListingJob;
import africa.roam.jobs.profile.FetchListingJobInjector;
import africa.roam.jobs.profile.FetchListingsJob;
import africa.roam.jobs.profile.FetchListingsJob_MembersInjector;
import africa.roam.jobs.profile.FetchNextPageJob;
import africa.roam.jobs.profile.FetchNextPageJobInjector;
import africa.roam.jobs.profile.FetchPortfoliosJob;
import africa.roam.jobs.profile.FetchPortfoliosJobMembersInjector;
import africa.roam.jobs.profile.FetchProfileJob;
import africa.roam.jobs.profile.FetchProfileJobInjector;
import africa.roam.jobs.profile.FetchTopListingsJob;
import africa.roam.jobs.profile.FetchJobsTaskInjector;
import africa.roam.jobs.profile.JobApplyTask;
import africa.roam.jobs.profile.FiveServiceJobInjector;
import africa.roam.jobs.profile.ListDataJob;
import africa.roam.jobs.profile.ListDataJobInjector;
import africa.roam.jobs.profile.ListingJob;
import africa.roam.jobs.profile.ListingJobInjector;
import africa.roam.jobs.profile.ListingsLoadJob;
import africa.roam.jobs.profile.ListingsLoadJobMembersInjector;
import africa.roam.jobs.profile.ListingsTask;
import africa.roam.jobs.profile.ListingsTaskInjector;
import africa.roam.jobs.profile.LoginTask;
import africa.roam.jobs.profile.ThreeServiceJobInjector;
import africa.roam.jobs.profile.MobileNumberUpdateJob;
import africa.roam.jobs.profile.MobileNumberUpdateJobMembersInjector;
import africa.roam.jobs.profile.MobileVerifyJob;
import africa.roam.jobs.profile.MobileVerifyJobMembersInjector;
import africa.roam.jobs.profile.PasswordUpdateJob;
import africa.roam.jobs.profile.PasswordUpdateJobMembersInjector;
import africa.roam.jobs.profile.ProfileItemDeleteJob;
import africa.roam.jobs.profile.ProfileItemDeleteJobMembersInjector;
import africa.roam.jobs.profile.ProfileDataJob;
import africa.roam.jobs.profile.FetchPortfoliosJobInjector;
import africa.roam.jobs.profile.ProfileFetchJob;
import africa.roam.jobs.profile.ProfileFetchJobMembersInjector;
import africa.roam.jobs.profile.ProfileLookupJob;
import africa.roam.jobs.profile.ProfileLookupJobInjector;
import africa.roam.jobs.profile.JobAlertTask;
import africa.roam.jobs.profile.JobAlertTaskInjector;
import africa.roam.jobs.profile.ProfileUpdateJob;
import africa.roam.jobs.profile.ProfileUpdateJobMembersInjector;
import africa.roam.jobs.profile.RegisterDeviceJob;
import africa.roam.jobs.profile.RegisterDeviceJob_MembersInjector;
import africa.roam.jobs.profile.SaveCertificationsJob;
import africa.roam.jobs.profile.ProfileFetchJobMembersInjector2;
import africa.roam.jobs.profile.SavePortfoliosJob;
import africa.roam.jobs.profile.SavePortfoliosJobInjector;
import africa.roam.jobs.profile.SavedJobsTask;
import africa.roam.jobs.profile.SavedJobsTaskInjector;
import africa.roam.jobs.profile.SignUpTask;
import africa.roam.jobs.profile.SignUpTaskInjector2;
import africa.roam.jobs.profile.SkillsJob;
import africa.roam.jobs.profile.SkillsJobMembersInjector;
import africa.roam.jobs.profile.SkillsSyncJob;
import africa.roam.jobs.profile.SkillsSyncJobMembersInjector;
import africa.roam.jobs.profile.UpdateJobAlertJob;
import africa.roam.jobs.profile.UpdateJobAlertJob_MembersInjector;
import africa.roam.jobs.profile.UpdateLanguagesJob;
import africa.roam.jobs.profile.UpdateLanguagesJobInjector;
import africa.roam.jobs.profile.UploadCvJob;
import africa.roam.jobs.profile.UploadCvJobInjector;
import africa.roam.jobs.loaders.EnquiryLoader;
import africa.roam.jobs.loaders.EnquiryLoaderMembersInjector;
import africa.roam.jobs.loaders.FeaturedListingLoader;
import africa.roam.jobs.loaders.FeaturedListingLoaderMembersInjector;
import africa.roam.jobs.loaders.ListingLoader;
import africa.roam.jobs.loaders.ListingLoaderMembersInjector;
import africa.roam.jobs.service.fcm.JobsMessagingService;
import africa.roam.jobs.service.fcm.JobsMessagingServiceMembersInjector;
import africa.roam.jobs.ui.AboutActivity;
import africa.roam.jobs.ui.AboutActivityMembersInjector;
import africa.roam.jobs.ui.AccountEmailActivity;
import africa.roam.jobs.ui.AccountEmailActivityMembersInjector;
import africa.roam.jobs.ui.AccountMobileNumberActivity;
import africa.roam.jobs.ui.AccountMobileNumberActivityMembersInjector;
import africa.roam.jobs.ui.AccountPasswordActivity;
import africa.roam.jobs.ui.AccountPasswordActivityMembersInjector;
import africa.roam.jobs.ui.AccountPersonalDetailsActivity;
import africa.roam.jobs.ui.AccountPersonalDetailsActivityMembersInjector;
import africa.roam.jobs.ui.AccountSettingsActivity;
import africa.roam.jobs.ui.AccountSettingsActivityMembersInjector;
import africa.roam.jobs.ui.AddAlertActivity;
import africa.roam.jobs.ui.AddAlertActivityMembersInjector;
import africa.roam.jobs.ui.ApplyActivity;
import africa.roam.jobs.ui.ApplyActivityMembersInjector;
import africa.roam.jobs.ui.AssessmentActivity;
import africa.roam.jobs.ui.AssessmentActivityMembersInjector;
import africa.roam.jobs.ui.AssessmentWebViewActivity;
import africa.roam.jobs.ui.AssessmentWebViewActivityMembersInjector;
import africa.roam.jobs.ui.FilterActivity;
import africa.roam.jobs.ui.FilterActivityMembersInjector;
import africa.roam.jobs.ui.FindActivity;
import africa.roam.jobs.ui.FindActivityMembersInjector;
import africa.roam.jobs.ui.LoginActivity;
import africa.roam.jobs.ui.LoginActivityMembersInjector;
import africa.roam.jobs.ui.MaintenanceActivity;
import africa.roam.jobs.ui.MaintenanceActivityMembersInjector;
import africa.roam.jobs.ui.OnboardingActivity;
import africa.roam.jobs.ui.OnboardingActivityMembersInjector;
import africa.roam.jobs.ui.OverviewActivity;
import africa.roam.jobs.ui.OverviewActivityMembersInjector;
import africa.roam.jobs.ui.ShowAlertDetailActivity;
import africa.roam.jobs.ui.ShowAlertDetailActivityMembersInjector;
import africa.roam.jobs.ui.ShowAlertsActivity;
import africa.roam.jobs.ui.ShowAlertsActivityMembersInjector;
import africa.roam.jobs.ui.ShowFAQActivity;
import africa.roam.jobs.ui.ShowFAQActivityMembersInjector;
import africa.roam.jobs.ui.ShowJobListingActivity;
import africa.roam.jobs.ui.ShowJobListingActivityMembersInjector;
import africa.roam.jobs.ui.SignUpFirstActivity;
import africa.roam.jobs.ui.SignUpFirstActivityMembersInjector;
import africa.roam.jobs.ui.SignUpSecondActivity;
import africa.roam.jobs.ui.SignUpSecondActivityMembersInjector;
import africa.roam.jobs.ui.SplashActivity;
import africa.roam.jobs.ui.SplashActivityMembersInjector;
import africa.roam.jobs.ui.TanzaniaBlockerActivity;
import africa.roam.jobs.ui.TanzaniaBlockerActivityMembersInjector;
import africa.roam.jobs.ui.UserAccountSettingsActivity;
import africa.roam.jobs.ui.UserAccountSettingsActivityMembersInjector;
import africa.roam.jobs.ui.adapters.AssessmentAdapter;
import africa.roam.jobs.ui.adapters.AssessmentAdapterMembersInjector;
import africa.roam.jobs.ui.adapters.EnquiryAdapter;
import africa.roam.jobs.ui.adapters.EnquiryAdapterMembersInjector;
import africa.roam.jobs.ui.adapters.ListingAdapter;
import africa.roam.jobs.ui.adapters.ListingAdapterMembersInjector;
import africa.roam.jobs.ui.adapters.ListingsAdapter;
import africa.roam.jobs.ui.adapters.ListingsAdapterMembersInjector;
import africa.roam.jobs.ui.adapters.JobAlertsAdapter;
import africa.roam.jobs.ui.adapters.JobAlertsAdapterMembersInjector;
import africa.roam.jobs.ui.holders.CvViewHolder;
import africa.roam.jobs.ui.holders.CvViewHolderInjector;
import africa.roam.jobs.ui.holders.EducationViewHolder;
import africa.roam.jobs.ui.holders.EducationViewHolderInjector;
import africa.roam.jobs.ui.holders.LanguageHolder;
import africa.roam.jobs.ui.holders.LanguageHolderMembersInjector;
import africa.roam.jobs.ui.holders.LanguagesViewHolder;
import africa.roam.jobs.ui.holders.LanguagesViewHolderInjector;
import africa.roam.jobs.ui.profile.DatePickerFragment;
import africa.roam.jobs.ui.profile.DatePickerFragmentMembersInjector;
import africa.roam.jobs.ui.profile.ExpectedSalaryDialog;
import africa.roam.jobs.ui.profile.ExpectedSalaryDialogInjector;
import africa.roam.jobs.ui.profile.JobApplicationsFragment;
import africa.roam.jobs.ui.profile.JobApplicationsFragment_MembersInjector;
import africa.roam.jobs.ui.profile.JobFindFragment;
import africa.roam.jobs.ui.profile.JobFindFragment_MembersInjector;
import africa.roam.jobs.ui.profile.LoginPromptDialog;
import africa.roam.jobs.ui.profile.LoginPromptDialog_MembersInjector;
import africa.roam.jobs.ui.profile.MultiChoiceDialog;
import africa.roam.jobs.ui.profile.MultiChoiceDialogInjector;
import africa.roam.jobs.ui.profile.PhoneNumberDialogFragment;
import africa.roam.jobs.ui.profile.PhoneNumberDialogFragmentMembersInjector;
import africa.roam.jobs.ui.profile.ProfileEditFragment;
import africa.roam.jobs.ui.profile.ProfileEditFragment_MembersInjector;
import africa.roam.jobs.ui.profile.ProfileFragment;
import africa.roam.jobs.ui.profile.ProfileFragmentMembersInjector;
import africa.roam.jobs.ui.profile.ProfileLandingFragment;
import africa.roam.jobs.ui.profile.CareerSummaryFragment;
import africa.roam.jobs.ui.profile.CareerSummaryFragmentMembersInjector;
import africa.roam.jobs.ui.profile.ExperienceListFragment;
import africa.roam.jobs.ui.profile.SavedJobsFragment;
import africa.roam.jobs.ui.profile.SavedJobsFragmentInjector;
import africa.roam.jobs.ui.profile.SingleChoiceDialog;
import africa.roam.jobs.ui.profile.SingleChoiceDialogInjector;
import africa.roam.jobs.ui.profile.TextDialog;
import africa.roam.jobs.ui.profile.TextDialogInjector;
import africa.roam.jobs.ui.profile2.EducationViewModel;
import africa.roam.jobs.ui.profile2.EducationViewModelMembersInjector;
import africa.roam.jobs.ui.profile2.EmploymentDetailsViewModel;
import africa.roam.jobs.ui.profile2.EmploymentDetailsViewModelMembersInjector;
import africa.roam.jobs.ui.profile2.ExperienceViewModel;
import africa.roam.jobs.ui.profile2.ExperienceViewModelMembersInjector;
import africa.roam.jobs.ui.profile2.LanguageViewModel;
import africa.roam.jobs.ui.profile2.LanguageViewModelMembersInjector;
import africa.roam.jobs.ui.profile2.PersonalDetailsViewModel;
import africa.roam.jobs.ui.profile2.PersonalDetailsViewModelMembersInjector;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.ui.profile2.ProfileFormStateMembersInjector;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import app.analytics.CompositeTracker;
import app.analytics2.FirebaseTracker;
import app.analytics.ga.GoogleAnalyticsTracker;

/**
 * Wires one AppModule into scoped providers and one member injector per injectable class. Building
 * the component creates providers only. No bound object is constructed until a provider's get() is
 * first reached, usually through an inject call. Instances come only from newBuilder(), because the
 * constructor is private.
 */
public final class DaggerJobsComponent implements AppComponent {
  /**
   * Cached Context provider, and the root of most of the graph. The JobQueueManager,
   * SharedPreferences, analytics Tracker, FirebaseTracker, ApiSessionStore, ProfileStore,
   * ApiService, ProfileApi and DeviceRegistrationApi factories receive it, as do the JobApplyTask
   * and EnquiryJob injectors.
   */
  private Provider<Context> contextProvider;

  /**
   * JobQueueManager provider built from the Context provider; its only consumer in this class is
   * the EventRegistrar list provider.
   */
  private Provider<JobQueueManager> jobsAppProvider;

  /**
   * List of EventRegistrar values derived from the JobQueueManager provider; only the
   * JobsApplication injector receives it.
   */
  private Provider<List<EventRegistrar>> jobListProvider;

  /**
   * SharedPreferences provider derived from Context; it feeds ApiSessionStore and ProfileStore and
   * is also handed directly to the application, SplashActivity, LoginActivity and
   * JobsMessagingService injectors.
   */
  private Provider<SharedPreferences> sharedPrefsProvider;

  /**
   * Holds a RemoteConfig provider, not an API client, and its factory receives only the module.
   * ApiSessionStore, ProfileStore, SplashActivity, FindActivity and the three listing and enquiry
   * adapters depend on it.
   */
  private Provider<RemoteConfig> apiProvider;

  /**
   * Play Services analytics Tracker provider built from Context; its only consumer here is the
   * GoogleAnalyticsTracker provider stored in firebaseProvider.
   */
  private Provider<com.google.android.gms.analytics.Tracker> analyticsTrackerProvider;

  /**
   * Holds the GoogleAnalyticsTracker provider, built from the analytics Tracker above; it is one
   * of the two inputs of the CompositeTracker provider.
   */
  private Provider<GoogleAnalyticsTracker> firebaseProvider;

  /**
   * Holds the FirebaseTracker provider, built from Context; it is the other input of the
   * CompositeTracker provider and has no other consumer.
   */
  private Provider<FirebaseTracker> httpClientProvider;

  /**
   * Holds the CompositeTracker provider that joins the GoogleAnalyticsTracker and FirebaseTracker.
   * ApiSessionStore, AnalyticsTracker, ApiService, ProfileApi and DeviceRegistrationApi depend on
   * it, and the TextDialog and adapter injectors receive it directly.
   */
  private Provider<CompositeTracker> okHttpProvider;

  /**
   * Holds the ApiSessionStore provider, built from Context, SharedPreferences, RemoteConfig and
   * CompositeTracker. It is the provider handed to the largest number of injectors, so a change to
   * its scope affects almost every screen and job.
   */
  private Provider<ApiSessionStore> retrofitProvider;

  /**
   * Holds the ProfileStore provider, built from Context, SharedPreferences and RemoteConfig;
   * unlike ApiSessionStore it does not depend on the analytics chain.
   */
  private Provider<ProfileStore> databaseProvider;

  /**
   * Injector for the application object; it takes the EventRegistrar list, ApiSessionStore,
   * ProfileStore and SharedPreferences providers in that order.
   */
  private MembersInjector<JobsApplication> applicationInjector;

  /**
   * Holds the AnalyticsTracker provider, built from CompositeTracker and ApiSessionStore, so it
   * must be assigned after both of those fields.
   */
  private Provider<AnalyticsTracker> sessionStoreProvider;

  /**
   * Holds the ApiService provider, built from Context, ApiSessionStore, CompositeTracker and
   * AnalyticsTracker; list, listing, sign-up and enquiry jobs receive it.
   */
  private Provider<ApiService> repositoryProvider;

  /**
   * Holds the ProfileApi provider, built from the same four inputs as ApiService; most profile
   * jobs receive it, several as their only dependency.
   */
  private Provider<ProfileApi> preferencesProvider;

  private MembersInjector<SplashActivity> splashInjector;

  private MembersInjector<LoginActivity> loginInjector;

  private MembersInjector<SignUpFirstActivity> signUpFirstInjector;

  private MembersInjector<ShowAlertsActivity> alertsInjector;

  private MembersInjector<ShowFAQActivity> faqInjector;

  private MembersInjector<ShowAlertDetailActivity> alertDetailInjector;

  private MembersInjector<FindActivity> findInjector;

  private MembersInjector<AboutActivity> aboutInjector;

  private MembersInjector<ShowJobListingActivity> listingInjector;

  private MembersInjector<ApplyActivity> applyInjector;

  private MembersInjector<AssessmentWebViewActivity> assessmentWebInjector;

  private MembersInjector<AssessmentActivity> assessmentActivityInjector;

  /**
   * Holds the LoginPromptDialog injector, built with ApiSessionStore only; the MaintenanceActivity
   * injector is the next field.
   */
  private MembersInjector<LoginPromptDialog> maintenanceInjector;

  /**
   * Holds the MaintenanceActivity injector, built with ApiSessionStore only.
   */
  private MembersInjector<MaintenanceActivity> dashboardFragmentInjector;

  private MembersInjector<TanzaniaBlockerActivity> tanzaniaBlockerInjector;

  private MembersInjector<AddAlertActivity> addAlertInjector;

  private MembersInjector<MultiChoiceDialog> bookmarkFragmentInjector;

  private MembersInjector<SingleChoiceDialog> settingsFragmentInjector;

  private MembersInjector<DatePickerFragment> chatFragmentInjector;

  /**
   * Holds the ExpectedSalaryDialog injector, built with ApiSessionStore and ProfileStore.
   */
  private MembersInjector<ExpectedSalaryDialog> notesFragmentInjector;

  private MembersInjector<PhoneNumberDialogFragment> searchFragmentInjector;

  /**
   * Holds the TextDialog injector, built with the CompositeTracker provider alone.
   */
  private MembersInjector<TextDialog> helpFragmentInjector;

  private MembersInjector<FilterActivity> filterActivityInjector;

  private MembersInjector<JobsMessagingService> messagingServiceInjector;

  private MembersInjector<SignUpSecondActivity> signUpSecondInjector;

  private MembersInjector<OverviewActivity> overviewActivityInjector;

  private MembersInjector<ProfileFragment> userProfileInjector;

  private MembersInjector<FeaturedListingLoader> companyInjector;

  private MembersInjector<FetchProfileJob> fetchProfileJobInjector;

  private MembersInjector<EducationViewHolder> ratingInjector;

  /**
   * Holds the ProfileDataJob injector, which is created by FetchPortfoliosJobInjector with
   * ProfileApi, ProfileStore and ApiSessionStore. The FetchPortfoliosJob injector is tagsInjector.
   */
  private MembersInjector<ProfileDataJob> shareInjector;

  private MembersInjector<SkillsJob> reviewInjector;

  private MembersInjector<LanguagesViewHolder> commentInjector;

  private MembersInjector<CvViewHolder> feedbackInjector;

  private MembersInjector<UploadCvJob> interviewInjector;

  private MembersInjector<SavePortfoliosJob> mapInjector;

  private MembersInjector<ProfileItemDeleteJob> prefsInjector;

  private MembersInjector<ProfileEditFragment> announcementInjector;

  private MembersInjector<ProfileUpdateJob> reportInjector;

  private MembersInjector<FetchLanguagesJob> fetchLanguagesJobInjector;

  private MembersInjector<FetchEducationsJob> slideInjector;

  private MembersInjector<AssociationsJob> searchInjector;

  /**
   * Holds the SaveCertificationsJob injector, which is created by ProfileFetchJobMembersInjector2
   * with ProfileApi only.
   */
  private MembersInjector<SaveCertificationsJob> settingsInjector;

  private MembersInjector<FetchCertificationsJob> imageInjector;

  private MembersInjector<LanguageHolder> versionInjector;

  private MembersInjector<SkillsSyncJob> remoteConfigInjector;

  private MembersInjector<ExperiencesJob> loggerInjector;

  private MembersInjector<FetchEducationsRefreshJob> sessionInjector;

  private MembersInjector<AssociationsSyncJob> feedInjector;

  /**
   * Holds the FetchFilteredListingsJob injector, which is created by SignUpTaskInjector with
   * ApiService and ApiSessionStore.
   */
  private MembersInjector<FetchFilteredListingsJob> verificationInjector;

  private MembersInjector<UpdateLanguagesJob> uploadInjector;

  private MembersInjector<JobAlertTask> profilePhotoJobInjector;

  private MembersInjector<LoginTask> loginTaskInjector;

  /**
   * DeviceRegistrationApi provider, built from Context, CompositeTracker, ApiSessionStore and
   * AnalyticsTracker; the RegisterDeviceJob injector is its only consumer.
   */
  private Provider<DeviceRegistrationApi> pushProvider;

  /**
   * Holds the RegisterDeviceJob injector, the only injector that receives DeviceRegistrationApi.
   */
  private MembersInjector<RegisterDeviceJob> jobAlertInjector;

  /**
   * Holds the SignUpTask injector, which is created by SignUpTaskInjector2 with ApiService,
   * ProfileStore and ApiSessionStore.
   */
  private MembersInjector<SignUpTask> eventInjector;

  private MembersInjector<JobFindFragment> loadingInjector;

  private MembersInjector<FetchTopListingsJob> newsInjector;

  private MembersInjector<ListingsLoadJob> pushInjector;

  private MembersInjector<FetchListingsJob> notificationInjector;

  private MembersInjector<FetchNextPageJob> nextPageInjector;

  private MembersInjector<ListingAdapter> alertsListInjector;

  private MembersInjector<AssessmentAdapter> webInjector;

  private MembersInjector<MobileNumberUpdateJob> tutorialInjector;

  private MembersInjector<JobApplicationsFragment> profileFragmentInjector;

  private MembersInjector<ListingsAdapter> teacherInjector;

  private MembersInjector<SavedJobsFragment> assessmentFragmentInjector;

  private MembersInjector<EnquiryAdapter> studentFragmentInjector;

  private MembersInjector<ListingsTask> dataSourceInjector;

  private MembersInjector<EnquiryLoader> jobRepositoryInjector;

  private MembersInjector<ListingLoader> listingLoaderInjector;

  private MembersInjector<ProfileFetchJob> profileFetchJobInjector;

  private MembersInjector<ExperiencesTask> webViewInjector;

  /**
   * Holds the JobApplyTask injector. Along with the EnquiryJob injector, it takes the widest set
   * of dependencies: ProfileApi, ApiService, ProfileStore, ApiSessionStore and Context.
   */
  private MembersInjector<JobApplyTask> networkInjector;

  private MembersInjector<EnquiryJob> syncInjector;

  private MembersInjector<ListDataJob> userInjector;

  private MembersInjector<OnboardingActivity> onboardingInjector;

  private MembersInjector<FetchPortfoliosJob> tagsInjector;

  private MembersInjector<CategoriesTask> credentialsInjector;

  private MembersInjector<ListingJob> listingJobInjector;

  private MembersInjector<FetchListingJob> fetchListingJobInjector;

  private MembersInjector<UpdateJobAlertJob> fileInjector;

  private MembersInjector<EmploymentDetailsViewModel> employmentDetailsInjector;

  private MembersInjector<CareerSummaryFragment> profileSectionFragmentInjector;

  private MembersInjector<ExperienceViewModel> tagInjector;

  private MembersInjector<EducationViewModel> accountInjector;

  private MembersInjector<JobAlertsAdapter> profileSectionAdapterInjector;

  private MembersInjector<PersonalDetailsViewModel> photoInjector;

  private MembersInjector<LanguageViewModel> pickerInjector;

  /**
   * Holds the CurrentUserTask injector, which is created by TwoServiceJobInjector with ApiService
   * and ProfileStore.
   */
  private MembersInjector<CurrentUserTask> analyticsInjector;

  private MembersInjector<ProfileFormState> profileFormStateInjector;

  private MembersInjector<AccountSettingsActivity> accountSettingsInjector;

  private MembersInjector<AccountEmailActivity> accountEmailInjector;

  private MembersInjector<AccountCheckJob> tokenInjector;

  private MembersInjector<AccountPasswordActivity> accountPasswordInjector;

  private MembersInjector<PasswordUpdateJob> subscriptionInjector;

  private MembersInjector<AccountMobileNumberActivity> accountMobileInjector;

  private MembersInjector<MobileVerifyJob> premiumInjector;

  private MembersInjector<ProfileLookupJob> profileLookupJobInjector;

  private MembersInjector<AccountUpdateJob> historyInjector;

  private MembersInjector<AccountPersonalDetailsActivity> accountPersonalInjector;

  private MembersInjector<UserAccountSettingsActivity> userAccountSettingsInjector;

  private MembersInjector<SavedJobsTask> bannerInjector;

  /**
   * Assigns every provider and most injectors. The order matters: each factory or injector
   * receives the provider objects held by the fields at the moment it is created, so a field read
   * before its assignment would be passed as null, and a later reassignment would not reach it.
   */
  private void initializeCore(final Builder builder) {

    // Assigned first because almost every later factory takes the Context provider. DoubleCheck
    // wraps each factory so the first get() builds the value and later get() calls return that
    // same instance for the life of this component.
    this.contextProvider =
        DoubleCheck.provider(
            ContextModule_ProvideContextFactory.create(builder.applicationModule));
    this.jobsAppProvider =
        DoubleCheck.provider(
            JobsAppModule_ProvideJobsAppFactory.create(builder.applicationModule, contextProvider));
    // The EventRegistrar list is built from the JobQueueManager provider, so jobsAppProvider must be
    // assigned before this line.
    this.jobListProvider =
        DoubleCheck.provider(
            JobListModule_ProvideJobListFactory.create(
                builder.applicationModule, jobsAppProvider));
    // SharedPreferences comes next because both ApiSessionStore and ProfileStore need it, and
    // those are created further down.
    this.sharedPrefsProvider =
        DoubleCheck.provider(
            SharedPrefsModule_ProvideSharedPrefsFactory.create(
                builder.applicationModule, contextProvider));
    // RemoteConfig needs nothing but the module, but it must exist before the ApiSessionStore,
    // ProfileStore and adapter factories that take it.
    this.apiProvider =
        DoubleCheck.provider(
            RemoteConfigModule_ProvideRemoteConfigFactory.create(builder.applicationModule));
    // The analytics chain runs in three steps: the Play Services Tracker from Context, then the
    // GoogleAnalyticsTracker from that Tracker, then the FirebaseTracker from Context. Only after
    // these can the CompositeTracker below be created.
    this.analyticsTrackerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsTrackerFactory.create(
                builder.applicationModule, contextProvider));
    this.firebaseProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideGoogleAnalyticsFactory.create(
                builder.applicationModule, analyticsTrackerProvider));
    this.httpClientProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideFirebaseTrackerFactory.create(
                builder.applicationModule, contextProvider));
    // Joins the two trackers. It must follow both firebaseProvider and httpClientProvider, because
    // its factory captures those two providers as arguments.
    this.okHttpProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCompositeTrackerFactory.create(
                builder.applicationModule, firebaseProvider, httpClientProvider));
    // ApiSessionStore needs four earlier providers: Context, SharedPreferences, RemoteConfig and
    // CompositeTracker. Moving this line above any of their assignments would hand its factory a
    // null provider.
    this.retrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiFactory.create(
                builder.applicationModule,
                contextProvider,
                sharedPrefsProvider,
                apiProvider,
                okHttpProvider));
    // ProfileStore shares three of ApiSessionStore's inputs but not CompositeTracker, so its
    // position relative to the analytics providers does not matter, only its position after
    // Context, SharedPreferences and RemoteConfig.
    this.databaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatabaseFactory.create(
                builder.applicationModule, contextProvider, sharedPrefsProvider, apiProvider));
    // Created here, as soon as its four providers exist. The application injector does not depend
    // on AnalyticsTracker, ApiService or ProfileApi.
    this.applicationInjector =
        JobsApplicationMembersInjector.create(
            jobListProvider, retrofitProvider, databaseProvider, sharedPrefsProvider);
    // AnalyticsTracker must follow both CompositeTracker and ApiSessionStore, and it must precede
    // ApiService, ProfileApi and DeviceRegistrationApi, which take it as their last argument.
    this.sessionStoreProvider =
        DoubleCheck.provider(
            SessionModule_ProvideSessionStoreFactory.create(
                builder.applicationModule, okHttpProvider, retrofitProvider));
    // ApiService takes its inputs in the order Context, ApiSessionStore, CompositeTracker,
    // AnalyticsTracker. The ProfileApi factory below takes CompositeTracker before
    // ApiSessionStore, so argument lists should be checked one by one rather than copied between
    // them.
    this.repositoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(
                builder.applicationModule,
                contextProvider,
                retrofitProvider,
                okHttpProvider,
                sessionStoreProvider));
    this.preferencesProvider =
        DoubleCheck.provider(
            ApiModule_ProvideProfileApiFactory.create(
                builder.applicationModule,
                contextProvider,
                okHttpProvider,
                retrofitProvider,
                sessionStoreProvider));
    // SplashActivity receives six providers: ApiSessionStore, ApiService, RemoteConfig,
    // SharedPreferences, ProfileStore and ProfileApi. With LoginActivity and FindActivity it takes
    // one of the largest sets among the screens.
    this.splashInjector =
        SplashActivityMembersInjector.create(
            retrofitProvider,
            repositoryProvider,
            apiProvider,
            sharedPrefsProvider,
            databaseProvider,
            preferencesProvider);
    // LoginActivity takes the same providers as SplashActivity except that AnalyticsTracker
    // replaces RemoteConfig.
    this.loginInjector =
        LoginActivityMembersInjector.create(
            retrofitProvider,
            repositoryProvider,
            databaseProvider,
            sharedPrefsProvider,
            preferencesProvider,
            sessionStoreProvider);
    this.signUpFirstInjector =
        SignUpFirstActivityMembersInjector.create(
            retrofitProvider, databaseProvider, sessionStoreProvider);
    this.alertsInjector =
        ShowAlertsActivityMembersInjector.create(retrofitProvider, sessionStoreProvider);
    // The FAQ screen is given only the AnalyticsTracker provider; OverviewActivity below is the
    // other screen with that single dependency.
    this.faqInjector = ShowFAQActivityMembersInjector.create(sessionStoreProvider);
    this.alertDetailInjector =
        ShowAlertDetailActivityMembersInjector.create(
            retrofitProvider, databaseProvider, sessionStoreProvider);
    // FindActivity receives ApiSessionStore, ApiService, ProfileStore, RemoteConfig, ProfileApi
    // and AnalyticsTracker.
    this.findInjector =
        FindActivityMembersInjector.create(
            retrofitProvider,
            repositoryProvider,
            databaseProvider,
            apiProvider,
            preferencesProvider,
            sessionStoreProvider);
    this.aboutInjector =
        AboutActivityMembersInjector.create(retrofitProvider, sessionStoreProvider);
    this.listingInjector =
        ShowJobListingActivityMembersInjector.create(
            retrofitProvider, sessionStoreProvider, repositoryProvider, databaseProvider);
    this.applyInjector =
        ApplyActivityMembersInjector.create(
            retrofitProvider, databaseProvider, repositoryProvider, sessionStoreProvider);
    this.assessmentWebInjector =
        AssessmentWebViewActivityMembersInjector.create(retrofitProvider, sessionStoreProvider);
    this.assessmentActivityInjector =
        AssessmentActivityMembersInjector.create(retrofitProvider, sessionStoreProvider);
    // The LoginPromptDialog injector goes into maintenanceInjector, and the MaintenanceActivity
    // injector goes into dashboardFragmentInjector, so the field names do not identify the type
    // they inject.
    this.maintenanceInjector =
        LoginPromptDialog_MembersInjector.create(retrofitProvider);
    this.dashboardFragmentInjector =
    MaintenanceActivityMembersInjector.create(retrofitProvider);
    this.tanzaniaBlockerInjector =
    TanzaniaBlockerActivityMembersInjector.create(retrofitProvider);
    this.addAlertInjector =
        AddAlertActivityMembersInjector.create(sessionStoreProvider, retrofitProvider);
    this.bookmarkFragmentInjector = MultiChoiceDialogInjector.create(retrofitProvider);
    this.settingsFragmentInjector =
        SingleChoiceDialogInjector.create(retrofitProvider, databaseProvider);
    this.chatFragmentInjector = DatePickerFragmentMembersInjector.create(databaseProvider);
    this.notesFragmentInjector =
        ExpectedSalaryDialogInjector.create(retrofitProvider, databaseProvider);
    this.searchFragmentInjector = PhoneNumberDialogFragmentMembersInjector.create(retrofitProvider);
    // TextDialog receives only the CompositeTracker provider. Creating this injector therefore
    // requires only the analytics chain to be assigned.
    this.helpFragmentInjector = TextDialogInjector.create(okHttpProvider);
    this.filterActivityInjector =
        FilterActivityMembersInjector.create(sessionStoreProvider, retrofitProvider);
    // The messaging service takes SharedPreferences directly, besides ApiSessionStore and
    // AnalyticsTracker.
    this.messagingServiceInjector =
        JobsMessagingServiceMembersInjector.create(
            retrofitProvider, sharedPrefsProvider, sessionStoreProvider);
    this.signUpSecondInjector =
        SignUpSecondActivityMembersInjector.create(
            preferencesProvider, retrofitProvider, databaseProvider, sessionStoreProvider);
    this.overviewActivityInjector =
    OverviewActivityMembersInjector.create(sessionStoreProvider);
    this.userProfileInjector =
        ProfileFragmentMembersInjector.create(retrofitProvider, databaseProvider);
    this.companyInjector = FeaturedListingLoaderMembersInjector.create(databaseProvider);
    this.fetchProfileJobInjector =
        FetchProfileJobInjector.create(preferencesProvider, databaseProvider);
    this.ratingInjector = EducationViewHolderInjector.create(databaseProvider);
    // ProfileDataJob is wired through FetchPortfoliosJobInjector with ProfileApi, ProfileStore and
    // ApiSessionStore. The FetchPortfoliosJob type itself is wired further down through
    // FetchPortfoliosJobMembersInjector with ProfileApi alone.
    this.shareInjector = FetchPortfoliosJobInjector.create(preferencesProvider, databaseProvider, retrofitProvider);
    this.reviewInjector = SkillsJobMembersInjector.create(preferencesProvider);
    this.commentInjector = LanguagesViewHolderInjector.create(databaseProvider);
    this.feedbackInjector = CvViewHolderInjector.create(databaseProvider);
    this.interviewInjector =
        UploadCvJobInjector.create(preferencesProvider, databaseProvider);
    this.mapInjector =
        SavePortfoliosJobInjector.create(preferencesProvider);
    this.prefsInjector =
        ProfileItemDeleteJobMembersInjector.create(preferencesProvider, databaseProvider);
    this.announcementInjector =
        ProfileEditFragment_MembersInjector.create(retrofitProvider);
    this.reportInjector =
        ProfileUpdateJobMembersInjector.create(preferencesProvider, databaseProvider);
    // This run of profile-section jobs each receive only the ProfileApi provider. The exception is
    // LanguageHolder, which receives only ProfileStore.
    this.fetchLanguagesJobInjector = FetchLanguagesJobInjector.create(preferencesProvider);
    this.slideInjector = FetchEducationsJob_MembersInjector.create(preferencesProvider);
    this.searchInjector = AssociationsJobMembersInjector.create(preferencesProvider);
    // SaveCertificationsJob is wired through ProfileFetchJobMembersInjector2, which is separate
    // from the ProfileFetchJobMembersInjector used for ProfileFetchJob below.
    this.settingsInjector = ProfileFetchJobMembersInjector2.create(preferencesProvider);
    this.imageInjector = FetchCertificationsJobInjector.create(preferencesProvider);
    this.versionInjector = LanguageHolderMembersInjector.create(databaseProvider);
    this.remoteConfigInjector = SkillsSyncJobMembersInjector.create(preferencesProvider);
    this.loggerInjector = ExperiencesJobInjector.create(preferencesProvider);
    this.sessionInjector = ProfileTaskInjector.create(preferencesProvider);
    this.feedInjector = AssociationsSyncJobMembersInjector.create(preferencesProvider);
    // FetchFilteredListingsJob is wired through SignUpTaskInjector, while SignUpTask itself uses
    // SignUpTaskInjector2 with an extra ProfileStore provider.
    this.verificationInjector =
        SignUpTaskInjector.create(repositoryProvider, retrofitProvider);
    this.uploadInjector = UpdateLanguagesJobInjector.create(preferencesProvider);
    this.profilePhotoJobInjector = JobAlertTaskInjector.create(repositoryProvider, retrofitProvider);
    // LoginTask takes ApiService, ProfileStore and ApiSessionStore in that order.
    this.loginTaskInjector =
        ThreeServiceJobInjector.create(repositoryProvider, databaseProvider, retrofitProvider);
    // The DeviceRegistrationApi provider is created here, later than its inputs, which is valid
    // because every provider it takes was already assigned above. It must still precede the
    // RegisterDeviceJob injector on the next statement.
    this.pushProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDeviceRegistrationApiFactory.create(
                builder.applicationModule,
                contextProvider,
                okHttpProvider,
                retrofitProvider,
                sessionStoreProvider));
    // RegisterDeviceJob is the only consumer of pushProvider; it also receives ProfileStore and
    // ApiSessionStore.
    this.jobAlertInjector =
        RegisterDeviceJob_MembersInjector.create(
            pushProvider, databaseProvider, retrofitProvider);
    this.eventInjector =
        SignUpTaskInjector2.create(repositoryProvider, databaseProvider, retrofitProvider);
    this.loadingInjector = JobFindFragment_MembersInjector.create(retrofitProvider);
    // The listing fetch jobs in this group (top listings, listings load, listings and next page)
    // each receive the same two providers, ApiService and ApiSessionStore.
    this.newsInjector =
        FetchJobsTaskInjector.create(repositoryProvider, retrofitProvider);
    this.pushInjector =
        ListingsLoadJobMembersInjector.create(repositoryProvider, retrofitProvider);
    this.notificationInjector =
        FetchListingsJob_MembersInjector.create(repositoryProvider, retrofitProvider);
    this.nextPageInjector =
        FetchNextPageJobInjector.create(repositoryProvider, retrofitProvider);
    // ListingAdapter and ListingsAdapter below take the same four providers in the same order:
    // RemoteConfig, ApiSessionStore, ProfileStore and CompositeTracker. EnquiryAdapter takes the
    // same set without ProfileStore.
    this.alertsListInjector =
        ListingAdapterMembersInjector.create(
            apiProvider, retrofitProvider, databaseProvider, okHttpProvider);
    this.webInjector =
        AssessmentAdapterMembersInjector.create(retrofitProvider);
    this.tutorialInjector =
        MobileNumberUpdateJobMembersInjector.create(
            preferencesProvider, databaseProvider, retrofitProvider);
    this.profileFragmentInjector =
        JobApplicationsFragment_MembersInjector.create(retrofitProvider);
    this.teacherInjector =
        ListingsAdapterMembersInjector.create(
            apiProvider, retrofitProvider, databaseProvider, okHttpProvider);
    this.assessmentFragmentInjector = SavedJobsFragmentInjector.create(retrofitProvider);
    this.studentFragmentInjector =
        EnquiryAdapterMembersInjector.create(apiProvider, retrofitProvider, okHttpProvider);
    this.dataSourceInjector =
        ListingsTaskInjector.create(preferencesProvider, databaseProvider, retrofitProvider);
    this.jobRepositoryInjector = EnquiryLoaderMembersInjector.create(databaseProvider);
    this.listingLoaderInjector = ListingLoaderMembersInjector.create(databaseProvider);
    // ProfileFetchJob takes ProfileApi, ProfileStore and ApiSessionStore.
    this.profileFetchJobInjector =
        ProfileFetchJobMembersInjector.create(
            preferencesProvider, databaseProvider, retrofitProvider);
    this.webViewInjector =
        SingleServiceJobInjector.create(preferencesProvider);
    // JobApplyTask and EnquiryJob are built with the same five providers, in the order ProfileApi,
    // ApiService, ProfileStore, ApiSessionStore, Context.
    this.networkInjector =
        FiveServiceJobInjector.create(
            preferencesProvider,
            repositoryProvider,
            databaseProvider,
            retrofitProvider,
            contextProvider);
    this.syncInjector =
        EnquiryJobInjector.create(
            preferencesProvider,
            repositoryProvider,
            databaseProvider,
            retrofitProvider,
            contextProvider);
    // ListDataJob takes the same providers as JobApplyTask minus Context.
    this.userInjector =
        ListDataJobInjector.create(
            preferencesProvider, repositoryProvider, databaseProvider, retrofitProvider);
    this.onboardingInjector =
        OnboardingActivityMembersInjector.create(retrofitProvider, sessionStoreProvider);
    // FetchPortfoliosJob gets only ProfileApi here, unlike ProfileDataJob above, which also takes
    // ProfileStore and ApiSessionStore.
    this.tagsInjector =
        FetchPortfoliosJobMembersInjector.create(preferencesProvider);
    this.credentialsInjector =
        CategoriesTaskInjector.create(repositoryProvider, retrofitProvider);
    this.listingJobInjector =
        ListingJobInjector.create(preferencesProvider, databaseProvider, retrofitProvider);
    this.fetchListingJobInjector =
        FetchListingJobInjector.create(repositoryProvider, retrofitProvider);
    this.fileInjector =
        UpdateJobAlertJob_MembersInjector.create(repositoryProvider, retrofitProvider);
    // The profile view models and CareerSummaryFragment in this group depend on ProfileStore.
    // ExperienceViewModel also takes ApiSessionStore.
    this.employmentDetailsInjector =
        EmploymentDetailsViewModelMembersInjector.create(databaseProvider);
    this.profileSectionFragmentInjector =
        CareerSummaryFragmentMembersInjector.create(databaseProvider);
    this.tagInjector =
        ExperienceViewModelMembersInjector.create(databaseProvider, retrofitProvider);
    this.accountInjector = EducationViewModelMembersInjector.create(databaseProvider);
  }

  /**
   * Reads only fields already set by initializeCore, namely ApiSessionStore, ProfileStore,
   * ApiService, AnalyticsTracker and ProfileApi. It must therefore run second, or these injectors
   * would capture null providers. It assigns no providers of its own.
   */
  private void initializeScreens(final Builder builder) {

    this.profileSectionAdapterInjector =
        JobAlertsAdapterMembersInjector.create(retrofitProvider, databaseProvider);

    this.photoInjector = PersonalDetailsViewModelMembersInjector.create(databaseProvider);

    this.pickerInjector = LanguageViewModelMembersInjector.create(databaseProvider);

    // CurrentUserTask is wired through TwoServiceJobInjector with ApiService and ProfileStore.
    this.analyticsInjector =
        TwoServiceJobInjector.create(repositoryProvider, databaseProvider);

    this.profileFormStateInjector = ProfileFormStateMembersInjector.create(databaseProvider);

    // The account settings screens receive AnalyticsTracker first, then ProfileStore and, for
    // some, ApiSessionStore. The argument order varies between them, for example ApiSessionStore
    // before ProfileStore for AccountSettingsActivity, and after it for AccountPasswordActivity.
    this.accountSettingsInjector =
        AccountSettingsActivityMembersInjector.create(
            sessionStoreProvider, retrofitProvider, databaseProvider);

    this.accountEmailInjector =
        AccountEmailActivityMembersInjector.create(sessionStoreProvider, databaseProvider);

    // The account jobs (check, password update, mobile verify, account update) each take
    // ProfileApi, ProfileStore and ApiSessionStore.
    this.tokenInjector =
        AccountCheckJobInjector.create(preferencesProvider, databaseProvider, retrofitProvider);

    this.accountPasswordInjector =
        AccountPasswordActivityMembersInjector.create(
            sessionStoreProvider, databaseProvider, retrofitProvider);

    this.subscriptionInjector =
        PasswordUpdateJobMembersInjector.create(
            preferencesProvider, databaseProvider, retrofitProvider);

    this.accountMobileInjector =
        AccountMobileNumberActivityMembersInjector.create(
            sessionStoreProvider, databaseProvider, retrofitProvider);

    this.premiumInjector =
        MobileVerifyJobMembersInjector.create(
            preferencesProvider, databaseProvider, retrofitProvider);

    // ProfileLookupJob is the one account-related job that also takes ApiService, placed between
    // ProfileStore and ApiSessionStore.
    this.profileLookupJobInjector =
        ProfileLookupJobInjector.create(preferencesProvider, databaseProvider, repositoryProvider, retrofitProvider);

    this.historyInjector =
        AccountUpdateJobInjector.create(
            preferencesProvider, databaseProvider, retrofitProvider);

    this.accountPersonalInjector =
        AccountPersonalDetailsActivityMembersInjector.create(
            sessionStoreProvider, databaseProvider);

    // SavedJobsTask uses ApiService and ApiSessionStore, the same pair as the listing fetch jobs.
    this.bannerInjector = SavedJobsTaskInjector.create(repositoryProvider, retrofitProvider);
    this.userAccountSettingsInjector =
        UserAccountSettingsActivityMembersInjector.create(
            retrofitProvider, sessionStoreProvider, databaseProvider);
  }

  @Override
  public void inject(JobsMessagingService jobsMessagingService) {
    // Passes the service to its injector, which holds ApiSessionStore, SharedPreferences and
    // AnalyticsTracker providers. Because those are DoubleCheck-backed, a second call on another
    // service instance reuses the instances cached by the first.
    messagingServiceInjector.injectMembers(jobsMessagingService);
  }

  @Override
  public void inject(CvViewHolder alertsListItem) {
    // CvViewHolder is filled by the injector stored in feedbackInjector, which holds only the
    // ProfileStore provider.
    feedbackInjector.injectMembers(alertsListItem);
  }

  @Override
  public void inject(TanzaniaBlockerActivity tanzaniaBlockerActivity) {
    tanzaniaBlockerInjector.injectMembers(tanzaniaBlockerActivity);
  }

  @Override
  public void injectUploadCvJob(UploadCvJob feedItem) {
    // The UploadCvJob injector lives in interviewInjector and carries ProfileApi and ProfileStore.
    interviewInjector.injectMembers(feedItem);
  }

  @Override
  public void inject(JobApplicationsFragment settingsFragment) {
    profileFragmentInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(AssociationsSyncJob feedFragment) {
    feedInjector.injectMembers(feedFragment);
  }

  @Override
  public void inject(LoginTask bannerView) {
    // LoginTask goes through loginTaskInjector, built by ThreeServiceJobInjector.
    loginTaskInjector.injectMembers(bannerView);
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    onboardingInjector.injectMembers(onboardingActivity);
  }

  @Override
  public void inject(AccountCheckJob uploadTask) {
    tokenInjector.injectMembers(uploadTask);
  }

  @Override
  public void inject(EmploymentDetailsViewModel searchView) {
    employmentDetailsInjector.injectMembers(searchView);
  }

  @Override
  public void inject(EnquiryJob cacheEntry) {
    // EnquiryJob goes through syncInjector, which carries the five-provider set, Context included.
    syncInjector.injectMembers(cacheEntry);
  }

  @Override
  public void inject(AccountUpdateJob sessionTask) {
    historyInjector.injectMembers(sessionTask);
  }

  // Nothing to inject for this type.
  @Override
  public void inject(ProfileLandingFragment chatMessage) {
    // No provider is reached here, so this call creates none of the scoped instances.
    MembersInjectors.<ProfileLandingFragment>noOp().injectMembers(chatMessage);
  }

  @Override
  public void inject(TextDialog helpItem) {
    helpFragmentInjector.injectMembers(helpItem);
  }

  @Override
  public void inject(ListingsAdapter teacherView) {
    // ListingsAdapter goes through teacherInjector; ListingAdapter uses alertsListInjector, which
    // has the same provider set.
    teacherInjector.injectMembers(teacherView);
  }

  @Override
  public void inject(AddAlertActivity addAlertActivity) {
    addAlertInjector.injectMembers(addAlertActivity);
  }

  @Override
  public void inject(SavedJobsTask notesTask) {
    bannerInjector.injectMembers(notesTask);
  }

  @Override
  public void inject(FindActivity findActivity) {
    findInjector.injectMembers(findActivity);
  }

  @Override
  public void inject(ListDataJob jobCache) {
    userInjector.injectMembers(jobCache);
  }

  @Override
  public void inject3(JobAlertTask mediaTask) {
    // JobAlertTask is routed through profilePhotoJobInjector, which carries ApiService and
    // ApiSessionStore.
    profilePhotoJobInjector.injectMembers(mediaTask);
  }

  @Override
  public void inject(PersonalDetailsViewModel pagerItem) {
    photoInjector.injectMembers(pagerItem);
  }

  @Override
  public void inject(ProfileDataJob queueTask) {
    // ProfileDataJob goes through shareInjector, which was built by FetchPortfoliosJobInjector.
    shareInjector.injectMembers(queueTask);
  }

  @Override
  public void inject(SingleChoiceDialog profileItem) {
    settingsFragmentInjector.injectMembers(profileItem);
  }

  @Override
  public void inject(ListingAdapter networkView) {
    alertsListInjector.injectMembers(networkView);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    aboutInjector.injectMembers(aboutActivity);
  }

  @Override
  public void injectRegisterDeviceJob(RegisterDeviceJob retryTask) {
    // RegisterDeviceJob goes through jobAlertInjector, the injector that holds the
    // DeviceRegistrationApi provider.
    jobAlertInjector.injectMembers(retryTask);
  }

  @Override
  public void inject(ProfileUpdateJob credentialsTask) {
    reportInjector.injectMembers(credentialsTask);
  }

  @Override
  public void inject(FeaturedListingLoader userRepository) {
    companyInjector.injectMembers(userRepository);
  }

  @Override
  public void injectFetchProfileJob(FetchProfileJob syncTask) {
    fetchProfileJobInjector.injectMembers(syncTask);
  }

  @Override
  public void inject(EnquiryAdapter detailView) {
    studentFragmentInjector.injectMembers(detailView);
  }

  @Override
  public void inject(ProfileFormState menuItem) {
    profileFormStateInjector.injectMembers(menuItem);
  }

  @Override
  public void inject(ApplyActivity applyActivity) {
    applyInjector.injectMembers(applyActivity);
  }

  @Override
  public void injectFetchFilteredListingsJob(FetchFilteredListingsJob localStore) {
    // FetchFilteredListingsJob goes through verificationInjector, which was built by
    // SignUpTaskInjector.
    verificationInjector.injectMembers(localStore);
  }

  @Override
  public void injectExperienceViewModel(ExperienceViewModel footerView) {
    tagInjector.injectMembers(footerView);
  }

  @Override
  public void injectSavePortfoliosJob(SavePortfoliosJob profileDataJob) {
    // SavePortfoliosJob goes through mapInjector, which holds only ProfileApi.
    mapInjector.injectMembers(profileDataJob);
  }

  @Override
  public void inject(MobileVerifyJob backupTask) {
    premiumInjector.injectMembers(backupTask);
  }

  @Override
  public void inject(PasswordUpdateJob photoTask) {
    subscriptionInjector.injectMembers(photoTask);
  }

  @Override
  public void inject(SkillsSyncJob localeTask) {
    remoteConfigInjector.injectMembers(localeTask);
  }

  @Override
  public void inject(ExpectedSalaryDialog ratingItem) {
    notesFragmentInjector.injectMembers(ratingItem);
  }

  @Override
  public void inject(AccountSettingsActivity accountSettingsActivity) {
    accountSettingsInjector.injectMembers(accountSettingsActivity);
  }

  @Override
  public void inject(ShowAlertDetailActivity showAlertDetailActivity) {
    alertDetailInjector.injectMembers(showAlertDetailActivity);
  }

  // Nothing to inject for this type.
  @Override
  public void inject(ExperienceListFragment promptItem) {
    // Like the ProfileLandingFragment case, this keeps no field and leaves the ExperienceListFragment
    // unchanged.
    MembersInjectors.<ExperienceListFragment>noOp().injectMembers(promptItem);
  }

  @Override
  public void injectUpdateLanguagesJob(UpdateLanguagesJob reviewTask) {
    uploadInjector.injectMembers(reviewTask);
  }

  @Override
  public void inject(AccountPasswordActivity accountPasswordActivity) {
    accountPasswordInjector.injectMembers(accountPasswordActivity);
  }

  @Override
  public void inject(DatePickerFragment commentView) {
    // DatePickerFragment goes through chatFragmentInjector, which holds only ProfileStore.
    chatFragmentInjector.injectMembers(commentView);
  }

  @Override
  public void inject(ProfileEditFragment badgeItem) {
    announcementInjector.injectMembers(badgeItem);
  }

  @Override
  public void inject(ListingJob tagTask) {
    listingJobInjector.injectMembers(tagTask);
  }

  @Override
  public void injectFetchListingJob(FetchListingJob photoCache) {
    fetchListingJobInjector.injectMembers(photoCache);
  }

  @Override
  public void inject(CategoriesTask mapCache) {
    credentialsInjector.injectMembers(mapCache);
  }

  @Override
  public void inject(ListingsLoadJob pushTask) {
    pushInjector.injectMembers(pushTask);
  }

  @Override
  public void inject(ShowFAQActivity showFAQActivity) {
    faqInjector.injectMembers(showFAQActivity);
  }

  @Override
  public void inject(ListingLoader repository) {
    listingLoaderInjector.injectMembers(repository);
  }

  @Override
  public void inject(ExperiencesJob loaderTask) {
    loggerInjector.injectMembers(loaderTask);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Shares retrofitProvider with LoginActivity. For example, calling inject(SplashActivity) and
    // then inject(LoginActivity) gives both injectors the same DoubleCheck, so an ApiSessionStore
    // built during the first call is the one returned during the second.
    splashInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(CurrentUserTask notificationTask) {
    // CurrentUserTask goes through analyticsInjector, which was built by TwoServiceJobInjector
    // with ApiService and ProfileStore.
    analyticsInjector.injectMembers(notificationTask);
  }

  @Override
  public void inject(FetchLanguagesJob pagerTask) {
    fetchLanguagesJobInjector.injectMembers(pagerTask);
  }

  @Override
  public void inject(EnquiryLoader cacheRepository) {
    jobRepositoryInjector.injectMembers(cacheRepository);
  }

  @Override
  public void inject(EducationViewHolder listItem) {
    ratingInjector.injectMembers(listItem);
  }

  @Override
  public void inject(ProfileFragment profileTask) {
    userProfileInjector.injectMembers(profileTask);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    filterActivityInjector.injectMembers(filterActivity);
  }

  @Override
  public void inject(OverviewActivity overviewActivity) {
    overviewActivityInjector.injectMembers(overviewActivity);
  }

  @Override
  public void inject(SignUpTask eventTask) {
    eventInjector.injectMembers(eventTask);
  }

  @Override
  public void inject(ShowJobListingActivity showJobListingActivity) {
    listingInjector.injectMembers(showJobListingActivity);
  }

  @Override
  public void injectFetchEducationsRefreshJob(FetchEducationsRefreshJob sessionCache) {
    // FetchEducationsRefreshJob goes through sessionInjector, which was built by
    // ProfileTaskInjector with ProfileApi.
    sessionInjector.injectMembers(sessionCache);
  }

  @Override
  public void injectFetchCertificationsJob(FetchCertificationsJob imageTask) {
    imageInjector.injectMembers(imageTask);
  }

  @Override
  public void inject(ShowAlertsActivity showAlertsActivity) {
    alertsInjector.injectMembers(showAlertsActivity);
  }

  @Override
  public void inject(AssessmentWebViewActivity assessmentWebViewActivity) {
    assessmentWebInjector.injectMembers(assessmentWebViewActivity);
  }

  @Override
  public void inject(UserAccountSettingsActivity userAccountSettingsActivity) {
    userAccountSettingsInjector.injectMembers(userAccountSettingsActivity);
  }

  @Override
  public void inject(AccountPersonalDetailsActivity accountPersonalDetailsActivity) {
    accountPersonalInjector.injectMembers(accountPersonalDetailsActivity);
  }

  @Override
  public void inject(MobileNumberUpdateJob tutorialTask) {
    tutorialInjector.injectMembers(tutorialTask);
  }

  @Override
  public void inject(SignUpSecondActivity signUpSecondActivity) {
    signUpSecondInjector.injectMembers(signUpSecondActivity);
  }

  @Override
  public void inject(ProfileLookupJob historyTask) {
    profileLookupJobInjector.injectMembers(historyTask);
  }

  @Override
  public void inject(LanguageHolder versionView) {
    versionInjector.injectMembers(versionView);
  }

  @Override
  public void inject(LanguagesViewHolder sortItem) {
    commentInjector.injectMembers(sortItem);
  }

  @Override
  public void inject(SkillsJob userTask) {
    reviewInjector.injectMembers(userTask);
  }

  @Override
  public void inject(AssociationsJob messageCache) {
    searchInjector.injectMembers(messageCache);
  }

  @Override
  public void inject(AccountEmailActivity accountEmailActivity) {
    accountEmailInjector.injectMembers(accountEmailActivity);
  }

  @Override
  public void inject(LoginPromptDialog premiumView) {
    // LoginPromptDialog goes through maintenanceInjector, the ApiSessionStore-only injector
    // assigned in initializeCore.
    maintenanceInjector.injectMembers(premiumView);
  }

  @Override
  public void injectSaveCertificationsJob(SaveCertificationsJob settingsCache) {
    // SaveCertificationsJob goes through settingsInjector, which was built by
    // ProfileFetchJobMembersInjector2.
    settingsInjector.injectMembers(settingsCache);
  }

  @Override
  public void injectPhoneNumberDialogFragment(PhoneNumberDialogFragment infoView) {
    searchFragmentInjector.injectMembers(infoView);
  }

  @Override
  public void inject(AssessmentAdapter badgeView) {
    webInjector.injectMembers(badgeView);
  }

  @Override
  public void injectEducationViewModel(EducationViewModel footerItem) {
    accountInjector.injectMembers(footerItem);
  }

  @Override
  public void inject(ProfileItemDeleteJob draftCache) {
    prefsInjector.injectMembers(draftCache);
  }

  @Override
  public void inject(JobApplyTask searchCache) {
    // JobApplyTask goes through networkInjector, which holds ProfileApi, ApiService, ProfileStore,
    // ApiSessionStore and Context.
    networkInjector.injectMembers(searchCache);
  }

  @Override
  public void injectLanguageViewModel(LanguageViewModel headerItem) {
    pickerInjector.injectMembers(headerItem);
  }

  @Override
  public void inject(ExperiencesTask syncTaskRunner) {
    // ExperiencesTask goes through webViewInjector, which was built by SingleServiceJobInjector
    // with ProfileApi only.
    webViewInjector.injectMembers(syncTaskRunner);
  }

  @Override
  public void injectFetchTopListingsJob(FetchTopListingsJob cursorTask) {
    newsInjector.injectMembers(cursorTask);
  }

  @Override
  public void injectFetchEducationsJob(FetchEducationsJob avatarTask) {
    slideInjector.injectMembers(avatarTask);
  }

  @Override
  public void inject(ProfileFetchJob statusTask) {
    // ProfileFetchJob goes through profileFetchJobInjector, which holds ProfileApi, ProfileStore
    // and ApiSessionStore.
    profileFetchJobInjector.injectMembers(statusTask);
  }

  @Override
  public void inject(SignUpFirstActivity signUpFirstActivity) {
    signUpFirstInjector.injectMembers(signUpFirstActivity);
  }

  @Override
  public void inject2(ListingsTask searchTask) {
    // ListingsTask goes through dataSourceInjector, which holds ProfileApi, ProfileStore and
    // ApiSessionStore.
    dataSourceInjector.injectMembers(searchTask);
  }

  @Override
  public void inject(JobFindFragment tutorialView) {
    loadingInjector.injectMembers(tutorialView);
  }

  @Override
  public void inject(MultiChoiceDialog promoView) {
    bookmarkFragmentInjector.injectMembers(promoView);
  }

  @Override
  public void inject(JobAlertsAdapter teacherItem) {
    // JobAlertsAdapter goes through profileSectionAdapterInjector, which is set in
    // initializeScreens with ApiSessionStore and ProfileStore.
    profileSectionAdapterInjector.injectMembers(teacherItem);
  }

  @Override
  public void inject(MaintenanceActivity maintenanceActivity) {
    // MaintenanceActivity goes through dashboardFragmentInjector, which holds only
    // ApiSessionStore.
    dashboardFragmentInjector.injectMembers(maintenanceActivity);
  }

  @Override
  public void injectCareerSummaryFragment(CareerSummaryFragment accountView) {
    profileSectionFragmentInjector.injectMembers(accountView);
  }

  @Override
  public void inject(AccountMobileNumberActivity accountMobileNumberActivity) {
    accountMobileInjector.injectMembers(accountMobileNumberActivity);
  }

  @Override
  public void inject(AssessmentActivity assessmentActivity) {
    assessmentActivityInjector.injectMembers(assessmentActivity);
  }

  @Override
  public void inject(FetchNextPageJob fetchNextPageJob) {
    // FetchNextPageJob shares the ApiService and ApiSessionStore pair with the other listing fetch
    // jobs.
    nextPageInjector.injectMembers(fetchNextPageJob);
  }

  @Override
  public void injectFetchListingsJob(FetchListingsJob refreshTask) {
    // FetchListingsJob goes through notificationInjector.
    notificationInjector.injectMembers(refreshTask);
  }

  @Override
  public void injectUpdateJobAlertJob(UpdateJobAlertJob authCache) {
    // UpdateJobAlertJob goes through fileInjector, which holds ApiService and ApiSessionStore.
    fileInjector.injectMembers(authCache);
  }

  @Override
  public void injectFetchPortfoliosJob(FetchPortfoliosJob linkTask) {
    // FetchPortfoliosJob goes through tagsInjector, which holds only ProfileApi and is distinct
    // from the injector used for ProfileDataJob.
    tagsInjector.injectMembers(linkTask);
  }

  /**
   * SavedJobsFragment goes through assessmentFragmentInjector, which holds only ApiSessionStore.
   */
  @Override
  public void inject(SavedJobsFragment dismissView) {
    assessmentFragmentInjector.injectMembers(dismissView);
  }

  /**
   * Injection goes through the job list, ApiSessionStore, ProfileStore and SharedPreferences
   * providers. The first call therefore creates any of those scoped instances not yet requested,
   * including JobQueueManager and Context behind the job list.
   */
  @Override
  public void inject(JobsApplication jobsApplication) {
    applicationInjector.injectMembers(jobsApplication);
  }

  /**
   * Reached only from Builder.build, after it has checked that the module is set, so every factory
   * below receives a non-null AppModule.
   */
  private DaggerJobsComponent(Builder builder) {
    // initializeCore must run first, because initializeScreens reads the provider fields it
    // assigns.
    initializeCore(builder);
    initializeScreens(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the single AppModule this component needs; it can only be created through
   * newBuilder().
   */
  public static final class Builder {
    /**
     * Stays null until setApplicationModule is called, and build() refuses to proceed while it is
     * null.
     */
    private AppModule applicationModule;

    private Builder() {}

    public Builder setApplicationModule(AppModule applicationModule) {
      // Dagger's checkNotNull throws NullPointerException on a null argument, so a null module is
      // rejected at this call rather than at build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      // Returns the same builder so the setter and build() can be chained.
      return this;
    }

    public AppComponent build() {
      // Building without ever setting the module throws IllegalStateException naming AppModule,
      // before any provider is created.
      if (applicationModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each call creates a fresh component with its own DoubleCheck caches. Two components built
      // from one Builder therefore share the AppModule object but not any scoped instance.
      return new DaggerJobsComponent(this);
    }
  }
}
