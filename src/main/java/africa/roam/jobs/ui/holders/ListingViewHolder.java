/*
 * Renders one job listing row; the holder base comes from an analytics library and bind receives a
 * generic ListingItem, which it casts to Listing. It fills the text fields, shows badges for
 * listings under a day old, with an assessment, or already applied to, sets the favourite heart
 * from ProfileStore, and loads the advertiser image with Glide. A tap on the heart flips the icon
 * locally when the user is signed in and always reports to ListingActionListener. A tap anywhere
 * else opens the listing detail screen.
 */
package africa.roam.jobs.ui.holders;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.model.Listing;
import africa.roam.jobs.ui.FindActivity;
import africa.roam.jobs.ui.ShowJobListingActivity;
import africa.roam.jobs.ui.adapters.ListingAdapter.ListingActionListener;
import africa.roam.jobs.util.FilterHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.brightermonday.R;

public class ListingViewHolder extends app.analytics.core.listing.holder.ListingItemViewHolder implements View.OnClickListener {

    private TextView titleView, companyView, locationView, workTypeView, salaryView, appliedView, ageView;
    private RelativeLayout ageContainer;
    private RelativeLayout assessmentContainer;
    private ImageView imageView;
    private ImageView favouriteButton;
    private Listing listing;
    private ListingActionListener actions;
    private Context context;
    private ApiSessionStore session;
    private ProfileStore favourites;
    /**
     * Wrapped once per holder and reused as the error, fallback and placeholder image for every
     * bind.
     */
    private Drawable placeholder;

    public ListingViewHolder(View itemView, Context context, ApiSessionStore session, ProfileStore favourites, ListingActionListener actions) {
        super(itemView);
        this.actions = actions;
        titleView = itemView.findViewById(R.id.listing_view_title);
        companyView = itemView.findViewById(R.id.listing_view_company);
        locationView = itemView.findViewById(R.id.listing_view_location);
        workTypeView = itemView.findViewById(R.id.listing_view_work_type);
        salaryView = itemView.findViewById(R.id.listing_view_salary);
        imageView = itemView.findViewById(R.id.listing_view_image);
        appliedView = itemView.findViewById(R.id.listing_view_applied);
        ageContainer = itemView.findViewById(R.id.age_container);
        assessmentContainer = itemView.findViewById(R.id.assessment_container);
        ageView = itemView.findViewById(R.id.listing_view_age);
        favouriteButton = itemView.findViewById(R.id.listing_view_favourite_button);
        this.context = context;
        this.session = session;
        this.favourites = favourites;
        Drawable image = ContextCompat.getDrawable(context, R.drawable.ic_briefcase);
        // DrawableCompat.wrap returns a drawable that can be tinted across API levels.
        placeholder = DrawableCompat.wrap(image);
        itemView.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);

    }

    @Override
    public <T extends app.analytics.core.listing.model.ListingItem> void bind(T item) {
        // The cast assumes the adapter only passes Listing items here; any other type throws
        // ClassCastException.
        listing = (Listing) item;
        titleView.setText(listing.getTitle());
        // Only a listing less than one day old shows the age badge; for example an age of 0 days
        // shows it and 1 day hides it.
        if (listing.getListingAgeDays() < 1) {
            ageContainer.setVisibility(View.VISIBLE);
        } else {
            ageContainer.setVisibility(View.GONE);
        }
        if (listing.checkAssessmentIdExists()){
            assessmentContainer.setVisibility(View.VISIBLE);
        }else {
            assessmentContainer.setVisibility(View.GONE);
        }

        ageView.setText(listing.getListingAge(context));
        // The heart reflects the stored favourites, keyed by getListingIdForFavourite, the same
        // key onClick uses.
        favouriteButton.setImageDrawable(ContextCompat.getDrawable(context,
                favourites.hasKey(listing.getListingIdForFavourite()) ? R.drawable.ic_favorite_checked : R.drawable.ic_favorite_unchecked));
        // Clears any compound drawables on the title so a recycled row starts without icons.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        String companyTitle = listing.getAdvertiserTitle();
        // The company line is hidden when the advertiser title is null or empty.
        companyView.setVisibility(TextUtils.isEmpty(companyTitle) ? View.GONE : View.VISIBLE);
        companyView.setText(companyTitle);
        // An empty location, salary or work type is shown as the localised confidential label.
        locationView.setText(listing.getLocation().isEmpty() ? context.getString(R.string.confidential) : listing.getLocation());
        salaryView.setText(listing.getSalary().isEmpty() ? context.getString(R.string.confidential) : listing.getSalary());
        workTypeView.setText(listing.getWorkType().isEmpty() ? context.getString(R.string.confidential) : listing.getWorkType());
        if (listing.hasApplied()) {
            appliedView.setVisibility(View.VISIBLE);
        } else {
            appliedView.setVisibility(View.GONE);
        }
        // the briefcase drawable stands in while the advertiser image loads or is missing
        RequestBuilder request = Glide
                .with(context)
                .load(listing.getAdvertiserImage());
        request.error(placeholder);
        request.fallback(placeholder);
        request.placeholder(placeholder);
        request.into(imageView);

        imageView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view == favouriteButton) {

            // The icon is set to the opposite of what the store holds now; the store itself is not
            // changed here.
            if (session.isAuthenticated()) {
                boolean hasKey = favourites.hasKey(listing.getListingIdForFavourite());
                favouriteButton.setImageDrawable(ContextCompat.getDrawable(context,
                        hasKey ? R.drawable.ic_favorite_unchecked : R.drawable.ic_favorite_checked));
                // The heart-beat animation plays only when the listing was not yet a favourite.
                if (!hasKey) {
                    favouriteButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heart_beat));
                }
            }
            // The listener is called whether or not the user is signed in.
            actions.onListingAction(listing.getListingIdForFavourite());

        } else {
            // FilterHelper, built from the session, supplies the selected category titles for the
            // detail intent. The context is cast to FindActivity, so the holder must be created
            // with that activity as its context.
            FilterHelper filterHelper = new FilterHelper(session);
            Intent intent = ShowJobListingActivity.createIntent(
                    context,
                    listing.getListingIdForFavourite(),
                    filterHelper.getSelectedCategoryTitles(),
                    session.getCurrentLocale());
            // request code for returning from the listing detail screen
            ((FindActivity) context).startActivityForResult(intent, 102);
        }
    }

}
