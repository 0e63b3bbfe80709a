// Stand-in for Play services' Task (Google's on-device services are absent here).
package com.google.android.gms.tasks;

/**
 * Listeners are called on the main looper once the result is there.
 */
public abstract class Task<TResult> {
    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
