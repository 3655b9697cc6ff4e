// Stand-in for DBFlow 3's @Column (not served by any reachable registry): marks a persisted field;
// nothing reads it, the columns come from the checked-in X_Adapter classes.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Column {
}
