// Stand-in for Play services' ResultCallback (Google's on-device services are absent here).
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
