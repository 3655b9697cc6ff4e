package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Result: the phone's Play services app is not here; the result
 * of a call, with its Status.
 */
public interface Result {
    Status getStatus();
}
