/*
 * Collects the professional half of sign-up and submits the whole request that SignUpFirstActivity
 * built. Choices for qualification, job function, experience, availability and nationality come
 * from SingleChoiceDialog and are stored in an EmploymentDetailsViewModel. An optional CV is
 * picked through the system document picker and kept as a URI with its file info. On a valid
 * submit, the step-two ids are copied into the SignUpRequest and a SignUpForm event is posted on
 * the EventBus. The outcome comes back as SignUpSuccess, Country2, LoginSuccess or CvUploaded
 * events, which this activity receives only between onResume and onPause.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileApi;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.AvatarLink;
import africa.roam.jobs.event.Country2;
import africa.roam.jobs.bus.event.LoginSuccess;
import africa.roam.jobs.bus.event.CvUploaded;
import africa.roam.jobs.event.SignUpForm;
import africa.roam.jobs.bus.event.SignUpSuccess;
import africa.roam.jobs.model.SignUpRequest;
import africa.roam.jobs.signup.AbstractSignupProfessionalBinding;
import africa.roam.jobs.ui.listener.JobDetailsListener;
import africa.roam.jobs.ui.profile.SingleChoiceDialog;
import africa.roam.jobs.ui.profile2.EmploymentDetailsViewModel;
import africa.roam.jobs.util.CountryHelper;
import africa.roam.jobs.util.FileInfo;
import africa.roam.jobs.util.FileUtils;
import africa.roam.jobs.util.Logger;
import africa.roam.jobs.util.NetworkUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives layout actions through JobDetailsListener and dialog results through
 * SingleChoiceListener, and it also subscribes to EventBus events for the outcome of the submitted
 * form.
 */
