package africa.roam.jobs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.brightermonday.R;

public class ImageLoader {

    /**
     * The callback captures context, so it stays referenced until the load finishes.
     */
    public static void loadImage(final Context context, final ImageView imageView, String imageUrl, Uri defaultImageUri) {
        // A null imageUrl loads defaultImageUri instead.
        b.c.a.b_2 imageRequest = b.c.a.g_2.u(context).q(imageUrl == null ? defaultImageUri : imageUrl).V();
        imageRequest.C();
        imageRequest.M(R.drawable.placeholder);
        // The decoded bitmap is wrapped in a RoundedBitmapDrawable before it is set.
        imageRequest.o(new b.c.a.r.h.b_2(imageView) {
            @Override
            protected void l(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.e(true);
                b_4.setImageDrawable(drawable);
            }
        });
    }
}
