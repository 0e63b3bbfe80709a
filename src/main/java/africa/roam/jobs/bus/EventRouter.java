/*
 * Turns events posted on the process-wide greenrobot EventBus into queued background work. Once
 * register() adds this object to the default bus, each @Subscribe handler receives events whose
 * class matches its parameter. The handler reads the fields it needs from the event, builds a job
 * from them and hands it to the JobQueueManager given at construction. That dispatcher is the only
 * shared state, and no handler keeps the event or the job after posting. Every handler posts one
 * job except two: the profile-refresh handler posts two, and the string-list handler posts none.
 */
package africa.roam.jobs.bus;

import africa.roam.jobs.bus.event.UpdateUserEvent;
import africa.roam.jobs.bus.event.ResendVerificationCodeEvent;
import africa.roam.jobs.event.AlertSubscription;
import africa.roam.jobs.event.AlertWithIds;
import africa.roam.jobs.event.ApplyRequest;
import africa.roam.jobs.event.AssessmentApplyRequest;
import africa.roam.jobs.event.AssociationGroup;
import africa.roam.jobs.event.AssociationList2;
import africa.roam.jobs.event.AvatarLink;
import africa.roam.jobs.bus.event.CategoriesRequest;
import africa.roam.jobs.event.CertificationGroup;
import africa.roam.jobs.event.CertificationList2;
import africa.roam.jobs.event.CityRegion;
import africa.roam.jobs.event.EducationGroup;
import africa.roam.jobs.event.EducationList2;
import africa.roam.jobs.event.ExperienceGroup;
import africa.roam.jobs.event.ExperienceList2;
import africa.roam.jobs.event.Hobby;
import africa.roam.jobs.event.JobAlertHolder;
import africa.roam.jobs.event.Keyword;
import africa.roam.jobs.event.LanguageGroup;
import africa.roam.jobs.event.LanguageList2;
import africa.roam.jobs.data.events.AssessmentListRequest;
import africa.roam.jobs.event.bus.LoadNextPageEvent;
import africa.roam.jobs.event.bus.SearchListingsEvent;
import africa.roam.jobs.event.ApplicationsRequest;
import africa.roam.jobs.event.LoginRequestEvent;
import africa.roam.jobs.event.NamePair;
import africa.roam.jobs.event.Nickname;
import africa.roam.jobs.bus.event.StartupEvent;
import africa.roam.jobs.event.PortfolioGroup;
import africa.roam.jobs.event.PortfolioList2;
import africa.roam.jobs.data.events.ProfileRequest;
import africa.roam.jobs.bus.event.ProfileFetchRequest;
import africa.roam.jobs.event.ProfileHolder;
import africa.roam.jobs.bus.event.RegisterDeviceRequest;
import africa.roam.jobs.event.SignUpForm;
import africa.roam.jobs.event.SkillList;
import africa.roam.jobs.event.SkillSet;
import africa.roam.jobs.event.StringListSource;
import africa.roam.jobs.event.StringMap;
import africa.roam.jobs.event.Title;
import africa.roam.jobs.bus.event.TopListingsRequest;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.queue.JobQueueManager;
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
import africa.roam.jobs.profile.SignUpTask;
import africa.roam.jobs.profile.SkillsJob;
import africa.roam.jobs.profile.SkillsSyncJob;
import africa.roam.jobs.profile.UpdateJobAlertJob;
import africa.roam.jobs.profile.UpdateLanguagesJob;
import africa.roam.jobs.profile.UploadCvJob;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing EventRegistrar lets startup code call register() without depending on this class;
 * until that call, none of the handlers below receive anything.
 */
public class EventRouter implements EventRegistrar {

    /**
     * Every job built below goes here. It is package-private and not final, so code in this
     * package can replace it, and each handler uses whatever it holds when the event arrives; if
     * it is null, the handler throws NullPointerException at post time.
     */
    JobQueueManager dispatcher;

    /**
     * Stores the dispatcher as given, with no null check, so a bad argument only shows up when the
     * first event is handled.
     */
    public EventRouter(JobQueueManager dispatcher){
        this.dispatcher = dispatcher;
    }

    @Override
    public void register(){
        // The default bus finds the @Subscribe methods in this class and delivers each posted
        // event to the handler whose parameter type it matches. greenrobot throws if the same
        // object is registered twice, so call this once per instance; this class has no matching
        // unregister.
        EventBus.getDefault().register(this);
    }

    /**
     * With no threadMode given, greenrobot runs each handler on the thread that posted the event,
     * so building and posting jobs happens inside the poster's call. Here the current-user task is
     * handed over before the profile job; whether they also run in that order is up to the
     * dispatcher.
     */
    @Subscribe
    public void onEvent(ProfileRefreshRequest request){
        dispatcher.post(new CurrentUserTask());
        dispatcher.post(new FetchProfileJob());
    }

