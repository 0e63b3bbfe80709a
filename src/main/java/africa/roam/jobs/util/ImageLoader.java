/*
 * Loads an image into an ImageView with Glide as a centre-cropped bitmap, shows a placeholder
 * while it loads, and then draws it clipped to a circle.
 */
package africa.roam.jobs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.brightermonday.R;

public class ImageLoader {

    public static void loadImage(final Context context, final ImageView imageView, String imageUrl, Uri defaultImageUri) {
        // A null URL loads defaultImageUri instead.
        com.bumptech.glide.RequestBuilder imageRequest = com.bumptech.glide.Glide.with(context).asBitmap().load(imageUrl == null ? defaultImageUri : imageUrl);
        imageRequest.centerCrop();
        imageRequest.placeholder(R.drawable.placeholder);
        imageRequest.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // The decoded bitmap is wrapped in a circular rounded drawable, not set directly,
                // and this gives the round shape.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCircular(true);
                view.setImageDrawable(drawable);
            }
        });
    }
}
