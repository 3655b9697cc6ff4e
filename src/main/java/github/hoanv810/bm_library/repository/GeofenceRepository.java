/*
 * Reads Geofence rows through DBFlow as Observables that query on the IO scheduler and deliver on
 * the Android main thread, from a lazily created singleton. The list query takes every row; the
 * single query matches on id.
 */
package github.hoanv810.bm_library.repository;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.data.table.Geofence_Table;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GeofenceRepository {
    private static GeofenceRepository instance = null;

    private GeofenceRepository() {

    }

    public static GeofenceRepository getInstance() {
        if (instance == null) {
            instance = new GeofenceRepository();
        }
        return instance;
    }

    public Observable<List<Geofence>> getGeofenceList() {
        return Observable.create(new Observable.OnSubscribe<List<Geofence>>() {
            @Override
            public void call(Subscriber<? super List<Geofence>> subscriber) {

                // No filter, so this is the whole table; an empty table gives an empty list.
                List<Geofence> geofenceList = SQLite.select()
                        .from(Geofence.class)
                        .queryList();
                subscriber.onNext(geofenceList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Geofence> getGeofence(final int id) {
        return Observable.create(new Observable.OnSubscribe<Geofence>() {
            @Override
            public void call(Subscriber<? super Geofence> subscriber) {
                // Skips the query when the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    // querySingle gives null when no row has this id, and that null is what gets
                    // emitted.
                    subscriber.onNext(SQLite.select().from(Geofence.class).where(Geofence_Table.id.eq(id))
                            .querySingle());
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
