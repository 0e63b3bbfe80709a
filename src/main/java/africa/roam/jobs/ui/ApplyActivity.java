/*
 * Drives the job application screen: it resolves a listing from the launching intent, fills in the
 * job header and the applicant's profile summary, and lets the user attach or delete a CV and
 * write a cover letter before applying. Work is started by posting requests such as ApplyRequest,
 * AssessmentApplyRequest, ProfileRequest, AvatarLink and Keyword on the default EventBus. Results
 * come back as events to the @Subscribe handlers; the CV events and ProfileLoaded end in
 * refreshView. The activity listens only between onResume and onPause, so cancellations that can
 * happen while it is not listening are posted sticky and pulled in onResume. Listings with an
 * assessment id go through a confirmation dialog and can lead on to AssessmentWebViewActivity.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiService;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.ApplyRequest;
import africa.roam.jobs.event.AssessmentApplicationRefused;
import africa.roam.jobs.event.AssessmentApplyRequest;
import africa.roam.jobs.event.AvatarLink;
import africa.roam.jobs.event.Bio;
import africa.roam.jobs.bus.event.CvDeleteCancelled;
import africa.roam.jobs.bus.event.CvDeleted;
import africa.roam.jobs.bus.event.CvUploadCancelled;
import africa.roam.jobs.bus.event.CvUploaded;
import africa.roam.jobs.event.Email;
import africa.roam.jobs.event.Keyword;
import africa.roam.jobs.event.Location2;
import africa.roam.jobs.data.events.ProfileLoadFailed;
import africa.roam.jobs.data.events.ProfileLoaded;
import africa.roam.jobs.data.events.ProfileRequest;
import africa.roam.jobs.model.BaseApiObject;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.ui.holders.CvViewHolder;
import africa.roam.jobs.ui.listener.InputListener;
import africa.roam.jobs.ui.profile2.ListingViewModel;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.util.FileInfo;
import africa.roam.jobs.util.FileUtils;
import africa.roam.jobs.util.Logger;
import africa.roam.jobs.util.NotificationHelper;
import africa.roam.jobs.util.PermissionHelper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the apply button and the incomplete-profile footer, as the
 * InputListener for the CV section (onCancel, onSelected, onMessage), and as the listener for the
 * cover letter checkbox.
 */