    /**
     * Only the skills list is passed on; anything else in the SkillSet is dropped here.
     */
    @Subscribe
    public void onEvent(SkillSet skillSet){
        dispatcher.post(new SkillsSyncJob(skillSet.getSkills()));
    }

    /**
     * SkillList and SkillSet are separate event classes that lead to different jobs, SkillsJob
     * here and SkillsSyncJob above, so posting one in place of the other takes the other path
     * without error.
     */
    @Subscribe
    public void onEvent(SkillList skillList){
        dispatcher.post(new SkillsJob(skillList.getSkills()));
    }

    /**
     * Label first and photo URI second, the order UploadCvJob's constructor takes them.
     */
    @Subscribe
    public void onEvent(AvatarLink avatarLink){
        dispatcher.post(new UploadCvJob(avatarLink.getLabel(), avatarLink.getPhotoUri()));
    }

    @Subscribe
    public void onEvent(Keyword keyword){
        dispatcher.post(new ProfileItemDeleteJob(keyword.getKeyword()));
    }

    /**
     * The request carries nothing into the job; receiving it is the whole signal.
     */
    @Subscribe
    public void onEvent(ProfileRequest request){
        dispatcher.post(new ProfileDataJob());
    }

    /**
     * The holder's profile is forwarded as returned; a null profile is not rejected here and
     * reaches the job unchanged.
     */
    @Subscribe
    public void onEvent(ProfileHolder holder){
        dispatcher.post(new ProfileUpdateJob(holder.getProfile()));
    }

    /**
     * This and the five handlers after it share one shape: a single collection getter feeding a
     * single-argument job constructor.
     */
    @Subscribe
    public void onEvent(ExperienceGroup group){
        dispatcher.post(new ExperiencesTask(group.getExperienceList()));
    }

    @Subscribe
    public void onEvent(EducationGroup group){
        dispatcher.post(new FetchEducationsJob(group.getEducations()));
    }

    @Subscribe
    public void onEvent(AssociationGroup group){
        dispatcher.post(new AssociationsJob(group.getMemberships()));
    }

    @Subscribe
    public void onEvent(CertificationGroup group){
        dispatcher.post(new SaveCertificationsJob(group.getCertificationList()));
    }

    @Subscribe
    public void onEvent(LanguageGroup group){
        dispatcher.post(new FetchLanguagesJob(group.getLanguages()));
    }

    @Subscribe
    public void onEvent(PortfolioGroup group) {
        dispatcher.post(new SavePortfoliosJob(group.getPortfolioItems()));
    }

    /**
     * The six handlers from here on pass a collection plus a boolean, both read from the same
     * event when it arrives; for example, an ExperienceList2 whose isComplete() returns true
     * yields new ExperiencesJob(experiences, true).
     */
    @Subscribe
    public void onEvent(ExperienceList2 list){
        dispatcher.post(new ExperiencesJob(list.getExperiences(), list.isComplete()));
    }

    @Subscribe
    public void onEvent(EducationList2 list){
        dispatcher.post(new FetchEducationsRefreshJob(list.getEducationEntries(), list.isCurrent()));
    }

    @Subscribe
    public void onEvent(AssociationList2 list){
        dispatcher.post(new AssociationsSyncJob(list.getAssociations(), list.isActive()));
    }

    @Subscribe
    public void onEvent(CertificationList2 list){
        dispatcher.post(new FetchCertificationsJob(list.getCertifications(), list.isVerified()));
    }

    @Subscribe
    public void onEvent(LanguageList2 list){
        dispatcher.post(new UpdateLanguagesJob(list.getSpokenLanguages(), list.isFluent()));
    }

    @Subscribe
    public void onEvent(PortfolioList2 list){
        dispatcher.post(new FetchPortfoliosJob(list.getPortfolios(), list.isPublished()));
    }

    /**
     * Email then password, in that order; the handler neither checks nor keeps either value.
     */
    @Subscribe
    public void onEvent(LoginRequestEvent requestEvent){
        dispatcher.post(new LoginTask(requestEvent.getEmail(), requestEvent.getPassword()));
    }

    /**
     * RegisterDeviceJob is built with no arguments, so nothing in the request reaches it.
     */
    @Subscribe
    public void onEvent(RegisterDeviceRequest request){
        dispatcher.post(new RegisterDeviceJob());
    }

    /**
     * The request wrapped inside the form, not the form itself, becomes the task's input.
     */
    @Subscribe
    public void onEvent(SignUpForm signUpForm){
        dispatcher.post(new SignUpTask(signUpForm.getSignUpRequest()));
    }

    /**
     * Search, top-listing, next-page and applications requests all post argument-free jobs, so no
     * filter or paging state is taken from these events.
     */
    @Subscribe
    public void onEvent(SearchListingsEvent request){
        dispatcher.post(new ListingsLoadJob());
    }

