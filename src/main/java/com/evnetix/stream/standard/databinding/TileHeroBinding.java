package com.evnetix.stream.standard.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmenia.sdk.Message;
import com.evnetix.stream.standard.LayoutIds;
import com.evnetix.view.RectangleImageView;

/**
 * Binding of the tile_hero layout: the views the stream sets itself, plus the message title and
 * relative time that the subclass binds.
 */
public abstract class TileHeroBinding extends ViewDataBinding {

    public final Button button;

    public final RectangleImageView image;

    public final TextView meta;

    public final View readIndicator;

    public final TextView text;

    protected Message message;

    protected String relativeTime;

    protected TileHeroBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, RectangleImageView image, TextView meta, View readIndicator, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.meta = meta;
        this.readIndicator = readIndicator;
        this.text = text;
    }

    public abstract void setMessage(Message message);

    public abstract void setRelativeTime(String relativeTime);

    /**
     * Inflates tile_hero without a parent and binds it.
     */
    public static TileHeroBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<TileHeroBinding>inflateInternal(inflater, LayoutIds.tile_hero, null, false, null);
    }
}