public class ApplyActivity extends BaseActivity implements
        View.OnClickListener,
        InputListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Set by onNewIntent, either from the serialized extra or by id lookup in
     * applicationRepository. Most methods read it without a null check, so it must be set before
     * refreshView runs.
     */
    Listing listing;
    /**
     * Reloaded from profileRepository.getCvStore() on every refreshView; its isFormComplete()
     * decides whether the apply button is enabled.
     */
    ProfileFormState userProfile;
    @Inject
    ApiSessionStore applicationRepository;
    @Inject
    ProfileStore profileRepository;
    @Inject
    ApiService localStore;
    @Inject
    AnalyticsTracker analytics;

    /**
     * Holds the listing plus subject, note and caption. onCreate restores these three from saved
     * state, and refreshView copies a non-empty subject into the cover letter field.
     */
    private ListingViewModel resumeDraft;

    private LinearLayout progressContainer;
    private TextView progressMessageView;

    private TextView jobTitleView;
    private TextView employerNameView;
    private TextView jobFunctionView;
    private TextView infoLineView;

    private RelativeLayout applyButton;
    private RelativeLayout incompleteFooter;

    private TextView firstNameView;
    private TextView careerTitleView;

    private CheckBox coverLetterCheckBox;
    private TextInputLayout coverLetterLayout;
    private TextInputEditText coverLetterInput;

    private CvViewHolder cvSectionView;
    /**
     * Kept from the picker result in onActivityResult until the title dialog's save button sends
     * it in AvatarLink.
     */
    private Uri resumeUri;

    /**
     * Mirrors the checkbox state. When it is false, getCoverLetterText sends an empty string even
     * though the field still holds its text.
     */
    private boolean coverLetterEnabled = true;

    /**
     * On KitKat and later the picker accepts any type but narrows it with EXTRA_MIME_TYPES to PDF,
     * DOC, DOCX and RTF; older versions fall back to GET_CONTENT limited to PDF. Both branches use
     * request code 300, which onActivityResult matches.
     */
    private void launchFilePicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf",
                    "application/doc", "application/docx",
                    "application/rtf"});
            // If no app can handle the intent, nothing happens: no picker opens and no
            // cancellation event is posted.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 300);
            }
        } else {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 300);
            }
        }
    }

    /**
     * Attempts to submit the application.
     */
    private void submitApplication() {

        // Validation shows its own toast, so a failed check simply returns.
        if (!validateApplication()) return;

        // Cannot be null here, because validateApplication already returned false when getCv() was
        // null.
        BaseApiObject profile = profileRepository.getCv();

        // Both branches send the same cover letter, CV id and listing id; only the event type and
        // the progress message differ.
        if (!listing.checkAssessmentIdExists()) {
            setLoading(true);
            org.greenrobot.eventbus.EventBus.getDefault().post(
                    new ApplyRequest(getCoverLetterText(),
                            String.valueOf(profile.id),
                            listing.getId()));
        } else {
            showProgress(true, R.string.fetching_assessment);
            org.greenrobot.eventbus.EventBus.getDefault().post(
                    new AssessmentApplyRequest(getCoverLetterText(),
                            String.valueOf(profile.id),
                            listing.getId()));
        }
    }

    /**
     * Checks run in order: a required cover letter that is blank after trimming, then a missing
     * CV. On the assessment path this runs twice, once in onClick and again inside
     * submitApplication, so the save step below also runs twice.
     */
    private boolean validateApplication() {
        if (listing.isRequireCoverLetter() &&
                TextUtils.isEmpty(coverLetterInput.getText().toString().trim())) {
            coverLetterInput.requestFocus();
            showErrorToast(getString(R.string.cover_letter_hint));
            return false;
        }

        // Side effect of validation: the current cover letter text is stored through
        // applicationRepository.saveEmail, but only when the input itself is visible.
        if (coverLetterInput.getVisibility() == View.VISIBLE)
            applicationRepository.saveEmail(coverLetterInput.getText().toString());

        if (profileRepository.getCv() == null) {
            // Uses the same message and the same number as the rejected-file snackbar in
            // onActivityResult.
            showErrorToast(String.format(getString(R.string.error_resume),
                    10L));
            return false;
        }

        return true;
    }

    private String getCoverLetterText() {
        return coverLetterEnabled ? coverLetterInput.getText().toString() : "";
    }

    /**
     * Both buttons post sticky events, so the outcome survives even if no subscriber is registered
     * at that moment. The yes button sends Keyword carrying the key passed in from onSelected.
     */
    private void showDeleteConfirmation(final String keyword) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(String.format(getString(R.string.confirm_delete),
                getString(R.string.cv)));
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new Keyword(keyword));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CvDeleteCancelled());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Rebuilds the whole screen from the current profile and listing. It is called on startup,
     * after profile loads, after CV events, and on returns from the overview screen or a
     * permission denial.
     */
    private void refreshView() {
        userProfile = profileRepository.getCvStore();

        // Without a profile the screen cannot be shown, so it reports the problem and closes.
        if (userProfile == null) {
            Logger.log(Log.ERROR, "ApplyActivity", "Profile or user was null");
            Toast.makeText(this, R.string.error_profile_user, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        profileRepository.setFlag(true);
        // The listing must be set on resumeDraft before getListingTitle is read from it.
        resumeDraft.setListing(listing);

        jobTitleView.setText(resumeDraft.getListingTitle());

        if (!TextUtils.isEmpty(listing.getAdvertiserTitle())) {
            employerNameView.setText(listing.getAdvertiserTitle());
        } else
            employerNameView.setText(R.string.anonymous_employer);

        jobFunctionView.setText(listing.getCategories());

        // A required cover letter hides the checkbox so the user cannot switch the letter off.
        if (listing.isRequireCoverLetter())
            coverLetterCheckBox.setVisibility(View.GONE);
        else
            coverLetterCheckBox.setVisibility(View.VISIBLE);

        // Each empty field is replaced by the confidential text. For example, location "Nairobi"
        // with empty work type and salary gives "Nairobi | <confidential> | <confidential>".
        String location = listing.getLocation().isEmpty()
                ? getString(R.string.confidential)
                : listing.getLocation();
        String contract = listing.getWorkType().isEmpty()
                ? getString(R.string.confidential)
                : listing.getWorkType();
        String salary = listing.getSalary().isEmpty()
                ? getString(R.string.confidential)
                : listing.getSalary();
        infoLineView.setText(String.format("%s | %s | %s",
                location,
                contract,
                salary));

        firstNameView.setText(userProfile.getFullName());
        careerTitleView.setText(userProfile.getCurrentJobFunctionName());

        cvSectionView.bind(this);

        if (!TextUtils.isEmpty(resumeDraft.getSubject()))
            coverLetterInput.setText(resumeDraft.getSubject());

        // A complete profile enables applying. Otherwise the button turns grey and the footer
        // becomes the clickable way to finish the profile.
        if (userProfile.isFormComplete()) {
            incompleteFooter.setVisibility(View.GONE);
            applyButton.setBackground(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.bg_accent_solid_round_corners));
            applyButton.setOnClickListener(this);
        } else {
            applyButton.setBackground(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.bg_grey_solid_round_corners));
            incompleteFooter.setVisibility(View.VISIBLE);
            incompleteFooter.setOnClickListener(this);
        }
    }

    /**
     * The ProfileLoaded and ProfileLoadFailed handlers turn the progress indicator off again.
     */
    private void requestProfile() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProfileRequest());
        setLoading(true);
    }

    /**
     * The listing_id extra is read by the else branch of onNewIntent, which looks the listing up
     * by id.
     */
    public static Intent createIntent(Context context, String listingId) {
        Intent intent = new Intent(context, ApplyActivity.class);
        intent.putExtra("listing_id", listingId);
        return intent;
    }

    /**
     * Asks for a CV title before uploading the file picked in onActivityResult. A non-empty title
     * posts AvatarLink with resumeUri; cancel posts a sticky CvUploadCancelled.
     */
    private void showCvTitleDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

        final EditText input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Converts 16dp to pixels for the side margins. For example, at a display density of 2.0
        // this gives 32 px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16.0F, getResources().getDisplayMetrics());
        lp.setMargins(margin, 0, margin, 0);

        input.setLayoutParams(lp);
        input.setInputType(InputType.TYPE_CLASS_TEXT);

        builder.setMessage(getString(R.string.title));
        builder.setTitle(getString(R.string.cv_title));
        builder.setView(input);
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String title = input.getText().toString();
                // An empty title only shows a validation toast; nothing is posted.
                if (!title.isEmpty()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post((new AvatarLink(title, resumeUri)));
                    dialog.dismiss();
                } else
                    Toast.makeText(ApplyActivity.this,
                            getString(R.string.cv_title_validation),
                            Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Posted sticky so that the CvUploadCancelled handler, or onResume's manual check,
                // refreshes the CV section.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CvUploadCancelled());
            }
        });

        builder.show();
    }

    /**
     * A null or empty message is replaced by the generic API error text.
     */
    private void showErrorToast(String message) {
        String errorMessage = null;
        if (TextUtils.isEmpty(message)) {
            errorMessage = getString(R.string.error_api_problem);
        }
        Toast.makeText(this,
                (errorMessage == null) ? message : errorMessage,
                Toast.LENGTH_LONG)
                .show();
    }

    private void setLoading(boolean enabled) {
        showProgress(enabled, R.string.loading);
    }

    /**
     * Makes the apply button non-clickable and non-focusable while progress shows, which blocks
     * repeated submissions.
     */
    private void showProgress(boolean enabled, int messageId) {

        applyButton.setFocusable(!enabled);
        applyButton.setClickable(!enabled);

        progressContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        progressMessageView.setText(messageId);
    }

    /**
     * Reports the listing view to analytics under this screen's name.
     */
    @Override
    void refresh() {
        analytics.trackListingView("ApplyActivity", listing.getListingId());
    }

    /**
     * Opens the file picker at once when the permission helper returns true. Otherwise the outcome
     * arrives in onRequestPermissionsResult under request code 600.
     */
    @Override
    public void onCancel() {
        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                600)) {
            launchFilePicker();
        }
    }

    /**
     * Treats the message as a URI and opens it with whichever app handles ACTION_VIEW.
     */
    @Override
    public void onMessage(String message) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(message));
        startActivity(intent);
    }

    /**
     * This runs before onResume, while the activity is not registered on the bus, so cancellations
     * are posted sticky to be picked up when it resumes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 700 is the return from OverviewActivity, where the profile may have changed.
        if (requestCode == 700) refreshView();

        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the returned intent is expected to carry the picked document's
                // URI.
                resumeUri = data.getData();
                FileInfo fileInfo = new FileInfo();
                FileUtils.queryFileInfo(this, resumeUri, fileInfo);
                // FileUtils fills fileInfo for the URI, and applicationRepository.matchesFilter
                // decides whether the file is accepted.
                if (applicationRepository.matchesFilter(fileInfo))
                    showCvTitleDialog();
                else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                            String.format(getString(R.string.error_resume), 10L)
                            , Snackbar.LENGTH_LONG);

                    // The snackbar's action reopens the picker so the user can pick another file.
                    snackbar.setAction(R.string.delete_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launchFilePicker();
                        }
                    });
                    snackbar.show();
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CvUploadCancelled());
                }
            } else org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CvUploadCancelled());
        }
    }

    /**
     * Keeps coverLetterEnabled and the visibility of the cover letter layout in step with the
     * checkbox.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            coverLetterEnabled = true;
            coverLetterLayout.setVisibility(View.VISIBLE);
        } else {
            coverLetterEnabled = false;
            coverLetterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The apply button only has this listener once refreshView has seen a complete profile; the
     * footer gets it when the profile is incomplete.
     */
    @Override
    public void onClick(View v) {
        if (v == applyButton) {
            // For an assessment listing that fails validation, only the validation toast appears.
            // A valid one first shows a dialog naming the employer and job before anything is
            // submitted.
            if (listing.checkAssessmentIdExists() && validateApplication()) {
                final Dialog assessmentDialog = new Dialog(ApplyActivity.this, R.style.AssessmentCustomDialog);
                assessmentDialog.setContentView(R.layout.dialog_start_assessment);
                ImageView dialogClose = (ImageView) assessmentDialog.findViewById(R.id.close_dialog);
                Button startAssessment = (Button) assessmentDialog.findViewById(R.id.assessment_proceed);
                TextView assessmentHeader = (TextView) assessmentDialog.findViewById(R.id.assessment_header_message);
                assessmentHeader.setText(String.format(getString(R.string.assessment_header_message),
                        employerNameView.getText(),
                        jobTitleView.getText()));
                dialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        assessmentDialog.dismiss();
                    }
                });
                startAssessment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // submitApplication validates again before posting AssessmentApplyRequest.
                        submitApplication();
                        assessmentDialog.dismiss();
                    }
                });
                assessmentDialog.show();
            } else if (!listing.checkAssessmentIdExists()) {
                submitApplication();
            }
        } else if (v == incompleteFooter) {
            // Request code 700 makes onActivityResult refresh the screen on return.
            startActivityForResult(OverviewActivity.newOverviewIntent(this, true), 700);
        }
    }

    /**
     * The order matters: views are bound first, then onNewIntent sets the listing, then
     * resumeDraft is created. refreshView needs all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((JobsApplication) getApplication())
                .getComponent()
                .inject(this);

        setContentView(R.layout.activity_apply);

        progressContainer = (LinearLayout) findViewById(R.id.activity_apply_progress_bar);
        progressMessageView = (TextView) findViewById(R.id.progress_bar_loading_message);

        jobTitleView = (TextView) findViewById(R.id.activity_apply_job_title);
        employerNameView = (TextView) findViewById(R.id.activity_apply_employer_name);
        jobFunctionView = (TextView) findViewById(R.id.activity_apply_job_function);
        infoLineView = (TextView) findViewById(R.id.activity_apply_info_line);

        firstNameView = (TextView) findViewById(R.id.activity_apply_first_name);
        careerTitleView = (TextView) findViewById(R.id.activity_apply_career_title);

        cvSectionView = new CvViewHolder(findViewById(R.id.activity_apply_cv_view));
        coverLetterCheckBox = (CheckBox) findViewById(R.id.activity_apply_add_cover_letter);
        coverLetterLayout = (TextInputLayout) findViewById(R.id.activity_apply_cover_letter_parent);
        cvSectionView.bind(this);
        coverLetterCheckBox.setOnCheckedChangeListener(this);

        coverLetterInput = (TextInputEditText) findViewById(R.id.activity_apply_cover_letter);
        applyButton = (RelativeLayout) findViewById(R.id.activity_apply_apply_button);
        incompleteFooter = (RelativeLayout) findViewById(R.id.activity_apply_incomplete_footer);

        // Prefills the cover letter from applicationRepository.getSession() when it is non-empty.
        // A restored subject in resumeDraft can later replace it through refreshView.
        String coverLetter = applicationRepository.getSession();
        if (!TextUtils.isEmpty(coverLetter))
            coverLetterInput.setText(coverLetter);

        setSupportActionBar((Toolbar) findViewById(R.id.activity_apply_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.apply);

        // Called directly with the launching intent so that listing is set before refreshView
        // reads it.
        onNewIntent(getIntent());

        resumeDraft = new ListingViewModel();

        if (savedInstanceState != null) {
            resumeDraft.setSubject(
                    savedInstanceState.getString("coverLetter"));
            resumeDraft.setNote(
                    savedInstanceState.getString("resumeId"));
            resumeDraft.setCaption(
                    savedInstanceState.getString("resumeTitle"));
        }

        // refreshView first fills the screen from the cached profile, then a fresh profile is
        // requested. The loading flag is cleared right after the request is posted.
        setLoading(true);
        refreshView();
        requestProfile();
        setLoading(false);
    }

    /**
     * Tracks a successful application with the event's location, returns RESULT_OK to the caller
     * and closes the screen.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Location2 event) {
        analytics.trackEnquiryEvent(
                "leads",
                "send_email_enquiry_listing",
                "success",
                listing.getListingId(),
                event.getLocation());
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * The serialized listing is read from the activity's current intent, while the notification
     * flag comes from the passed intent. When onCreate calls this with getIntent(), the two are
     * the same.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (getIntent().hasExtra("extra_listing")) {
            listing = (Listing) getIntent().getSerializableExtra("extra_listing");

            // A launch from a notification removes that notification, using the listing's integer
            // id.
            if (intent.hasExtra("com.brightermonday.FROM_NOTIFICATION")) {
                boolean fromNotification = intent.getBooleanExtra("com.brightermonday.FROM_NOTIFICATION", false);
                if (fromNotification)
                    NotificationHelper.cancelNotification(getBaseContext(),
                            listing.getIdAsInt());
            }
        } else {
            // Without a serialized listing, it is looked up by the listing_id extra set in
            // createIntent.
            String id = intent.getStringExtra("listing_id");
            listing = applicationRepository.getListingById(id);
        }
    }

    /**
     * After unregistering, events posted while paused are missed unless they are sticky.
     */
    @Override
    public void onPause() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * If the storage permission is granted, the picker opens; otherwise the screen is simply
     * refreshed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 600) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchFilePicker();
            } else
                refreshView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // EventBus delivers sticky events on register only to subscribers marked sticky, and these
        // are not. So a CvUploadCancelled posted while paused is fetched and handled here.
        CvUploadCancelled result = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(CvUploadCancelled.class);
        if (result != null)
            onEvent(result);
    }

    /**
     * Uses the same keys that onCreate reads back into resumeDraft.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("coverLetter",
                coverLetterInput.getText().toString());
        outState.putString("resumeTitle",
                resumeDraft.getCaption());
        outState.putString("resumeId",
                resumeDraft.getNote());
        super.onSaveInstanceState(outState);
    }

    /**
     * Called with a CV key; deletion happens only after the user confirms.
     */
    @Override
    public void onSelected(String keyword) {
        showDeleteConfirmation(keyword);
    }

    /**
     * Tracks the failure and shows the event's bio text, or a generic apply error when it is
     * empty.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bio event) {
        analytics.trackEnquiryEvent(
                "leads",
                "send_email_enquiry_listing",
                "failure",
                listing.getListingId(),
                "");
        setLoading(false);
        showErrorToast(
                (TextUtils.isEmpty(event.getBio()))
                        ? getString(R.string.error_apply_job)
                        : event.getBio());
    }

    /**
     * Clears progress and tracks success, then chooses the next step from the value in
     * applicationRepository.getSelectedLocation().
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Email event) {
        setLoading(false);
        analytics.trackEnquiryEvent(
                "leads",
                "send_email_enquiry_listing",
                "success",
                listing.getListingId(),
                event.getEmail());
        // The stored value is compared with localized string resources to recognise two special
        // answers before it is treated as a URL.
        if (applicationRepository.getSelectedLocation().
                equals(getString(R.string.apply_assessment_error))) {
            showErrorToast(getString(R.string.no_assessment_email));
        } else if (applicationRepository.getSelectedLocation().
                equals(getString(R.string.already_applied_assessment))) {

            final Dialog completedDialog = new Dialog(ApplyActivity.this, R.style.AssessmentCustomDialog);
            completedDialog.setContentView(R.layout.dialog_already_completed_assessment);
            Button dialogClose = (Button) completedDialog.findViewById(R.id.got_it);
            dialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the listing id through saveLocale before closing, the same call
                    // AssessmentWebViewActivity makes when a listing-specific session ends.
                    applicationRepository.saveLocale(listing.getId());
                    completedDialog.dismiss();
                    finish();
                }
            });
            completedDialog.show();
        } else if (!TextUtils.isEmpty(applicationRepository.getSelectedLocation())) {
            Intent intent = new Intent(this, AssessmentWebViewActivity.class);
            intent.putExtra("listing_id", listing.getId());
            startActivity(intent);
            finish();
        } else {
            showErrorToast(getString(R.string.error_apply_job));
        }
    }

    /**
     * The shown message comes from applicationRepository.getEmail() unless it is blank after
     * trimming.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssessmentApplicationRefused event) {
        analytics.trackEnquiryEvent(
                "leads",
                "send_email_enquiry_listing",
                "failure",
                listing.getListingId(),
                "");
        setLoading(false);
        showErrorToast(
                (TextUtils.isEmpty(applicationRepository.getEmail().trim()))
                        ? getString(R.string.error_apply_job)
                        : applicationRepository.getEmail());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileLoaded event) {
        setLoading(false);
        refreshView();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileLoadFailed event) {
        setLoading(false);
        showErrorToast(
                getString(R.string.error_fetch_profile)
        );
    }

    /**
     * Refreshes the screen so the new CV shows.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvUploaded event) {
        refreshView();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvUploadCancelled event) {
        // The sticky copy is removed so the next onResume does not handle it again.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event);
        refreshView();
    }

    /**
     * Refreshes the screen so the removed CV disappears.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvDeleted event) {
        refreshView();
    }

    /**
     * Refreshes the screen after the user declines a CV deletion.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CvDeleteCancelled event) {
        refreshView();
    }
}
