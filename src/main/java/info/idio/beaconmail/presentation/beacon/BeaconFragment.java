/*
 * Lists beacon data in a RecyclerView and refreshes it from SyncBeaconEvent messages posted on the
 * default EventBus. While the fragment is started, it sets a beacon-event preference to true and
 * subscribes to the bus. onStop reverses both steps, so list updates arrive only between onStart
 * and onStop. The event handler writes to the adapter, which is assigned only in setupViews, so
 * views must be set up before any event is delivered.
 */
package info.idio.beaconmail.presentation.beacon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import github.hoanv810.bm_library.event.SyncBeaconEvent;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.BM3App;
import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.base.BaseFragment;
import info.idio.beaconmail.presentation.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeaconFragment extends BaseFragment implements BeaconContract.View {
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  private BeaconAdapter adapter;

  @Override
  public void onStart() {
    super.onStart();
    // Keeps the beacon-event preference on for as long as the fragment is started; onStop switches
    // it off again.
    PrefUtils.registerBeaconEvent(getActivity(), true);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    PrefUtils.registerBeaconEvent(getActivity(), false);
    // Unregistering here balances the register in onStart; greenrobot EventBus throws if the same
    // subscriber registers twice, so the two calls must stay paired.
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_beacon;
  }

  @Override
  protected void setupAppComponent() {
    // Builds a BeaconComponent from the app component, using a module bound to this fragment, and
    // injects into it; this class declares no @Inject fields for that call to fill.
    BM3App.get(getActivity()).getBm3Component().plus(new BeaconModule(this)).inject(this);
  }

  @Override
  protected void setupViews(View view, @Nullable Bundle savedInstanceState) {
    adapter = new BeaconAdapter(getActivity());
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Tells RecyclerView that changes in adapter content do not change its own size, so it can
    // skip re-measuring itself on updates.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Delivered on the main thread whatever thread posted the event, so the adapter can update
   * views; the event's beaconMapList goes straight to addAll.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBeaconListChange(SyncBeaconEvent event) {
    adapter.addAll(event.beaconMapList);
  }
}
