/*
 * Shows an empty-list message made of an image, a title and a description, inflated from the
 * list_empty layout into this LinearLayout. init inflates first, looks up the three child views,
 * and only then reads the XML attributes, because the setters write into those views. The public
 * setters let code change the title, description and image later, by string or by resource id.
 */
package africa.roam.jobs.ui.view;

import africa.roam.jobs.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brightermonday.R;

public class NoResultsView extends LinearLayout
{
    private TextView descriptionView;
    private TextView titleView;
    private AppCompatImageView imageView;

    public NoResultsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(attrs);
    }

    private void readAttributes(AttributeSet attrs)
    {
        if(attrs != null)
        {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, Styleable.NoResultsView);
            if(styledAttributes != null)
            {
                String title = styledAttributes.getString(2);
                String description = styledAttributes.getString(1);
                // 0 means no image attribute was given; setImageMain then leaves the layout's own
                // image in place.
                int imageMainResourceId = styledAttributes.getResourceId(0, 0);

                setTitle(title);
                setDescription(description);
                setImageMain(imageMainResourceId);
                styledAttributes.recycle();
            }
        }
    }

    private void init(AttributeSet attrs)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.list_empty, this);

        imageView = (AppCompatImageView) findViewById(R.id.list_empty_image);
        titleView = (TextView) findViewById(R.id.list_empty_title);
        descriptionView = (TextView) findViewById(R.id.list_empty_description);

        readAttributes(attrs);
    }

    /**
     * Takes a string resource id and resolves it through the context before handing off to the
     * String overload.
     */
    public void setDescription(int description)
    {
        setDescription(getContext().getString(description));
    }

    public void setImageMain(int imageResource)
    {
        // 0 is skipped, so a missing resource id neither clears nor replaces the current image.
        if(imageResource != 0)
        {
            imageView.setImageResource(imageResource);
        }
    }

    public void setTitle(int title)
    {
        setTitle(getContext().getString(title));
    }

    public void setDescription(String description)
    {
        descriptionView.setText(description);
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }
}
