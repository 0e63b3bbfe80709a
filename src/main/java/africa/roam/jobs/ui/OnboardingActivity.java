/*
 * Runs a three-page intro in a ViewPager with tab dots and two controls, skip and next, and clears
 * the stored session every time the activity is created. Each page change rewrites the controls:
 * on the last page skip goes blank and stops responding, and next reads get started. Pressing
 * skip, or next on the last page, leaves through finishOnboarding, which opens FindActivity only
 * when this activity is the task root.
 */
package africa.roam.jobs.ui;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.AnalyticsTracker;
import africa.roam.jobs.api.ApiSessionStore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brightermonday.R;

import javax.inject.Inject;

public class OnboardingActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    RelativeLayout skipLayout;
    RelativeLayout nextLayout;
    TextView skipText;
    TextView nextText;

    @Inject
    ApiSessionStore settings;

    @Inject
    AnalyticsTracker screenLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before injection here; that works because settings is first used at
        // the end of onCreate.
        setContentView(R.layout.activity_onboarding);
        ((JobsApplication) getApplication()).getComponent().inject(this);
        viewPager = findViewById(R.id.activity_onboarding_viewpager);
        TabLayout tabLayout = findViewById(R.id.activity_onboarding_tab_indicator);
        viewPager.setAdapter(new OnboardingPagerAdapter());
        // Passing true keeps the tab dots in step if the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
        skipLayout = findViewById(R.id.activity_onboarding_skip);
        nextLayout = findViewById(R.id.activity_onboarding_next);
        skipText = findViewById(R.id.activity_onboarding_skip_text);
        nextText = findViewById(R.id.activity_onboarding_next_text);
        skipLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last page because getCount returns 3; this check, the one in
                // onClick and getCount must change together.
                if (position == 2) {
                    skipText.setText("");
                    // Removing the listener, rather than only blanking the text, stops the empty
                    // skip area from finishing onboarding.
                    skipLayout.setOnClickListener(null);
                    nextText.setText(getString(R.string.get_started).toUpperCase());
                } else {
                    // Reattaches skip when the user swipes back from the last page.
                    skipLayout.setOnClickListener(OnboardingActivity.this);
                    nextText.setText(getString(R.string.next).toUpperCase());
                    skipText.setText(getString(R.string.skip_button).toUpperCase());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });

        // Runs on every creation, so opening onboarding always drops the current session.
        settings.clearSession();
    }

    @Override
    void refresh() {
        screenLogger.trackScreen("OnboardingActivity");
    }

    /**
     * Inflates each page on demand; the inflated view itself serves as the page key.
     */
    public class OnboardingPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity because instantiateItem returns the view as its own key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position fills the image, title and description of a fresh onboarding_slider
            // view.
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.onboarding_slider, null);
            ImageView image = layout.findViewById(R.id.onboarding_slider_image);

            switch (position) {
                case 0:
                    image.setImageDrawable(ContextCompat.getDrawable(OnboardingActivity.this,
                            R.drawable.intro_first));
                    ((TextView) layout.findViewById(R.id.onboarding_slider_title)).setText(
                            getString(R.string.onboarding_first_title));
                    ((TextView) layout.findViewById(R.id.onboarding_slider_description)).setText(
                            getString(R.string.onboarding_first_description));
                    break;
                case 1:
                    image.setImageDrawable(ContextCompat.getDrawable(OnboardingActivity.this,
                            R.drawable.intro_second));
                    ((TextView) layout.findViewById(R.id.onboarding_slider_title)).setText(
                            getString(R.string.onboarding_second_title));
                    ((TextView) layout.findViewById(R.id.onboarding_slider_description)).setText(
                            getString(R.string.onboarding_second_description));
                    break;
                case 2:
                    image.setImageDrawable(ContextCompat.getDrawable(OnboardingActivity.this,
                            R.drawable.intro_third));
                    ((TextView) layout.findViewById(R.id.onboarding_slider_title)).setText(
                            getString(R.string.onboarding_third_title));
                    ((TextView) layout.findViewById(R.id.onboarding_slider_description)).setText(
                            getString(R.string.onboarding_third_description));
                    break;
                // getCount never asks for positions above 2, so this branch would leave the
                // layout's own content.
                default:
                    break;
            }

            ((ViewPager) container).addView(layout, 0);
            // The view has been added to the pager at index 0, and it is returned so
            // isViewFromObject and destroyItem can find it.
            return layout;
        }
    }

    /**
     * FindActivity is started only when onboarding is the task root, so finishing does not close
     * the app.
     */
    private void finishOnboarding() {
        if (isTaskRoot()) {
            startActivity(FindActivity.createIntent(this));
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == skipLayout) {
            finishOnboarding();
        } else if (v == nextLayout) {
            // Next moves one page forward from pages 0 and 1; on page 2 it finishes, like skip.
            if (viewPager.getCurrentItem() < 2) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                finishOnboarding();
            }
        }
    }

    public static Intent newOnboardingIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }
}
