/*
 * Lays out the profile screen as eleven fixed cards, from picture and progress through career
 * summary and each profile section to CV and portfolio. getItemViewType returns the position
 * itself, so onCreateViewHolder's switch on view type and onBindViewHolder's switch on position
 * pick the same holder class for the same slot. Each cast in onBindViewHolder relies on that
 * match. All cards except the CV card read the shared ProfileFormState, and all except the
 * progress card receive the ProfileSectionsListener at bind time. setProfile swaps the state and
 * rebinds all cards.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.model.profile.Certification;
import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.model.profile.Portfolio;
import africa.roam.jobs.ui.holders.AssociationsViewHolder;
import africa.roam.jobs.ui.holders.CareerSummaryViewHolder;
import africa.roam.jobs.ui.holders.CertificationViewHolder;
import africa.roam.jobs.ui.holders.CvViewHolder;
import africa.roam.jobs.ui.holders.EducationViewHolder;
import africa.roam.jobs.ui.holders.ExperienceCardHolder;
import africa.roam.jobs.ui.holders.LanguagesViewHolder;
import africa.roam.jobs.ui.holders.PortfolioCardHolder;
import africa.roam.jobs.ui.holders.ProfilePictureHolder;
import africa.roam.jobs.ui.holders.ProfileProgressViewHolder;
import africa.roam.jobs.ui.holders.SkillsViewHolder;
import africa.roam.jobs.ui.listener.InputListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightermonday.R;

public class ProfileSectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setListener is called; cards bound before then receive null.
     */
    private ProfileSectionsListener listener;
    private ProfileFormState profile;

    /**
     * The state given here is used until setProfile replaces it.
     */
    public ProfileSectionsAdapter(ProfileFormState profile) {
        this.profile = profile;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each case casts to the holder created for the type equal to this position. Moving a card
        // therefore means changing this switch, onCreateViewHolder and getItemCount together.
        switch (position) {
            case 0:
                ((ProfilePictureHolder) holder).bind(profile, listener);
                break;
            // The progress card gets the state only, with no listener.
            case 1:
                ((ProfileProgressViewHolder) holder).bind(profile);
                break;
            case 2:
                ((CareerSummaryViewHolder) holder).bind(profile, listener);
                break;
            case 3:
                ((ExperienceCardHolder) holder).bind(profile, listener);
                break;
            case 4:
                ((EducationViewHolder) holder).bind(profile, listener);
                break;
            case 5:
                ((SkillsViewHolder) holder).bind(profile, listener);
                break;
            case 6:
                ((AssociationsViewHolder) holder).bind(profile, listener);
                break;
            case 7:
                ((CertificationViewHolder) holder).bind(profile, listener);
                break;
            case 8:
                ((LanguagesViewHolder) holder).bind(profile, listener);
                break;
            // The CV card gets only the listener, not the profile state.
            case 9:
                ((CvViewHolder) holder).bind(listener);
                break;
            case 10:
                ((PortfolioCardHolder) holder).bind(profile, listener);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Experience, education, associations, certifications, languages and portfolio all inflate
        // pl_add_edit_layout; only the holder class tells them apart.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_profile_picture_layout, parent, false);
                return new ProfilePictureHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_progress_percentage_layout, parent, false);
                return new ProfileProgressViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_career_summary_layout, parent, false);
                return new CareerSummaryViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_add_edit_layout, parent, false);
                return new ExperienceCardHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_add_edit_layout, parent, false);
                return new EducationViewHolder(view);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_job_skills_layout, parent, false);
                return new SkillsViewHolder(view);
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_add_edit_layout, parent, false);
                return new AssociationsViewHolder(view);
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_add_edit_layout, parent, false);
                return new CertificationViewHolder(view);
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_add_edit_layout, parent, false);
                return new LanguagesViewHolder(view);
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_cv_layout, parent, false);
                return new CvViewHolder(view);
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_add_edit_layout, parent, false);
                return new PortfolioCardHolder(view);
        }
        // Any view type outside 0 to 10 falls back to a profile picture card. With type equal to
        // position and a count of 11, no such type comes up.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_profile_picture_layout, parent, false);
        return new ProfilePictureHolder(view);
    }

    public void setProfile(ProfileFormState profile) {
        this.profile = profile;
        // No partial update is signalled, so all eleven cards rebind against the new state.
        this.notifyDataSetChanged();
    }

    public void setListener(ProfileSectionsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Fixed regardless of profile content; it must equal the number of cases, 0 through 10.
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so RecyclerView only reuses a card's holder in that card's
        // own slot.
        return position;
    }

    /**
     * Several methods here have the same name and signature as methods in the per-list listeners
     * in this package, such as onAddCertification, onAddAssociation, onAddEducation, onAddExperience,
     * onAddLanguage and onAddPortfolio. A class implementing both interfaces therefore needs only
     * one body for each.
     */
    public interface ProfileSectionsListener extends InputListener {

        void onAddEducation();

        /**
         * Edit callbacks here are named editX, unlike onEditX in the per-list listeners, so a
         * class implementing both needs a body for each name.
         */
        void editEducation(Education education);

        void editExperience(Experience experience);

        void editLanguage(Language language);

        void editCertification(Certification certification);

        void editAssociation(Association association);

        void editPortfolio(Portfolio portfolio);

        void onShowEducations();

        void onShowExperiences();

        void onShowLanguages();

        void onAddAssociation();

        void onAddCertification();

        void onAddExperience();

        void onShowPortfolios();

        void onAddLanguage();

        void onAddPortfolio();

        void onShowCertifications();

        void onSectionCollapsed(int id);

        void onShowAssociations();

        void onEditPersonalDetails();

        /**
         * Summary text arrives as a plain String, separate from onProfileChanged, which hands over
         * a whole ProfileFormState.
         */
        void onSummaryChanged(String summary);

        void onProfileChanged(ProfileFormState profile);
    }
}
