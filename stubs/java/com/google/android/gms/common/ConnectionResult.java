// Stand-in for Google Play services (com.google.android.gms), written for this project; not the library's code.
package com.google.android.gms.common;

/**
 * The outcome of a failed connection. Only its type is used: the stand-in GoogleApiClient never
 * fails to connect, so none is ever made.
 */
public final class ConnectionResult {
}
