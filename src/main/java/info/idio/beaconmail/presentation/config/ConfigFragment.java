/*
 * Fills a form with the device's UUID and the profile's name, days to live and receipt URL. It
 * then adds one text row per beacon UUID and one per geofence. setupViews asks the injected
 * presenter to load data, and the presenter calls showProfileConfiguration back with the loaded
 * ConfigurationBundle. The presenter field is set only by the injection in setupAppComponent, so
 * that must run before setupViews.
 */
package info.idio.beaconmail.presentation.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import github.hoanv810.bm_library.data.ConfigurationBundle;
import github.hoanv810.bm_library.data.table.Beacon;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.utils.DeviceUtils;

import info.idio.beaconmail.BM3App;
import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.base.BaseFragment;

import javax.inject.Inject;

import timber.log.Timber;

public class ConfigFragment extends BaseFragment implements ConfigContract.View {
  @BindView(R.id.edit_text_device_id)
  EditText edtDeviceId;
  @BindView(R.id.edit_text_name)
  EditText edtName;
  @BindView(R.id.edit_text_timeout_days)
  EditText edtTimeoutDays;
  @BindView(R.id.edit_text_receipt_url)
  EditText edtReceiptUrl;
  @BindView(R.id.uuid_root_view)
  LinearLayout uuidRootView;
  @BindView(R.id.geofence_root_view)
  LinearLayout geofenceRootView;
  /**
   * Set by ConfigFragment_MembersInjector through the component built in setupAppComponent.
   */
  @Inject
  ConfigContract.UserActionsListener presenter;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_config;
  }

  @Override
  protected void setupAppComponent() {
    BM3App.get(getActivity()).getBm3Component().plus(new ConfigModule(this)).inject(this);
  }

  @Override
  protected void setupViews(View view, @Nullable Bundle savedInstanceState) {
    // Starts the load; the form gets filled later, when the presenter calls back into
    // showProfileConfiguration.
    presenter.loadConfigurationData();
  }

  @Override
  public void showProfileConfiguration(ConfigurationBundle bundle) {
    try {
      // The device field shows the ID from DeviceUtils, not a value stored in the bundle.
      String deviceId = DeviceUtils.getAndroidUUID(getActivity());

      edtDeviceId.setText(deviceId);
      edtName.setText(bundle.getProfile().getName());
      // String.valueOf turns the days value into text; if the value is an int, passing it straight
      // to setText would be read as a string resource ID.
      edtTimeoutDays.setText(String.valueOf(bundle.getProfile().getDaysToLive()));
      edtReceiptUrl.setText(bundle.getProfile().getReceiptUrl());


      for (Beacon b : bundle.getBeaconList()) {
        // Inflating with the container as parent but attachToRoot false gives the row LinearLayout
        // params without attaching it yet.
        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_config, uuidRootView, false);
        ((TextView) childView.findViewById(R.id.text)).setText(b.getUuid());
        // Adding at the current child count appends to the end, so rows keep list order and are
        // added after any rows already in the container.
        uuidRootView.addView(childView, uuidRootView.getChildCount());
      }

      for (Geofence g : bundle.getGeofenceList()) {
        // Each geofence row shows latitude, longitude and radius through the format_lat_lng_rad
        // string resource, in that argument order.
        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_config, geofenceRootView, false);
        ((TextView) childView.findViewById(R.id.text)).setText(
            String.format(getString(R.string.format_lat_lng_rad), g.getLatitude(), g.getLongitude(), g.getRadius()));
        geofenceRootView.addView(childView, geofenceRootView.getChildCount());
      }

    } catch (Exception e) {
      // Any exception, such as a null profile or list or a failure reading the device ID, stops
      // filling partway; fields already set keep their values, and the error is logged through
      // Timber and printed.
      Timber.e("Error occured when showing profile information: %s", e.toString());
      e.printStackTrace();
    }
  }
}
