/*
 * Hosts the profile screens and acts as listener for the section adapters, turning each show, add
 * or edit callback into a replacement of the child fragment. Delete callbacks wrap the item in a
 * one-element list inside a group event, ask for confirmation, and post that event or a
 * section-specific cancel event on the default EventBus. The CV upload runs from onCancel through
 * pickResume to the system picker; onActivityResult checks the file with
 * profileRepository.matchesFilter and showCvTitleDialog posts the AvatarLink. Cancel buttons and
 * rejected picks call loadingController.setFlag(true), and the CV paths post sticky cancel events
 * for ProfileLandingFragment.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.AssociationGroup;
import africa.roam.jobs.event.AvatarLink;
import africa.roam.jobs.event.ListingGroup;
import africa.roam.jobs.event.ReferralGroup;
import africa.roam.jobs.event.CertificationGroup;
import africa.roam.jobs.bus.event.CvDeleteCancelled;
import africa.roam.jobs.bus.event.CvUploadCancelled;
import africa.roam.jobs.event.DraftGroup;
import africa.roam.jobs.event.EducationGroup;
import africa.roam.jobs.event.ExperienceGroup;
import africa.roam.jobs.event.Keyword;
import africa.roam.jobs.event.LanguageGroup;
import africa.roam.jobs.event.NoteGroup;
import africa.roam.jobs.event.PortfolioGroup;
import africa.roam.jobs.event.ProfileGroup;
import africa.roam.jobs.event.ReferenceGroup;
import africa.roam.jobs.event.SkillList;
import africa.roam.jobs.event.SkillSet;
import africa.roam.jobs.event.SummaryGroup;
import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.model.profile.Certification;
import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.model.profile.Portfolio;
import africa.roam.jobs.model.profile.Skill;
import africa.roam.jobs.ui.adapters.AssociationsAdapter;
import africa.roam.jobs.ui.adapters.CertificationsAdapter;
import africa.roam.jobs.ui.adapters.EducationAdapter;
import africa.roam.jobs.ui.adapters.ExperiencesAdapter;
import africa.roam.jobs.ui.adapters.LanguagesAdapter;
import africa.roam.jobs.ui.adapters.PortfoliosAdapter;
import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.util.FileInfo;
import africa.roam.jobs.util.FileUtils;
import africa.roam.jobs.util.PermissionHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brightermonday.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends Fragment implements
        ProfileSectionsAdapter.ProfileSectionsListener,
        ExperiencesAdapter.ExperiencesListener,
        EducationAdapter.EducationListener,
        AssociationsAdapter.AssociationsListener,
        CertificationsAdapter.CertificationsListener,
        LanguagesAdapter.LanguagesListener,
        PortfoliosAdapter.PortfoliosListener{

    /**
     * Injected ProfileStore; every cancel button and rejected file pick here calls setFlag(true)
     * on it.
     */
    ProfileStore loadingController;
    /**
     * Injected ApiSessionStore; used only to test a picked file with matchesFilter.
     */
    ApiSessionStore profileRepository;
    private FrameLayout fragmentContainer;
    /**
     * URI of the last picked file, set in onActivityResult and read when the title dialog posts
     * AvatarLink.
     */
    private Uri resumeUri;

    private void showFragment(Fragment fragment) {
        // Uses the child manager so the screens live inside this fragment's own container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Replace without addToBackStack removes the current child rather than keeping it for back
        // navigation.
        transaction.replace(R.id.fragment_profile_container, fragment);
        transaction.commit();
    }

    private void confirmDeleteCv(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The confirm_delete format takes the item name, here the CV string.
        builder.setTitle(String.format(getString(R.string.confirm_delete), getString(R.string.cv)));
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                // Sticky, so the Keyword carrying the message stays on the bus for subscribers
                // that register later.
                EventBus.getDefault().postSticky(new Keyword(message));
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                // This sticky cancel makes ProfileLandingFragment reload the profile.
                EventBus.getDefault().postSticky(new CvDeleteCancelled());
                dialogInterface.dismiss();
                loadingController.setFlag(true);
            }
        });
        builder.create().show();
    }

    private void clearPending() {
    }

    /**
     * Generic over the event type so delete and cancel can be any ProfileGroup pair; for example
     * onDeleteLanguage passes a LanguageGroup holding one language as delete and a new
     * SummaryGroup as cancel.
     */
    private <T extends ProfileGroup> void confirmDeleteItem(String name,
                                                        final T delete, final T cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(String.format(getString(R.string.confirm_delete), name));
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                clearPending();
                // Posted without sticky, so only subscribers registered at this moment receive it.
                EventBus.getDefault().post(delete);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
                EventBus.getDefault().post(cancel);
                dialogInterface.dismiss();
                // The flag is set only on cancel; the yes button leaves it alone.
                loadingController.setFlag(true);
            }
        });
        builder.create().show();
    }

    /**
     * LAUNCH_EDIT set to true makes showLanding open the personal details editor once on top of
     * the landing screen.
     */
    public static ProfileFragment newInstance(boolean startWithEdit) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("LAUNCH_EDIT", startWithEdit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the CV title prompt around a plain-text EditText created in code.
     */
    private void showCvTitleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LinearLayout.LayoutParams lp;
        final EditText input = new EditText(getActivity());
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 16dp to pixels for the current screen density, for example 32 px at a density
        // of 2.0.
        int margin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16.0F, getResources().getDisplayMetrics());
        lp.setMargins(margin, 0, margin, 0);
        input.setLayoutParams(lp);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // Not cancelable, so the user has to press save or cancel; AlertDialog buttons close the
        // dialog by default, so an empty title ends the upload instead of asking again.
        builder.setMessage(getString(R.string.title)).setTitle(getString(R.string.cv_title))
                .setCancelable(false).setView(input)
                .setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        String txt = input.getText().toString();
                        if (!txt.isEmpty()) {
                            clearPending();
                            // Pairs the typed title with the file picked in onActivityResult.
                            EventBus.getDefault().post(new AvatarLink(txt, resumeUri));
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.cv_title_validation), Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().postSticky(new CvUploadCancelled());
                            loadingController.setFlag(true);
                        }
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBus.getDefault().postSticky(new CvUploadCancelled());
                loadingController.setFlag(true);
            }
        }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((JobsApplication) getActivity().getApplication()).getComponent().inject(this);
        // Injection runs before this call, so both injected fields are set by the time
        // super.onCreate restores any saved child fragments.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        // Kept as the anchor view for the file-error Snackbar.
        fragmentContainer = (FrameLayout) root.findViewById(
                R.id.fragment_profile_container);
        return root;
    }

    public void showLanding() {
        FragmentManager manager = getChildFragmentManager();
        // Flag 0 pops the entries above the one named root_fragment but keeps that entry; nothing
        // is popped if no entry has that name.
        manager.popBackStack("root_fragment", 0);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_profile_container, ProfileLandingFragment.newInstance());
        transaction.commit();
        // Relies on the arguments set by newInstance; getArguments() is assumed non-null here.
        if (getArguments().containsKey("LAUNCH_EDIT")) {
            if (getArguments().getBoolean("LAUNCH_EDIT")) {
                // Removing the flag makes the editor open only on the first showLanding; later
                // view creations stop at the landing screen.
                getArguments().remove("LAUNCH_EDIT");
                // A second transaction replaces the landing fragment committed just above.
                showFragment(ProfileEditFragment.newInstance());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so coming back to this fragment rebuilds the child screens
        // starting from the landing fragment.
        showLanding();
    }

    @Override
    public void onSectionCollapsed(int sectionId) {
        // A Skill with the section id and null text stands for the collapsed section, carried by
        // SkillList as a one-element list.
        Skill item = new Skill(sectionId, null);
        List<Skill> heads = new ArrayList<>(1);
        heads.add(item);
        EventBus.getDefault().post(new SkillList(heads));
        clearPending();
    }

    @Override
    public void onShowPortfolios() {
        showFragment(ProjectListFragment.newInstance());
    }

    @Override
    public void onShowAssociations() {
        showFragment(AssociationListFragment.newInstance());
    }

    @Override
    public void onDeleteCertification(Certification certification) {
        // Each delete callback wraps its one item in a list of capacity 1, because the group
        // events take lists.
        List<Certification> certifications = new ArrayList<>(1);
        certifications.add(certification);
        // Cancelling posts a new ReferenceGroup instead of the certification group.
        confirmDeleteItem(getString(R.string.certs_and_awards), new CertificationGroup(certifications), new ReferenceGroup());

    }

    @Override
    public void onEditCertification(Certification certification) {
        showFragment(CertificationEditFragment.newInstance(certification));
    }

    @Override
    public void editCertification(Certification certification) {
        // Opens the same editor as onEditCertification.
        showFragment(CertificationEditFragment.newInstance(certification));
    }

    @Override
    public void onAddCertification() {
        Certification certification = new Certification();
        // The editor receives a new Certification with id -1; onAddPortfolio does the same for
        // portfolios.
        certification.id = -1;
        showFragment(CertificationEditFragment.newInstance(certification));
    }

    @Override
    public void onShowEducations() {
        showFragment(EducationListFragment.newInstance());
    }

    @Override
    public void onEditLanguage(Language language) {
        showFragment(LanguageAddEditFragment.newInstance(language));
    }

    @Override
    public void editLanguage(Language language) {
        showFragment(LanguageAddEditFragment.newInstance(language));
    }

    @Override
    public void onAddLanguage() {
        // Unlike certifications and portfolios, the new Language keeps whatever id its constructor
        // gives.
        showFragment(LanguageAddEditFragment.newInstance(new Language()));
    }

    @Override
    public void onDeleteLanguage(Language language) {
        List<Language> languages = new ArrayList<>(1);
        languages.add(language);
        confirmDeleteItem(getString(R.string.language), new LanguageGroup(languages), new SummaryGroup());
    }

    @Override
    public void onShowExperiences() {
        showFragment(ExperienceListFragment.newInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // 300 is the request code pickResume passes to the file picker.
        if (requestCode == 300) {
            if (resultCode != Activity.RESULT_OK) {
                // A picker closed without a result posts the sticky cancel, so the landing screen
                // reloads.
                loadingController.setFlag(true);
                EventBus.getDefault().postSticky(new CvUploadCancelled());
            } else {
                // resultData is only read when the result is OK.
                resumeUri = resultData.getData();
                FileInfo info = new FileInfo();
                // Fills info from the content URI; matchesFilter then decides whether the file is
                // accepted.
                FileUtils.queryFileInfo(getActivity(), resumeUri, info);
                if (!profileRepository.matchesFilter(info)) {
                    Snackbar bar = Snackbar.make(fragmentContainer,
                            String.format(getString(R.string.error_resume), 10L),
                            Snackbar.LENGTH_LONG);
                    // The Snackbar action reopens the picker; the current attempt is cancelled
                    // below either way.
                    bar.setAction(R.string.delete_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pickResume();
                        }
                    });
                    bar.show();
                    // Cancels the current upload after showing the error, so the landing screen
                    // reloads.
                    loadingController.setFlag(true);
                    EventBus.getDefault().postSticky(new CvUploadCancelled());
                } else {
                    // Only an accepted file reaches the title prompt.
                    showCvTitleDialog();
                }
            }
        }
    }

    public void pickResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // On KitKat and later the wildcard type is narrowed by EXTRA_MIME_TYPES to the four
            // listed types.
            intent.setType("*/*");
            String[] mimeTypes = {"application/pdf", "application/doc",
                    "application/docx", "application/rtf"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            // Starts only when some app resolves the intent, since startActivityForResult would
            // otherwise throw ActivityNotFoundException.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(intent, 300);
            }
        } else {
            // Older platforms only get a PDF filter
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(intent, 300);
            }
        }
    }

    @Override
    public void onCancel() {
        // Opens the picker from here only when checkAndRequestPermission returns true for
        // READ_EXTERNAL_STORAGE; 600 is the request code handed to it.
        if (PermissionHelper.checkAndRequestPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE, 600)) {
            pickResume();
        }
    }

    @Override
    public void onEditExperience(Experience experience) {
        showFragment(ExperienceAddEditFragment.newInstance(experience));
    }

    @Override
    public void editExperience(Experience experience) {
        showFragment(ExperienceAddEditFragment.newInstance(experience));
    }

    @Override
    public void onAddExperience() {
        showFragment(ExperienceAddEditFragment.newInstance(new Experience()));
    }

    @Override
    public void onDeleteExperience(Experience experience) {
        // Cancel posts a NoteGroup for experiences.
        List<Experience> experiences = new ArrayList<>(1);
        experiences.add(experience);
        confirmDeleteItem(getString(R.string.experience), new ExperienceGroup(experiences), new NoteGroup());
    }

    @Override
    public void onEditEducation(Education education) {
        showFragment(EducationAddEditFragment.newInstance(education));
    }

    @Override
    public void onAddEducation() {
        showFragment(EducationAddEditFragment.newInstance(new Education()));
    }

    @Override
    public void onDeleteEducation(Education education) {
        List<Education> educations = new ArrayList<>(1);
        educations.add(education);
        // Cancel posts a ReferralGroup.
        confirmDeleteItem(getString(R.string.education), new EducationGroup(educations), new ReferralGroup());
    }

    @Override
    public void onDeleteAssociation(Association association) {
        List<Association> associations = new ArrayList<>(1);
        associations.add(association);
        // Cancel posts a ListingGroup.
        confirmDeleteItem(getString(R.string.association), new AssociationGroup(associations), new ListingGroup());
    }

    @Override
    public void onEditAssociation(Association association) {
        showFragment(AssociationEditFragment.newInstance(association));
    }

    @Override
    public void editAssociation(Association association) {
        showFragment(AssociationEditFragment.newInstance(association));

    }

    @Override
    public void onAddAssociation() {
        // The association editor receives null for a new entry.
        showFragment(AssociationEditFragment.newInstance(null));
    }

    @Override
    public void editEducation(Education education) {
        showFragment(EducationAddEditFragment.newInstance(education));
    }

    @Override
    public void onSelected(final String message) {
        // The message travels on to the Keyword event posted when the user confirms.
        confirmDeleteCv(message);
    }

    @Override
    public void onMessage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string; the system picks the activity from the URI.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onShowLanguages() {
        showFragment(LanguageListFragment.newInstance());
    }

    @Override
    public void onSummaryChanged(String text) {
        // Id -1 with the text is how the summary travels in a SkillSet, unlike onSectionCollapsed,
        // which sends the section id with null text.
        Skill item = new Skill(-1, text);
        List<Skill> heads = new ArrayList<>(1);
        heads.add(item);
        EventBus.getDefault().post(new SkillSet(heads));

        // Hides the keyboard through the focused view's window token; with nothing focused the
        // keyboard is left as it is.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        clearPending();
    }

    @Override
    public void onEditPersonalDetails() {
        showFragment(ProfileEditFragment.newInstance());
    }

    @Override
    public void onProfileChanged(ProfileFormState profile) {
        // Moves the container on to CareerSummaryFragment.
        showFragment(CareerSummaryFragment.newInstance());
    }

    @Override
    public void onAddPortfolio() {
        Portfolio portfolio = new Portfolio();
        portfolio.id = -1;
        showFragment(PortfolioEditFragment.newInstance(portfolio));
    }

    @Override
    public void editPortfolio(Portfolio portfolio) {
        showFragment(PortfolioEditFragment.newInstance(portfolio));
    }

    @Override
    public void onShowCertifications() {
        showFragment(CertificationListFragment.newInstance());
    }

    @Override
    public void onEditPortfolio(Portfolio portfolio) {
        showFragment(PortfolioEditFragment.newInstance(portfolio));

    }

    @Override
    public void onDeletePortfolio(Portfolio portfolio) {
        List<Portfolio> portfolios = new ArrayList<>(1);
        portfolios.add(portfolio);
        // Cancel posts a DraftGroup.
        confirmDeleteItem(getString(R.string.projects_portfolios_title), new PortfolioGroup(portfolios), new DraftGroup());
    }
}
