package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationSettingsRequest: the phone's Play services app is not
 * here; the stand-in's settings check asks only whether a location provider is enabled.
 */
public class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        /**
         * The request is ignored here, unlike Play services.
         */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
