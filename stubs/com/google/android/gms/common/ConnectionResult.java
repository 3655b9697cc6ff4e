package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: the phone's Play services app is not here;
 * the stand-in client always connects, so this only carries what a failed connection reports.
 */
public class ConnectionResult {
    private final int errorCode;
    private final String errorMessage;

    public ConnectionResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Always false here, while Play services answers true when a resolution is attached.
     */
    public boolean hasResolution() {
        return false;
    }
}