    @Subscribe
    public void onEvent(TopListingsRequest request){
        dispatcher.post(new FetchTopListingsJob());
    }

    /**
     * The attribute map is the only input FetchListingsJob gets, unlike the search event above,
     * which passes nothing.
     */
    @Subscribe
    public void onEvent(StringMap stringMap) {
        dispatcher.post(new FetchListingsJob(stringMap.getAttributes()));
    }

    @Subscribe
    public void onEvent(LoadNextPageEvent request){
        dispatcher.post(new FetchNextPageJob());
    }

    @Subscribe
    public void onEvent(ApplicationsRequest request){
        dispatcher.post(new ListingsTask());
    }

    @Subscribe
    public void onEvent(Nickname nickname){
        dispatcher.post(new ListingJob(nickname.getNickname()));
    }

    /**
     * City before region, matching FetchListingJob's constructor; both come from the same event.
     */
    @Subscribe
    public void onEvent(CityRegion cityRegion){
        dispatcher.post(new FetchListingJob(cityRegion.getCity(), cityRegion.getRegion()));
    }

    /**
     * ProfileFetchRequest and StartupEvent each post a different argument-free job:
     * ProfileFetchJob here, ProfileLookupJob below.
     */
    @Subscribe
    public void onEvent(ProfileFetchRequest request){
        dispatcher.post(new ProfileFetchJob());
    }

    @Subscribe
    public void onEvent(StartupEvent request){
        dispatcher.post(new ProfileLookupJob());
    }

    @Subscribe
    public void onEvent(ApplyRequest applyRequest){
        // Arguments are positional: description, resume id, then job id. Keep this order matched
        // to the constructor, since a swap between values of the same type compiles silently.
        dispatcher.post(new JobApplyTask(applyRequest.getDescription(), applyRequest.getResumeId(), applyRequest.getJobId()));
    }

    @Subscribe
    public void onEvent(AssessmentApplyRequest applyRequest){
        // All four values, including the access token, pass through unchanged in the constructor's
        // order: description, resume id, access token, context. This handler does not check them.
        dispatcher.post(new EnquiryJob(applyRequest.getDescription(), applyRequest.getResumeId(), applyRequest.getAccessToken(), applyRequest.getContext()));
    }

    /**
     * No data from the resend event reaches AccountUpdateJob; it is built with no arguments.
     */
    @Subscribe
    public void onEvent(ResendVerificationCodeEvent request){
        dispatcher.post(new AccountUpdateJob());
    }

    @Subscribe
    public void onEvent(AssessmentListRequest request){
        dispatcher.post(new ListDataJob());
    }

    /**
     * JobAlertHolder, AlertWithIds and AlertSubscription are three separate event types; of their
     * three handlers, only the AlertWithIds one passes a second value, the alert ids.
     */
    @Subscribe
    public void onEvent(JobAlertHolder alertHolder){
        dispatcher.post(new UpdateJobAlertJob(alertHolder.getAlert()));
    }

    /**
     * The alert comes first and its ids second, both taken from the same event.
     */
    @Subscribe
    public void onEvent(AlertWithIds alertWithIds){
        dispatcher.post(new FetchFilteredListingsJob(alertWithIds.getAlert(), alertWithIds.getAlertIds()));
    }

    @Subscribe
    public void onEvent(AlertSubscription subscription){
        dispatcher.post(new JobAlertTask(subscription.getSubscription()));
    }

    @Subscribe
    public void onEvent(CategoriesRequest request){
        dispatcher.post(new CategoriesTask());
    }

    /**
     * The title string is the sole argument handed to MobileVerifyJob.
     */
    @Subscribe
    public void onEvent(Title title){
        dispatcher.post(new MobileVerifyJob(title.getTitle()));
    }

    /**
     * The hobby string is the sole argument handed to PasswordUpdateJob.
     */
    @Subscribe
    public void onEvent(Hobby hobby){
        dispatcher.post(new PasswordUpdateJob(hobby.getHobby()));
    }

    /**
     * Surname is passed before given name, in the order MobileNumberUpdateJob's constructor
     * expects.
     */
    @Subscribe
    public void onEvent(NamePair pair){
        dispatcher.post(new MobileNumberUpdateJob(pair.getSurname(), pair.getGivenName()));
    }

    /**
     * UpdateUserEvent carries nothing into AccountCheckJob; the job is built with no arguments.
     */
    @Subscribe
    public void onEvent(UpdateUserEvent request){
        dispatcher.post(new AccountCheckJob());
    }

    @Subscribe
    public void onEvent(StringListSource source){
       source.getStringList();
       // Always fails with a NullPointerException; no job is queued for this event.
       throw null;
    }
}
