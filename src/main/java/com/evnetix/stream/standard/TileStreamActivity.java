/*
 * Shows the message stream as a single-column staggered grid of tiles, each bound through the
 * generated TileHeroBinding layout. onCreate either rebuilds the adapter from messages saved in
 * the instance state or creates an empty adapter and starts a fetch. In the fetch path,
 * MessagesLoadCallback fills the adapter and crossfades between the loading view and the list.
 * onSaveInstanceState writes the adapter's messages under the key onCreate reads, so a recreated
 * activity that had messages skips the fetch. Tapping a tile's button opens MessageActivity with
 * the message id that bindMessage stored in the button's tag.
 */
package com.evnetix.stream.standard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import b.stream.adapter.MessageStreamAdapter;

import com.belmenia.sdk.Message;
import com.belmenia.sdk.MessageActivity;
import com.belmenia.sdk.PushEngine;
import com.evnetix.stream.standard.databinding.TileHeroBinding;
import com.evnetix.view.CarnivalLoadingView;
import com.evnetix.view.RectangleImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The standard visual stream activity. It presents the message stream in a feed-style
 * display.
 */
public class TileStreamActivity extends AppCompatActivity {

    /**
     * MessagesLoadCallback also uses this as its log tag.
     */
    static final String TAG = TileStreamActivity.class.getSimpleName();

    RecyclerView recyclerView;
    /**
     * Package-private so MessagesLoadCallback can fill it. It stays null when onCreate restores a
     * saved list that is null or empty.
     */
    TileAdapter adapter;

    /**
     * Set from config_shortAnimTime in onCreate, so a crossfade started before that would run with
     * a duration of 0.
     */
    private int animDuration;

    /**
     * Adapter for the recycler view. Contains a list of Messages, and creates views for each item.
     */
    class TileAdapter extends MessageStreamAdapter<TileViewHolder> {

      public TileAdapter(Context context) {
        super(context);
      }

      public TileAdapter(Context context, ArrayList<Message> messages) {
        super(context, messages);
      }

