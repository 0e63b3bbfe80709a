// Stand-in for Play services' Result (Google's on-device services are absent here).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
