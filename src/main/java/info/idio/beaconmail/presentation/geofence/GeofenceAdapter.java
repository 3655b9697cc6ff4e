/*
 * Collects geofences one at a time and renders each as one text line of list_item_config using
 * format_lat_lng_rad. add appends and signals a single insertion, so existing rows stay in place.
 * Nothing here removes or checks entries, so adding the same geofence twice shows it twice.
 */
package info.idio.beaconmail.presentation.geofence;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import github.hoanv810.bm_library.data.table.Geofence;

import info.idio.beaconmail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Geofence rows of the status screen: latitude, longitude and radius of each geofence.
 */
public class GeofenceAdapter extends RecyclerView.Adapter<GeofenceAdapter.GeofenceHolder> {
    private final Context context;
    private final List<Geofence> geofenceList = new ArrayList<>();

    public GeofenceAdapter(Context context) {
        this.context = context;
    }

    public void add(Geofence geofence) {
        geofenceList.add(geofence);
        // The new entry's index is the size minus one after the append. For example, going from 3
        // to 4 entries signals an insertion at position 3.
        notifyItemInserted(geofenceList.size() - 1);
    }

    @Override
    public GeofenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GeofenceHolder(LayoutInflater.from(context).inflate(R.layout.list_item_config, parent, false));
    }

    @Override
    public void onBindViewHolder(GeofenceHolder holder, int position) {
        Geofence geofence = geofenceList.get(position);
        // format_lat_lng_rad must take three values in the order latitude, longitude, radius. A
        // mismatched placeholder type makes String.format throw while binding.
        holder.tvText.setText(String.format(context.getString(R.string.format_lat_lng_rad),
                geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius()));
    }

    @Override
    public int getItemCount() {
        return geofenceList.size();
    }

    static class GeofenceHolder extends RecyclerView.ViewHolder {
        final TextView tvText;

        GeofenceHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
