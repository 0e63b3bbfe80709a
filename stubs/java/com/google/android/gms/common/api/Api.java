// Stand-in for Play services' Api token (Google's on-device services are absent here): names an API for GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {
}
