/*
 * Fragment that lists geofences in a RecyclerView and loads the active one during setup. It wires
 * itself into the app graph through a GeofenceModule subcomponent. It builds the adapter before
 * asking the presenter to load, so showGeofence always has an adapter to add to.
 */
package info.idio.beaconmail.presentation.geofence;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.BM3App;
import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.base.BaseFragment;
import info.idio.beaconmail.presentation.widget.DividerItemDecoration;

import javax.inject.Inject;

import timber.log.Timber;

public class GeofenceFragment extends BaseFragment implements GeofenceContract.View{

    @Inject
    GeofenceContract.UserActionsListener presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GeofenceAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_geofence;
    }

    @Override
    protected void setupAppComponent() {
        // This fills the injected presenter field, which setupViews then calls.
        BM3App.get(getActivity()).getBm3Component()
                .plus(new GeofenceModule(this))
                .inject(this);
    }

    @Override
    protected void setupViews(View view, @Nullable Bundle savedInstanceState) {
        adapter = new GeofenceAdapter(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        try {
            // The stored active-geofence value is parsed as an int. A value that fails to parse,
            // or any exception from the load call, is caught and only logged.
            presenter.loadPresentGeofence(Integer.valueOf(PrefUtils.getActiveGeofence(getActivity())));
        } catch (Exception e) {
            Timber.e("Unable to load geofence list");
            e.printStackTrace();
        }
    }

    @Override
    public void showGeofence(Geofence geofence) {
        // A null result is skipped, so nothing is added to the list.
        if(geofence != null){
            adapter.add(geofence);
        }
    }
}
