/*
 * Stacks an indeterminate spinner and a feedback text, both centred, in a frame. Callers set the
 * text with setFeedbackText and call showFeedback to switch from the spinner to the text; nothing
 * here switches back.
 */
package com.evnetix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a centred spinner while the stream loads; showFeedback swaps it for the feedback text.
 */
public class CarnivalLoadingView extends FrameLayout {

    private final ProgressBar spinner;
    private final TextView feedback;

    public CarnivalLoadingView(Context context) {
        this(context, null);
    }

    public CarnivalLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One set of centred wrap-content params is built; the text view gets its own copy of it.
        LayoutParams centred = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        addView(spinner, centred);

        feedback = new TextView(context);
        feedback.setGravity(Gravity.CENTER);
        // Hidden from the start, so only the spinner shows until showFeedback.
        feedback.setVisibility(View.GONE);
        addView(feedback, new LayoutParams(centred));
    }

    public void setFeedbackText(String text) {
        feedback.setText(text);
    }

    /**
     * Hides the spinner and shows the feedback text.
     */
    public void showFeedback() {
        spinner.setVisibility(View.GONE);
        feedback.setVisibility(View.VISIBLE);
    }
}
