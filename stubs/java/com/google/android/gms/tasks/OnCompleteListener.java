// Stand-in for Play services' OnCompleteListener (Google's on-device services are absent here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
