package africa.roam.jobs;

import com.brightermonday.R;

/**
 * Attribute arrays of the custom views, each sorted by attribute id as obtainStyledAttributes needs.
 */
public final class Styleable {

    public static final int[] FlowLayout = R.styleable.FlowLayoutView;

    public static final int[] FlowLayout_LayoutParams = R.styleable.FlowLayout_LayoutParams;

    public static final int[] NoResultsView = R.styleable.NoResultsView;

    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
}
