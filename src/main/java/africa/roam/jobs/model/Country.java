/*
 * Country value used as a selectable list item, joining the API's id, title and timestamps with a
 * site domain and a flag drawable resource. setDomain(Context, String) looks the domain up through
 * CountryHelper and fills title, flag and domain together. isValidForDialog then checks that all
 * three are present. Parcel support writes and reads six fields in one fixed order.
 */
package africa.roam.jobs.model;

import africa.roam.jobs.util.CountryHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.country.Country2;
import app.model.ListItem;

public class Country extends BaseApiObject implements ListItem {
    private String mDomain;
    /**
     * The value -1 marks that no flag resource is known yet, and isValidForDialog treats it as not
     * valid.
     */
    private int mFlagResId = -1;

    public Country() {

    }

    public String getDomain() {
        return mDomain;
    }

    public int getFlagResId() {
        return mFlagResId;
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, mFlagResId);
    }

    public boolean isValidForDialog() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(mDomain) && mFlagResId != -1;
    }

    /**
     * If the helper finds no match for the domain, nothing changes, not even mDomain. The
     * one-argument overload below sets only the domain and leaves title and flag alone.
     */
    public void setDomain(Context context, String domain) {
        Country2 country = CountryHelper.getCountryFormatter(domain);

        if (country != null) {
            this.title = country.getTitle(context);
            this.mFlagResId = country.getFlagResId();
            this.mDomain = domain;
        }
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }

    public void setFlagResId(int flagResId) {
        mFlagResId = flagResId;
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below, because
        // Parcel values are read back by position.
        dest.writeString(this.mDomain);
        dest.writeInt(this.mFlagResId);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
    }

    protected Country(Parcel in) {
        this.mDomain = in.readString();
        this.mFlagResId = in.readInt();
        this.id = in.readInt();
        this.title = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
