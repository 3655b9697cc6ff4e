// Stand-in for DBFlow 3's BaseContentProvider (not served by any reachable registry): only its
// nested PropertyConverter, which every X_Table implements, is used by the project.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
