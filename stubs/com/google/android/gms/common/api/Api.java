package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api: the phone's Play services app is not here; an Api only
 * names a service that a GoogleApiClient is built with.
 */
public final class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
        }
    }
}
