package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    /**
     * Registers the type converters before the database is built, because the adapters fetch the
     * Date converter in their constructors; then builds the database, which registers its tables.
     */
    public GeneratedDatabaseHolder() {
        // Keyed by the Java type, so a second put for Date would replace this converter.
        typeConverters.put(Date.class, new DateConverter());
        // Built only for its side effect; the instance is not kept here.
        new BM3DBinfoidio1_Database(this);
    }
}
