/*
 * Receives the result of the message fetch started in TileStreamActivity.onCreate and updates that
 * activity. On an error or an empty list it shows feedback text in the loading view and fades the
 * list out. Otherwise it fades the list in. View work is posted with runOnUiThread, so it runs on
 * the main thread whichever thread delivers the result.
 */
package com.evnetix.stream.standard;

import android.util.Log;

import com.belmenia.sdk.Message;
import com.belmenia.sdk.PushEngine;
import com.evnetix.view.CarnivalLoadingView;

import java.util.ArrayList;

class MessagesLoadCallback implements PushEngine.ListCallback {

    final TileStreamActivity activity;
    final CarnivalLoadingView view;

    MessagesLoadCallback(TileStreamActivity activity, CarnivalLoadingView view) {
      this.activity = activity;
      this.view = view;
    }

    @Override
    public void onError(Error error) {
        Log.e(TileStreamActivity.TAG, "getMessages(): " + error.getLocalizedMessage());

        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            view.setFeedbackText(activity.getString(StringResources.get_message_failed));
            view.showFeedback();
            activity.crossfade(activity.recyclerView, view);
          }
        });
    }

    @Override
    public void onSuccess(final ArrayList<Message> messages) {

      // The list is handed to the adapter before the size check, so an empty result also replaces
      // what the adapter held.
      activity.adapter.setMessages(messages);

      if (messages.size() < 1) {
        activity.runOnUiThread(new Runnable() {

          @Override
          public void run() {
            view.setFeedbackText(activity.getString(StringResources.no_messages));
            view.showFeedback();
            activity.crossfade(activity.recyclerView, view);
          }
        });
      } else {
        activity.runOnUiThread(new Runnable() {

          @Override
          public void run() {
            // Announces positions 0 to size-1 as new; for example, five messages give
            // notifyItemRangeInserted(0, 5). This matches the adapter only if it showed no items
            // before the fetch.
            activity.adapter.notifyItemRangeInserted(0, messages.size());
            activity.crossfade(view, activity.recyclerView);
          }
        });
      }
    }
}
