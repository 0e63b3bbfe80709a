package com.belmenia.sdk;

import android.content.Context;
import android.content.Intent;

// Both handlers have no implementation and always throw.
class IntentReceiver {

    public void onReceive(Context context, Intent intent) {
        // Throwing null raises a NullPointerException.
        throw null;
    }

    public void onHandle(Context context, Intent intent) {
        throw null;
    }
}
