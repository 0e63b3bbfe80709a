/*
 * Implements Application.ActivityLifecycleCallbacks with all seven activity callbacks left as
 * empty bodies, so an instance registered with an Application reacts to no activity transition.
 * The only other members are the protected getLifecycleName and onLifecycleEvent hooks, the latter
 * taking a PendingUpdate.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** @exclude */
class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    // No implementation; always throws.
    protected final String getLifecycleName() {
        throw null;
    }

    // No implementation; always throws.
    protected void onLifecycleEvent(PendingUpdate update) {
        throw null;
    }

    /**
     * Every override has to stay, because the interface declares all seven callbacks.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }


}
