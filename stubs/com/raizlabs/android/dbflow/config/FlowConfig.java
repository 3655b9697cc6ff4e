// Stand-in for DBFlow 3's FlowConfig (not served by any reachable registry): carries the
// application Context to FlowManager.init.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public class FlowConfig {

    private final Context context;

    FlowConfig(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}
