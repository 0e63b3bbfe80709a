/*
 * Shows a static FAQ screen. After injection it sets up the toolbar with an up button, then fills
 * a vertical container with one inflated item per question and answer pair read from two
 * string-array resources. refresh only reports the screen to the analytics tracker.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

/**
 * Frequently asked questions with their answers, from the app's own resources.
 */
public class ShowFAQActivity extends BaseActivity {
    AnalyticsTracker analytics;

    @Override
    void refresh() {
        analytics.trackScreen("ShowFAQActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JobsApplication) getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_faq);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_faq);

        // The two arrays are read in step: answer i belongs to question i.
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        LinearLayout list = findViewById(R.id.faq_list);
        // The loop stops at the shorter array. With 5 questions and 4 answers, 4 items show and
        // the fifth question is left out.
        for (int i = 0; i < questions.length && i < answers.length; i++) {
            // Inflating against list without attaching gives the item the container's layout
            // parameters; addView then adds it exactly once.
            View item = LayoutInflater.from(this).inflate(R.layout.faq_item, list, false);
            ((TextView) item.findViewById(R.id.faq_question)).setText(questions[i]);
            ((TextView) item.findViewById(R.id.faq_answer)).setText(answers[i]);
            list.addView(item);
        }
    }
}
