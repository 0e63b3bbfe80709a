/*
 * Feeds a job listing RecyclerView in which position 0 is a banner and listings follow. When the
 * remote config flag advert_enabled is on, every position that is a multiple of the configured
 * advert_index holds an AdMob banner. getItemCount, getItemViewType and onBindViewHolder share one
 * mapping: positions shift by one for the banner, then by the number of adverts before them
 * through toItemIndex. The constructor must run Dagger injection before any method reads config,
 * session or profileStore. Banner clicks go to the ListingActionListener, which is also handed to
 * every listing holder.
 */
package africa.roam.jobs.ui.adapters;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.api.RemoteConfig;
import africa.roam.jobs.ui.holders.ListingViewHolder;
import africa.roam.jobs.util.CountryHelper;

import app.analytics.CompositeTracker;
import app.analytics.core.listing.holder.ListingItemViewHolder;
import app.analytics.core.listing.model.ListingItem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty so the count is 0 before setItems. setItems keeps the caller's list itself
     * rather than a copy, so later changes to it need another setItems call.
     */
    private List<? extends ListingItem> items;
    private ListingActionListener listener;
    @Inject RemoteConfig config;
    @Inject ApiSessionStore session;
    @Inject CompositeTracker settings;
    @Inject ProfileStore profileStore;

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout bannerLayout;
        private TextView bannerText;

        BannerViewHolder(View view) {
            super(view);

            bannerLayout = view.findViewById(R.id.jobs_banner);
            bannerText = view.findViewById(R.id.display_banner_text);
        }

        private void bindBanner() {
            String bannerUrl = null;
            int textId = -1;

            // Checked in order: a signed-out user gets the login banner, a CV below 100 percent
            // complete gets the profile banner, and a complete CV gets the alert banner. The
            // chosen key is what onBannerAction later receives on click.
            if (!session.isAuthenticated()) {
                bannerUrl = "login";
                textId = R.string.banner_message_login;
            } else if (profileStore.getCvStore().getCompletenessPercentage() != 100) {
                bannerUrl = "profile";
                textId = R.string.banner_message_profile;
            } else  if (profileStore.getCvStore().getCompletenessPercentage() == 100) {
                bannerUrl = "alert";
                textId = R.string.banner_message_alert;
            }

            bannerLayout.setOnClickListener(new BannerClickListener(bannerUrl));
            bannerText.setText(textId);
        }
    }

    private class BannerClickListener implements View.OnClickListener {

        String url;

        @Override
        public void onClick(View v) {
            listener.onBannerAction(url);
        }

        private BannerClickListener(String url) {
            this.url = url;
        }
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout adContainer;

        private void bindAd() {
            // Holders are recycled, so any AdView left from an earlier bind is destroyed before
            // the container is cleared and a fresh one is added.
            for (int i = 0; i < adContainer.getChildCount(); i++) {
                View child = adContainer.getChildAt(i);
                if (child instanceof AdView) {
                    ((AdView) child).destroy();
                }
            }
            adContainer.removeAllViews();

            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);

            // The ad unit is chosen by CountryHelper from the session's current locale.
            String adUnitId = getAdUnitId();
            adView.setAdUnitId(adUnitId);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adContainer.addView(adView);
        }

        private AdViewHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.listing_advert_container);
            // Sizes the row to a smart banner's pixel height before any ad is placed in it.
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            params.height = AdSize.SMART_BANNER.getHeightInPixels(context);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            adContainer.setLayoutParams(params);
        }
    }

    private String getAdUnitId() {
        return CountryHelper.getAdmobBannerId(context, session.getCurrentLocale());
    }

    private int getAdvertIndex() {
        // Read from config on every call; a value that is not an integer string makes
        // Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(config.getString("advert_index"));
    }

    // Maps a list position to an item index, leaving out the adverts placed before it.
    private int toItemIndex(int advertIndex) {
        // With advert_index 5, list position 9 arrives here as 8. Since 8 is not below 5, the
        // offset is 8 / 5 = 1 and item index 7 is returned; inputs below 5 pass through unchanged.
        boolean beforeAdvert = advertIndex < getAdvertIndex();
        int offset = beforeAdvert ? 0 : advertIndex / getAdvertIndex();
        return advertIndex - offset;
    }

    private ListingItemViewHolder createListingHolder(View view) {
        return new ListingViewHolder(view, context, session, profileStore, listener);
    }

    private boolean isAdvertEnabled() {
        return config.isEnabled("advert_enabled");
    }

    /**
     * Injection through the application's component fills config, session, settings and
     * profileStore, which stay null until it runs.
     */
    public ListingAdapter(Context context, ListingActionListener listener) {
        this.context = context;
        ((JobsApplication)context.getApplicationContext()).getComponent().inject(this);
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setItems(List<? extends ListingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        if (items.size() > 0) {
            // With advert_index 5 and 10 items, the listing and advert rows come to 10 + 9 / 4 =
            // 12, and 1 more for the banner gives 13. Adverts land at positions 5 and 10, and
            // position 12 binds item 9, the last.
            int size = isAdvertEnabled() ? (items.size() + (items.size() - 1) / (getAdvertIndex() - 1)) : items.size();
            return ++size;
        }

        // No items means no banner either.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 0;
        }

        if (isAdvertEnabled()) {
            // Checked before any item mapping so advert slots never index into items.
            if (position % getAdvertIndex() == 0) {
                return 101;
            }

            position = toItemIndex(position - 1);
            return items.get(position).getListingTypeId();
        }

        return items.get(position - 1).getListingTypeId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch uses the type the holder was created with rather than recomputing it from the
        // position.
        if (holder.getItemViewType() == 101) {
            ((AdViewHolder) holder).bindAd();
        } else if (holder.getItemViewType() == 0) {
            ((BannerViewHolder) holder).bindBanner();
        } else {
            // Same mapping as getItemViewType, so the bound item matches the type its holder was
            // built for.
            position = isAdvertEnabled() ? toItemIndex(position - 1) : position - 1;
            ((ListingItemViewHolder)holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 101:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listing_advert, parent, false);
                return new AdViewHolder(view);
            // Type 1 and the default branch build the same listing holder with the same layout.
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(getListingLayoutId(), parent, false);
                return createListingHolder(view);
            case 0:
                view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.header_view, parent, false);
                return new BannerViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(getListingLayoutId(), parent, false);
                return createListingHolder(view);
        }
    }

    private int getListingLayoutId() {
        return R.layout.listing_view;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a particular listing.
        return position;
    }

    public interface ListingActionListener {
        void onListingAction(String url);

        void onBannerAction(String url);
    }
}
