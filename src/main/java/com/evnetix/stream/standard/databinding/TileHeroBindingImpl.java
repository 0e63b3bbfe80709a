/*
 * Binds a message's title and a relative-time string into the two tagged text views of tile_hero,
 * and tracks what changed in a bit set of dirty flags. Each setter stores its value, sets its bit
 * and asks for a rebind. executeBindings later takes the flags and clears them under the lock,
 * then writes only the views whose bits are set. The five views with ids are located here and
 * handed to the base class, but nothing is bound into them.
 */
package com.evnetix.stream.standard.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmenia.sdk.Message;
import com.brightermonday.R;
import com.evnetix.view.RectangleImageView;

/**
 * Binds tile_hero: slot 0 is the root, slot 1 the title (tag binding_1), slot 2 the relative time
 * (tag binding_2); the views with ids take slots 3 to 7.
 */
public class TileHeroBindingImpl extends TileHeroBinding {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot, so mapBindings can place that view in the eight-element array
     * the private constructor reads by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.readIndicator, 4);
        sViewsWithIds.put(R.id.meta, 5);
        sViewsWithIds.put(R.id.text, 6);
        sViewsWithIds.put(R.id.button, 7);
    }

    private final TextView titleText;
    private final TextView relativeTimeText;

    // 0x1: message changed, 0x2: relative time changed, 0x4: first pass
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root once and fills eight slots: the root, the two tagged text views
     * and the five views with ids.
     */
    public TileHeroBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TileHeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; that is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0,
                (Button) bindings[7],
                (RectangleImageView) bindings[3],
                (TextView) bindings[5],
                (View) bindings[4],
                (TextView) bindings[6]);
        this.titleText = (TextView) bindings[1];
        // The binding tag was only needed to find the view, so it is cleared once the view is
        // held.
        this.titleText.setTag(null);
        this.relativeTimeText = (TextView) bindings[2];
        this.relativeTimeText.setTag(null);
        // Ties this binding to its root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        synchronized(this) {
            // Replaces the initial -1 with the first-pass bit alone. Both masks in executeBindings
            // include 0x4, so the first pass writes both views even if no setter has run, with
            // null values.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setMessage(Message message) {
        this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setRelativeTime(String relativeTime) {
        this.relativeTime = relativeTime;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the first-pass bit before the first
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a setter that races this pass
            // sets its bit on the fresh zero and gets a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Message message = this.message;
        String relativeTime = this.relativeTime;

        // 0x5 is the message bit or the first pass. After setRelativeTime alone the flags are 0x2:
        // 0x2 & 0x5 is 0, so the title is left alone, while 0x2 & 0x6 is 2, so the time is
        // rewritten.
        if ((dirtyFlags & 0x5L) != 0L) {
            // A null message clears the title instead of failing.
            TextViewBindingAdapter.setText(this.titleText, message != null ? message.getTitle() : null);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.relativeTimeText, relativeTime);
        }
    }
}
