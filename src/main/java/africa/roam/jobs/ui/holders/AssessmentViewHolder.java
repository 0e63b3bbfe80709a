/*
 * Shows one assessment row with name, level and position, and colours the level text by matching
 * the level to an ExperienceLevel constant; the context passed in is used only for those colour
 * lookups.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.util.ExperienceLevel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brightermonday.R;

public class AssessmentViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView, levelView, positionView;
    private Context context;

    public AssessmentViewHolder(View itemView, Context context) {
        super(itemView);
        nameView = itemView.findViewById(R.id.listing_assessment_name);
        levelView = itemView.findViewById(R.id.listing_assessment_level);
        positionView = itemView.findViewById(R.id.listing_assessment_position);
        this.context = context;
    }

    public void bind(String name, String level, String position) {
        nameView.setText(name);
        levelView.setText(level);
        positionView.setText(position);

        // The level is upper-cased and must exactly match a constant name. Enum.valueOf throws
        // IllegalArgumentException for text that matches no constant, and a null level throws
        // NullPointerException when toUpperCase is called.
        ExperienceLevel experienceLevel = ExperienceLevel.valueOf(level.toUpperCase());
        switch (experienceLevel) {
            case INTERMEDIATE:
                levelView.setTextColor(context.getResources().getColor(R.color.intermediate));
                break;
            case EXPERIENCED:
                levelView.setTextColor(context.getResources().getColor(R.color.experienced));
                break;
            case PROFICIENT:
                levelView.setTextColor(context.getResources().getColor(R.color.proficient));
                break;
            case PENDING:
                levelView.setTextColor(context.getResources().getColor(R.color.pending));
                break;
            // Any constant not listed above gets the beginner colour.
            default:
                levelView.setTextColor(context.getResources().getColor(R.color.beginner));
                break;
        }

    }

}
