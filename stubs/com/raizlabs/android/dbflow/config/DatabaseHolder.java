// Stand-in for DBFlow 3's DatabaseHolder (not served by any reachable registry): the base of the
// generated GeneratedDatabaseHolder; maps each table class to its database and each value type to
// its TypeConverter.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition databaseDefinition = databaseForTable.get(table);
        // An unknown table throws here; DBFlow's holder gives null and FlowManager throws instead.
        if (databaseDefinition == null) {
            throw new IllegalArgumentException(table + " is not a table of any registered database");
        }
        return databaseDefinition;
    }

    Collection<DatabaseDefinition> getDatabaseDefinitions() {
        return new LinkedHashSet<>(databaseForTable.values());
    }
}
