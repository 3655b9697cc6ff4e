// Stand-in for DBFlow 3's @NotNull (not served by any reachable registry): a marker the project
// puts on method parameters; nothing reads it, so it declares no @Target.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotNull {
}