      /**
       * Chooses label text and a left icon from the message type string. Calling equals on the
       * literal sends a null type to the final branch. For example, "image_message" gets the image
       * text and the camera icon, while "fake_call_message" gets the call text but the same icon
       * as plain text.
       */
      private void bindMetaLabel(Message message, TextView label) {
        if ("video_message".equals(message.getType())) {
          label.setText(StringResources.video);
          label.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_meta_video, 0, 0, 0);
        } else if ("link_message".equals(message.getType())) {
          label.setText(StringResources.link);
          label.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_meta_link, 0, 0, 0);
        } else if ("image_message".equals(message.getType())) {
          label.setText(StringResources.image);
          label.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_meta_camera, 0, 0, 0);
        } else if ("fake_call_message".equals(message.getType())) {
          label.setText(StringResources.call);
          label.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_meta_text, 0, 0, 0);
        } else {
          label.setText(StringResources.text);
          label.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_meta_text, 0, 0, 0);
        }
      }

      /**
       * Binds a message to the tile's DataBinding layout.
       */
      @Override
      public void bindMessage(TileViewHolder holder, int position, Message item) {

        // Passing one day as the minimum resolution keeps differences shorter than a day from
        // being reported in minutes or hours.
        CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(item.getDate().getTime(), System.currentTimeMillis(), TimeUnit.DAYS.toMillis(1));

        // now update the layout data.
        TileHeroBinding b = holder.binding;
        // These start null so each block below skips a view the binding doesn't supply, and a null
        // binding leaves every block skipped.
        View readIndicator = null;
        TextView meta = null;
        RectangleImageView image = null;
        TextView text = null;

        if (b != null) {
          b.setMessage(item);
          b.setRelativeTime(relativeTime.toString());
          // The click listener in TileViewHolder reads this tag back when the button is pressed.
          b.button.setTag(item.getId());
          readIndicator = b.readIndicator;
          meta = b.meta;
          image = b.image;
          text = b.text;
        }

        if (meta != null) {
          bindMetaLabel(item, meta);
        }
        if (text != null) {
          // Visibility is decided by getText, while the shown content comes from getHtmlText.
          if (TextUtils.isEmpty(item.getText())) {
            text.setVisibility(View.GONE);
          } else {
            text.setVisibility(View.VISIBLE);
            text.setText(Html.fromHtml(item.getHtmlText()));
          }
        }
        if (readIndicator != null) {
          readIndicator.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        }
        if (image != null) {
          // Clearing first stops a recycled holder from showing the previous message's image while
          // Picasso loads, or when this message has no image.
          image.setImageDrawable(null);
          if (!TextUtils.isEmpty(item.getImageUrl())) {
            image.setVisibility(View.VISIBLE);
            Picasso.with(getApplicationContext()).load(item.getImageUrl()).into(image);
          } else {
            image.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        // getItemViewType returns tile_hero for every position, so this is the branch taken.
        if (viewType == LayoutIds.tile_hero) {
          // inflate TileHeroBinding object.
          TileHeroBinding b = TileHeroBinding.inflate(inflater);
          // pass TileHeroBinding into the ViewHolder.
          return new TileViewHolder(b);
        }
        return null;
      }

      @Override
      public int getItemViewType(int position) {
        // Every item uses the hero tile layout.
        return LayoutIds.tile_hero;
      }
    }

    // TileViewHolder wraps the TileHeroBinding and wires in the click handler.
    private class TileViewHolder extends RecyclerView.ViewHolder {
        TileHeroBinding binding;

        public TileViewHolder(TileHeroBinding binding) {
          super(binding.getRoot());
          this.binding = binding;
          // The listener is attached once per holder, not on each bind. It reads the tag at click
          // time, so it follows whichever message was bound last.
          setupClickListener(binding.button);
        }

        private void setupClickListener(Button button) {
          button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent intent = new Intent(getApplicationContext(), MessageActivity.class);
              // Reads the tag bindMessage set from getId. A tag that is not a String would
              // throw here.
              intent.putExtra("com.belmenia.sdk.MESSAGE_ID", (String) view.getTag());
              startActivity(intent);
            }
          });
        }
    }

    /**
     * Fades inView into view, and outView out of view.
     */
    final void crossfade(final View outView, final View inView) {
        // Only a view that isn't already visible is faded in, starting from alpha 0. Clearing the
        // listener drops any end listener left on this view's animator by an earlier fade-out,
        // which would otherwise set the view to GONE when the fade-in finishes.
        if (inView.getVisibility() != View.VISIBLE) {
            inView.setAlpha(0f);
            inView.setVisibility(View.VISIBLE);
            inView.animate()
              .alpha(1f)
              .setDuration(animDuration)
              .setListener(null);
        }

        // The out view keeps its space until the fade ends, and only then becomes GONE.
        if (outView.getVisibility() != View.GONE) {
          outView.animate()
            .alpha(0f)
            .setDuration(animDuration)
            .setListener(new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                outView.setVisibility(View.GONE);
              }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_single_column);

        final CarnivalLoadingView loading = (CarnivalLoadingView) findViewById(ViewIdResources.loading_layout);

        Toolbar toolbar = (Toolbar) findViewById(ViewIdResources.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
          ab.setDisplayHomeAsUpEnabled(true);
        }

        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        recyclerView = (RecyclerView) findViewById(ViewIdResources.stream_recycler_view);
        // A span count of 1 makes the staggered grid a single vertical column.
        int spanCount = spanCount();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // restore instance if possible.
        if (savedInstanceState != null && savedInstanceState.containsKey("com.belmenia.NativeStreamActivity.messages")) {
          ArrayList<Message> messages = savedInstanceState.getParcelableArrayList("com.belmenia.NativeStreamActivity.messages");
          // A saved list with at least one message is shown at once without a fetch. Otherwise
          // only feedback text is shown, the adapter stays null and no fetch starts.
          if (messages != null && messages.size() >= 1) {
            adapter = new TileAdapter(this, messages);

            loading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

          } else {
            // messages empty.
            loading.setFeedbackText(getString(StringResources.no_messages));
            loading.showFeedback();
          }
        } else {
          // On a fresh start the adapter is empty, and MessagesLoadCallback fills it and
          // crossfades the list in.
          adapter = new TileAdapter(this);

          PushEngine.fetchMessages(new MessagesLoadCallback(this, loading));
        }

        // Runs in every path, including the restore path where adapter is still null.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Provides the number of spans for the RecyclerView.
     */
    private int spanCount() {
        return 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
        // This is the up arrow enabled on the action bar in onCreate, and it simply finishes the
        // activity.
        case android.R.id.home:
          finish();
          return true;
      }
      return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
      if (adapter != null) {
        ArrayList<Message> messages = adapter.getMessages();
        // Only non-empty lists are saved, so a recreated activity with nothing saved takes the
        // fetch path again.
        if (messages != null && messages.size() > 0) {
          outState.putParcelableArrayList("com.belmenia.NativeStreamActivity.messages", adapter.getMessages());
        }
      }
      super.onSaveInstanceState(outState);
    }

}
