// Stand-in for DBFlow 3's BaseModel (not served by any reachable registry): a table row that saves,
// inserts, updates and deletes itself through its registered ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

@SuppressWarnings("unchecked")
public class BaseModel {

    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    public void save() {
        adapter().save(this);
    }

    public void save(DatabaseWrapper wrapper) {
        adapter().save(this, wrapper);
    }

    public void insert() {
        adapter().insert(this);
    }

    public void insert(DatabaseWrapper wrapper) {
        adapter().insert(this, wrapper);
    }

    public void update() {
        adapter().update(this);
    }

    public void update(DatabaseWrapper wrapper) {
        adapter().update(this, wrapper);
    }

    public void delete() {
        adapter().delete(this);
    }

    public void delete(DatabaseWrapper wrapper) {
        adapter().delete(this, wrapper);
    }
}
