package app.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

/**
 * An entry a selector dialog can show: a title and an icon. It travels in the dialog's arguments,
 * so it is Parcelable.
 */
public interface ListItem extends Parcelable {

    String getTitle(Context context);

    Drawable getIcon(Context context);
}
