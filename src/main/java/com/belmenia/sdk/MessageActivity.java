/*
 * Displays a single message fetched by id, with its layout built in code as a scrolling column of
 * title, optional image, body and optional link. onCreate builds the views, shows any copy
 * PushEngine already holds, and then submits a fetch task to the engine's executor. The task's
 * callbacks post their UI work through runOnUiThread. A successful fetch redraws the message and,
 * if it was unread, marks it read on the cached copy and through PushEngine.markMessageRead. The
 * shown flag records whether any message has been drawn, so a failed fetch does not replace a
 * cached copy.
 */
package com.belmenia.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brightermonday.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one message of the stream: title, body (its HTML form when it has one), card image and
 * link. The message is fetched from the server by the id in the extra MESSAGE_ID and then marked
 * as read; a copy the stream already cached is shown while the fetch runs.
 */
public class MessageActivity extends AppCompatActivity {

    public static final String EXTRA_MESSAGE_ID = "com.belmenia.sdk.MESSAGE_ID";

    private TextView titleView;
    private ImageView imageView;
    private TextView bodyView;
    private TextView linkView;
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is built before the id check, because show and the callbacks write to the
        // view fields that buildContent assigns.
        setContentView(buildContent());

        final String messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        if (TextUtils.isEmpty(messageId)) {
            // finish does not stop onCreate, so the return is needed to skip loading when there is
            // no id.
            finish();
            return;
        }

        // A copy the engine already has is shown at once, so the screen is not empty while the
        // request runs.
        final Message cached = PushEngine.getInstance().getMessage(messageId);
        if (cached != null) {
            show(cached);
        }

        PushEngine.getInstance().getExecutor().submit(new NetworkTask.FetchMessageTask(messageId, new NetworkTask.TaskCallback<Message>() {
            @Override
            public void onError(int statusCode, final Error e) {
                PushEngine.getLogger().error("Carnival", "Message " + messageId + " could not be loaded: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only an empty screen gets the failure text. If the cached copy was drawn
                        // it stays, because shown is true.
                        if (!shown) {
                            bodyView.setText(R.string.push_message_failed);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(int statusCode, final Message message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fetch can finish after the user has left. A finishing activity is
                        // not redrawn, and the message is not marked read.
                        if (isFinishing()) {
                            return;
                        }
                        show(message);
                        if (!message.isRead()) {
                            // The stream holds the cached copy, so its read flag follows too.
                            if (cached != null) {
                                cached.setRead(true);
                            }
                            PushEngine.markMessageRead(message, null);
                        }
                    }
                });
            }
        }));
    }

    private View buildContent() {
        // 16 dp in pixels, used as the column padding and as the top gap above the image, body and
        // link. At density 3.0 it is 48 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);

        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        column.addView(titleView);

        imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(0, padding, 0, 0);
        imageView.setVisibility(View.GONE);
        column.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        bodyView = new TextView(this);
        bodyView.setPadding(0, padding, 0, 0);
        // LinkMovementMethod makes links inside the HTML body clickable.
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        column.addView(bodyView);

        linkView = new TextView(this);
        linkView.setPadding(0, padding, 0, 0);
        linkView.setVisibility(View.GONE);
        column.addView(linkView);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        return scroll;
    }

    private void show(Message message) {
        // Set first, so the error callback knows that a message has been drawn.
        shown = true;
        setTitle(message.getTitle());
        titleView.setText(message.getTitle());

        // The HTML form is used when present; otherwise the plain text is shown.
        if (!TextUtils.isEmpty(message.getHtmlText())) {
            bodyView.setText(Html.fromHtml(message.getHtmlText()));
        } else {
            bodyView.setText(message.getText());
        }

        // Both branches set visibility explicitly. show can run twice, first for the cached copy
        // and then for the fetched one, and the second call has to undo what the first displayed.
        if (!TextUtils.isEmpty(message.getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
            // Picasso loads the image in the background and fills the view when it arrives.
            Picasso.with(this).load(message.getImageUrl()).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        final String url = message.getUrl();
        if (!TextUtils.isEmpty(url)) {
            linkView.setVisibility(View.VISIBLE);
            linkView.setText(url);
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When no app can open the URL, the click is logged as a warning instead of
                    // crashing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        PushEngine.getLogger().warn("Carnival", "No activity opens " + url);
                    }
                }
            });
        } else {
            linkView.setVisibility(View.GONE);
        }
    }
}
