// Stand-in for DBFlow 3's TypeConverter (not served by any reachable registry): turns a model
// value into the value stored in the database and back.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
