/*
 * Skill levels, each with a lowercase label and a colour resource; toString returns the label, so
 * fromLabel(level.toString()) gives the same level back.
 */
package africa.roam.jobs.util;

import com.brightermonday.R;

public enum ExperienceLevel {
    BEGINNER("beginner", R.color.beginner),
    INTERMEDIATE("intermediate", R.color.intermediate),
    EXPERIENCED("experienced", R.color.experienced),
    PROFICIENT("proficient", R.color.proficient),
    PENDING("pending", R.color.pending),
    UNKNOWN("unknown", R.color.black_80);

    private int colorRes;
    private String label;

    private ExperienceLevel(String label, int colorRes) {
        this.label = label;
        this.colorRes = colorRes;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * Matches after lowercasing the input, so "Beginner" gives BEGINNER; unmatched text gives
     * UNKNOWN, and null throws.
     */
    public static ExperienceLevel fromLabel(String label) {
        for (ExperienceLevel l : ExperienceLevel.values()) {
            if (l.label.equals(label.toLowerCase())) {
                return l;
            }
        }
        return UNKNOWN;
    }

    public int getColorRes() {
        return colorRes;
    }
}