public class SignUpSecondActivity extends BaseActivity implements
        JobDetailsListener,
        SingleChoiceDialog.SingleChoiceListener{

    private static final String TAG = "SignUpSecondActivity";
    /**
     * createIntent stores the parcelable request under this key, and onCreate reads it back.
     */
    private static final String EXTRA_SIGN_UP_INFO = "EXTRA_SIGN_UP_INFO";
    /**
     * Returning from REQUEST_OVERVIEW or REQUEST_FROM_SPLASH finishes this screen with RESULT_OK,
     * while REQUEST_CV_SELECT delivers the picked CV.
     */
    private static final int REQUEST_OVERVIEW = 200;
    private static final int REQUEST_CV_SELECT = 300;
    private static final int REQUEST_FROM_SPLASH = 201;

    @Inject
    ProfileApi registrationService;
    @Inject
    ApiSessionStore appConfig;
    @Inject
    ProfileStore preferences;
    @Inject
    AnalyticsTracker analytics;

    private Button addCvButton;
    private ProgressBar progressBar;
    private TextInputEditText nationalityField;
    private TextInputLayout qualificationInputLayout, jobFunctionInputLayout, experienceInputLayout, availabilityInputLayout,nationalityInputLayout;
    private TextView termsTextView,privacyTextView;
    private Snackbar snackbar;
    /**
     * Taken from the intent, so it stays null when the extra is missing; onChangeItem and
     * onEvent(LoginSuccess) both need it to be non-null.
     */
    private SignUpRequest signUpRequest;
    private AbstractSignupProfessionalBinding binding;
    private EmploymentDetailsViewModel viewModel;
    private FileInfo resumeInfo;
    /**
     * Set together when a picked file passes the filter. resumeUri is nulled when a file is
     * rejected, and onEvent(SignUpSuccess) uses it to decide whether to post AvatarLink.
     */
    private Uri resumeUri;


    private void addUserCv2() {
        Logger.log(Log.INFO, TAG, "addUserCv() called");
        // From KitKat on, the document picker is limited to the listed MIME types, while older
        // versions ask GET_CONTENT for PDFs only. If no app can handle the intent, nothing is
        // started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf",
                    "application/doc", "application/docx", "application/rtf"});
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CV_SELECT);
            }
        } else {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CV_SELECT);
            }
        }
    }

    public static Intent createIntent(Context context, SignUpRequest signUpRequest) {
        Intent intent = new Intent(context, SignUpSecondActivity.class);
        intent.putExtra(EXTRA_SIGN_UP_INFO, signUpRequest);
        return intent;
    }

    /**
     * The field can't take focus or keyboard input but still receives clicks, so it reacts to taps
     * without being typed into.
     */
    private void makeUnfocusable(TextInputEditText textInputEditText) {
        textInputEditText.setFocusable(false);
        textInputEditText.setClickable(true);
    }

    private void showNetworkError(boolean show) {
        // Each call with true makes and shows a new indefinite snackbar. A call with false
        // dismisses the one last stored and clears the reference, so a repeated dismiss does
        // nothing.
        if (show) {
            snackbar = Snackbar.make(binding.getRoot(),R.string.error_signup_no_network, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void setLoading(boolean loading) {
         // Only the progress bar's visibility changes; the inputs stay enabled while loading.
         if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChoiceSelected(int which, String id, String label, int extra, String extraLabel) {
        // These codes match those the onChange handlers pass to SingleChoiceDialog.show: 2
        // qualification, 6 job function, 7 experience, 3 availability and 22 nationality.
        // Nationality is stored with setCurrencyId.
        switch (which) {
            // qualification
            case 2:
                viewModel.setQualificationLevelId(id);
                break;
            // current job function
            case 6:
                viewModel.setCurrentJobFunctionId(id);
                break;
            // experience
            case 7:
                viewModel.setExperienceLengthId(id);
                break;
            // availability
            case 3:
                viewModel.setAvailabilityId(id);
                break;
            // nationality
            case 22:
                viewModel.setCurrencyId(id);
                break;
            default:
                Logger.log(Log.INFO, TAG, "onIdSelected: unsupported selection choice " + which);
                break;
        }
    }

    @Override
    void refresh() {
        analytics.trackScreen("SignUpSecondActivity");
    }

    public boolean validateAll() {

        // Stops at the first failing check, so later fields keep their previous error state until
        // the earlier ones pass.
        if (validateQualification() &&
                validateJobFunction() &&
                validateExperience() &&
                validateAvailability() &&
                validateNationality())
        {
            return true;
        }
        return false;
    }

    public boolean validateAvailability() {
        // The dialog callback stores the id, while each of these checks reads the matching name; a
        // null or empty name fails.
        if (viewModel.getAvailabilityName() == null || viewModel.getAvailabilityName().isEmpty()) {
            availabilityInputLayout.setError(getString(R.string.error_field_required));

            return false ;
        }
        availabilityInputLayout.setError(null);

        return true;
    }

    public boolean validateJobFunction() {
        if (viewModel.getCurrentJobFunctionName() == null || viewModel.getCurrentJobFunctionName().isEmpty()) {
            jobFunctionInputLayout.setError(getString(R.string.error_field_required));

            return false ;
        }
        jobFunctionInputLayout.setError(null);


        return true;
    }

    public boolean validateExperience() {
        if (viewModel.getExperienceLengthName() == null || viewModel.getExperienceLengthName().isEmpty()) {
            experienceInputLayout.setError(getString(R.string.error_field_required));
            return false ;
        }
        experienceInputLayout.setError(null);

        return true;
    }

    public boolean validateNationality() {
        // Nationality was stored with setCurrencyId in onChoiceSelected, so it is checked here
        // through getCurrencyName.
        if (viewModel.getCurrencyName() == null || viewModel.getCurrencyName().isEmpty()) {
            nationalityInputLayout.setError(getString(R.string.error_field_required));
            return false ;
        }
        nationalityInputLayout.setError(null);

        return true;
    }

    public boolean validateQualification() {
        if (viewModel.getQualificationName() == null || viewModel.getQualificationName().isEmpty()) {
            qualificationInputLayout.setError(getString(R.string.error_field_required));
            return false ;
        }
        qualificationInputLayout.setError(null);

        return true;
    }

    @Override
    public void onChangeItem(View view, EmploymentDetailsViewModel data) {
        // The warning is updated before the early return, so a warning left from an offline
        // attempt is dismissed on a later online one. When offline, nothing is validated or sent.
        showNetworkError(!NetworkUtils.isConnected(this));
        if (!NetworkUtils.isConnected(this)) {
            return;
        }
        if (validateAll()) {
            // Only the step-two ids are added; the step-one fields in signUpRequest stay as they
            // were received.
            signUpRequest.availabilityId = viewModel.getAvailabilityId();
            signUpRequest.experienceLengthId = viewModel.getExperienceLengthId();
            signUpRequest.qualificationLevelId = viewModel.getQualificationLevelId();
            signUpRequest.currentJobFunctionId = viewModel.getCurrentJobFunctionId();
            // The nationality id is taken from the currency slot, where choice code 22 put it.
            signUpRequest.nationalityId = viewModel.getCurrencyId();
            signUpRequest.cvServices = viewModel.getLookingForJob();
            // Loading stays visible until LoginSuccess, Country2 or CvUploaded clears it.
            setLoading(true);
            // The outcome comes back as events: SignUpSuccess, Country2, LoginSuccess or
            // CvUploaded.
            EventBus.getDefault().post(new SignUpForm(signUpRequest));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // REQUEST_OVERVIEW has no break and falls into REQUEST_FROM_SPLASH. Returning from
            // either, with any result code, sets RESULT_OK and closes this screen, and
            // SignUpFirstActivity then closes as well.
            case REQUEST_OVERVIEW:

            case REQUEST_FROM_SPLASH:
                setResult(RESULT_OK);
                finish();
                break;

            case REQUEST_CV_SELECT:
                Logger.log(Log.ERROR, TAG, "onActivityResult: back from resume select");
                if (resultCode == RESULT_OK) {
                    // data is read only after RESULT_OK, which is when the picker supplies the
                    // chosen URI.
                    resumeUri = data.getData();
                    resumeInfo = new FileInfo();
                    // Fills resumeInfo, including displayName, from the URI; the filter check
                    // below judges that info.
                    FileUtils.queryFileInfo(this, resumeUri, resumeInfo);
                    if (appConfig.matchesFilter(resumeInfo)) {
                        // The accepted file's display name is shown through the view model's
                        // salary-expectation slot.
                        viewModel.setSalaryExpectation(resumeInfo.displayName);
                    } else {
                        // A rejected file is dropped by clearing resumeUri, so a later
                        // SignUpSuccess skips the CV upload; the snackbar action reopens the
                        // picker.
                        resumeUri = null;
                        Snackbar snackbar = Snackbar.make(binding.getRoot(), String.format(getString(R.string.error_resume), 10L), Snackbar.LENGTH_LONG);
                        snackbar.setAction(R.string.delete_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addUserCv2();
                            }
                        });
                        snackbar.show();
                    }
                }
                break;

            default:
                Logger.log(Log.ERROR, TAG, "onActivityResult: unhandled request " + requestCode);
                break;
        }
    }

    @Override
    public void onChangeAvailability(View view) {
        Logger.log(Log.INFO, TAG, "onChangeAvailability() called with: view = [" + view + "]");
        // When offline the picker is not shown. Job function, experience and qualification follow
        // the same rule.
        if (NetworkUtils.isConnected(this)) {
            String availability = viewModel.getAvailabilityId();
            SingleChoiceDialog.show(getSupportFragmentManager(), null, 3, availability, 0, "");
        }
    }

    @Override
    public void onChangeCurrentJobFunction(View view) {
        Logger.log(Log.INFO, TAG, "onChangeCurrentJobFunction() called with: view = [" + view + "]");
        if (NetworkUtils.isConnected(this)) {
            String currentJobFunction = viewModel.getCurrentJobFunctionId();
            SingleChoiceDialog.show(getSupportFragmentManager(), null, 6, currentJobFunction, 0, "");
        }
    }

    @Override
    public void onChangeExperience(View view) {
        Logger.log(Log.INFO, TAG, "onChangeExperienceYears() called with: view = [" + view + "]");
        if (NetworkUtils.isConnected(this)) {
            String experience = viewModel.getExperienceLengthId();
            SingleChoiceDialog.show(getSupportFragmentManager(), null, 7, experience, 0, "");
        }
    }

    @Override
    public void onChangeNationality(View view) {
        hideKeyboard();
        String nationalityId = viewModel.getCurrencyId();
        // Unlike the other pickers, nationality opens without a network check and hides the
        // keyboard first.
        SingleChoiceDialog.show(getSupportFragmentManager(), null, 22, nationalityId, 0, "");

    }

    @Override
    public void onChangeQualification(View view) {
        Logger.log(Log.ERROR, TAG, "onChangeQualificationTitle() called with: view = [" + view + "]");
        if (NetworkUtils.isConnected(this)) {
            String qualification = viewModel.getQualificationLevelId();
            SingleChoiceDialog.show(getSupportFragmentManager(), null, 2, qualification, 0, "");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication()).getComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup_second);
        addCvButton = (Button) findViewById(R.id.signup_add_cv);
        addCvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUserCv2();
            }
        });

        viewModel = new EmploymentDetailsViewModel(this);

        qualificationInputLayout = (TextInputLayout) findViewById(R.id.signup_qualification_input);
        jobFunctionInputLayout = (TextInputLayout)  findViewById(R.id.signup_job_function_input);
        experienceInputLayout = (TextInputLayout)  findViewById(R.id.signup_experience_input);
        availabilityInputLayout = (TextInputLayout)  findViewById(R.id.signup_availibility_input);
        nationalityInputLayout = (TextInputLayout)  findViewById(R.id.activity_signup_second_nationality_input);
        nationalityField = (TextInputEditText) findViewById(R.id.activity_signup_second_nationality);
        termsTextView = (TextView)findViewById(R.id.activity_signup_terms_and_conditions);
        privacyTextView = (TextView)findViewById(R.id.activity_signup_privacy_policy);
        // Keeps the nationality field from being typed into, so its value can only come from the
        // choice dialog's result.
        makeUnfocusable(nationalityField);

        termsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getRefreshToken())));
            }
        });

        privacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getPrivacyPolicyUrl())));
            }
        });


        progressBar = (ProgressBar) findViewById(R.id.signup_progress);
        // Must run before any submit; without this extra, signUpRequest stays null.
        if (getIntent().hasExtra(EXTRA_SIGN_UP_INFO)) {
            signUpRequest = getIntent().getParcelableExtra(EXTRA_SIGN_UP_INFO);
        }

        // When CV services are off for the current locale, their title, description and checkbox
        // are hidden.
        if (!CountryHelper.isCvServicesEnabled(this, appConfig.getCurrentLocale())) {
            findViewById(R.id.activity_signup_second_cv_services_title).setVisibility(View.GONE);
            findViewById(R.id.activity_signup_second_cv_services_description).setVisibility(View.GONE);
            findViewById(R.id.activity_signup_second_cv_services_checkbox).setVisibility(View.GONE);
        }

        binding.setViewModel(viewModel);
        binding.setHandler(this);
        binding.toolbar.setTitle(getString(R.string.sign_up));
        setSupportActionBar(binding.toolbar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccess success) {
        // Clears loading, then passes the submitted email and password to
        // registrationService.requestPasswordReset. RESULT_OK is set before the overview opens,
        // and returning from the overview reaches the REQUEST_OVERVIEW case, which finishes this
        // screen.
        setLoading(false);
        registrationService.requestPasswordReset(this, signUpRequest.email, signUpRequest.password);
        setResult(RESULT_OK);
        startActivityForResult(OverviewActivity.newOverviewIntent(this, true), REQUEST_OVERVIEW);
    }

    @Override
    public void onPause() {
        // Once unregistered, events posted while this screen is paused or behind the overview are
        // not delivered to it.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume, pairing with the unregister in onPause, so outcome events
        // reach this screen only while it is in front.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignUpSuccess data) {
        analytics.trackEvent("user_registration", "submit_mobile_app_registration_form", "success");
        // With a CV chosen, success posts AvatarLink with its name and URI and leaves the rest to
        // CvUploaded; without a CV it reports success straight away. In neither case is loading
        // cleared or the screen finished here.
        if (resumeUri != null) {
            EventBus.getDefault().post(new AvatarLink(resumeInfo.displayName, resumeUri));
        } else {
            Toast.makeText(this, R.string.signup_success, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Country2 data) {
        analytics.trackEvent("user_registration", "submit_mobile_app_registration_form", "failure");
        setLoading(false);
        // The event's getCountry() text is the message shown to the user.
        Snackbar snackbar = Snackbar.make(binding.getRoot(),data.getCountry(),Snackbar.LENGTH_INDEFINITE);
        // If the message equals the already-registered text, the action is labelled edit,
        // otherwise exit. Both finish without RESULT_OK, so step one stays open with its fields
        // intact.
        snackbar.setAction(getString(data.getCountry().equals(getString(R.string.email_already_registered_error)) ? R.string.edit_uppercase : R.string.exit),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        snackbar.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvUploaded data) {
        // Marks success for the caller but does not finish; this screen closes only through
        // onActivityResult or the Country2 snackbar action.
        setLoading(false);
        Toast.makeText(this, R.string.signup_success, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
    }


}
