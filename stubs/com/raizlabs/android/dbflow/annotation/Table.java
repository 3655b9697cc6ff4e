// Stand-in for DBFlow 3's @Table (not served by any reachable registry): marks a model class;
// nothing reads it, the table name and columns come from the checked-in X_Adapter classes.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();
}
