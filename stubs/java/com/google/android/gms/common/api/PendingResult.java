// Stand-in for Play services' PendingResult (Google's on-device services are absent here).
package com.google.android.gms.common.api;

/**
 * The callback receives the result on the main looper.
 */
public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
