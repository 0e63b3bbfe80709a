/*
 * Renders the skills section as removable chips plus a text input. bind rebuilds the chips from
 * the form state's skill list and enables or locks the input by the skill count. Pressing done on
 * non-blank text passes it to the listener's onSummaryChanged and locks the input behind a
 * progress bar until the next bind. Tapping a chip's delete control shows that chip's progress and
 * passes the skill id to onSectionCollapsed. Both handlers use the listener saved by bind, so bind
 * must run first.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.model.profile.Skill;
import africa.roam.jobs.ui.adapters.ProfileSectionsAdapter.ProfileSectionsListener;
import africa.roam.jobs.ui.profile2.ProfileFormState;
import africa.roam.jobs.ui.view.FlowLayout;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brightermonday.R;

import java.util.List;

/**
 * Acts as the click listener for every chip's delete control and as the editor-action listener for
 * the input.
 */
public class SkillsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextView.OnEditorActionListener {

    private FlowLayout flowLayout;
    private EditText editText;
    private RelativeLayout editContainer;
    private ProgressBar progressBar;
    private TextView hintView;
    private ProfileSectionsListener listener;

    public SkillsViewHolder(View itemView) {
        super(itemView);

        flowLayout = itemView.findViewById(R.id.pl_job_skills_layout_flow_layout);
        editText = itemView.findViewById(R.id.pl_job_skills_layout_edittext);

        editContainer = itemView.findViewById(R.id.pl_job_skills_layout_edittext_container);

        progressBar = itemView.findViewById(R.id.pl_job_skills_layout_progress_bar);

        hintView = itemView.findViewById(R.id.pl_job_skills_layout_edittext_hint);
    }

    public void bind(ProfileFormState profileFormState, ProfileSectionsListener listener) {

        List<Skill> skills = profileFormState.getProfile().skills;

        // The holder is recycled, so old chips are removed first; without this each bind would add
        // chips after the previous ones.
        flowLayout.removeAllViews();

        this.listener = listener;

        // With ten or more skills, input is locked and only removal is offered
        if (skills != null && skills.size() >= 10) {
            editText.setEnabled(false);
            editContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_grey_solid_round_corners));

            hintView.setText(itemView.getContext().getString(R.string.job_skills_remove_hint));
            hintView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.profile_delete_red));
        } else {
            // A null list or fewer than ten skills lands here and re-enables the input, including
            // after a submission locked it.
            editText.setEnabled(true);
            editContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_grey_border_round_corners));

            hintView.setText(itemView.getContext().getString(R.string.job_skills_enter_hint));
            hintView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
        }

        // Clears text and hides the progress bar left over from an earlier submission before the
        // chips are rebuilt.
        editText.setText("");
        editText.setOnEditorActionListener(this);
        progressBar.setVisibility(View.GONE);

        if (skills != null && !skills.isEmpty()) {
            for (Skill item : skills) {
                // Inflated with no parent, so its layout params are set by hand below before the
                // chip is added.
                View skillView = View.inflate(itemView.getContext(), R.layout.flow_item_skill, null);

                ((TextView) skillView.findViewById(R.id.flow_item_skill_text)).setText(item.title);
                RelativeLayout container = skillView.findViewById(R.id.flow_item_skill_delete);
                // The tag holds the skill id, which onClick reads back with an Integer cast.
                container.setTag(item.id);
                container.setOnClickListener(this);

                LinearLayout linearLayout = skillView.findViewById(R.id.flow_item_skill_container);
                // The flow layout's horizontal spacing goes into the params so that the chips are
                // spaced apart.
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, flowLayout.getHorizontalSpacing());
                linearLayout.setLayoutParams(params);
                flowLayout.addView(skillView);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // v is the delete container; the progress and cross views sit inside it, so only the
        // tapped chip changes.
        v.findViewById(R.id.flow_item_skill_delete_progress).setVisibility(View.VISIBLE);
        v.findViewById(R.id.flow_item_skill_delete_cross).setVisibility(View.GONE);

        // The cast expects the tag set in bind to be an Integer; any other boxed type throws
        // ClassCastException.
        listener.onSectionCollapsed((Integer) v.getTag());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Blank or whitespace-only input is cleared and false is returned, so the action is not
        // consumed and nothing is sent.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setText("");
            return false;
        }


        // IME_NULL is the action id reported for the Enter key, so a hardware Enter submits as
        // well as the keyboard's done button.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_NULL) {

            // The text is sent untrimmed; only the blank check above uses the trimmed form.
            listener.onSummaryChanged(editText.getText().toString());

            // The input stays locked with the progress bar until the next bind resets it.
            editText.setEnabled(false);
            editContainer.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_grey_solid_round_corners));
            progressBar.setVisibility(View.VISIBLE);

            return true;
        }


        // Other actions, such as next, are not consumed and keep their default handling.
        return false;
    }
}
