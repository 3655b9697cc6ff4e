// Stand-in for DBFlow 3's BaseProperty (not served by any reachable registry): a column of a
// table, known by its plain name.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public abstract class BaseProperty implements IProperty {

    private final NameAlias nameAlias;

    /**
     * The table is given by the X_Table classes; the column is named by its plain name.
     */
    protected BaseProperty(Class<?> table, String columnName) {
        // The table is dropped here; DBFlow keeps it for getTable().
        this.nameAlias = new NameAlias(columnName);
    }

    public NameAlias getNameAlias() {
        return nameAlias;
    }

    /**
     * The plain column name, used as the ContentValues key.
     */
    public String getCursorKey() {
        return nameAlias.getName();
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }
}
