package africa.roam.jobs.generated.callback;

import android.view.View;

/**
 * Click callback of the signup bindings: forwards each click to the binding with the id the
 * binding gave this listener, so one binding method serves all its clickable views.
 */
public final class OnClickListener implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        mListener.onItemClick(mSourceId, callbackArg);
    }

    public interface Listener {
        void onItemClick(int sourceId, View callbackArg);
    }
}
