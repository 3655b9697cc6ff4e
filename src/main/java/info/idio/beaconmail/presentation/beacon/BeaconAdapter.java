/*
 * Keeps its own copy of the latest beacon list and renders each entry as one text line of
 * list_item_config, built from the format_beacon string. addAll is the only way data gets in, and
 * it replaces the whole list, so rows never pile up across updates.
 */
package info.idio.beaconmail.presentation.beacon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import github.hoanv810.bm_library.beacon.BeaconMap;

import info.idio.beaconmail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Beacon rows of the status screen: UUID, major, minor, distance and URL of each ranged beacon.
 */
public class BeaconAdapter extends RecyclerView.Adapter<BeaconAdapter.BeaconHolder> {
    private final Context context;
    /**
     * Owned by the adapter, unlike the mail lists: addAll copies entries in, so later changes to
     * the caller's list reach the rows only on the next addAll.
     */
    private final List<BeaconMap> beaconList = new ArrayList<>();

    public BeaconAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each event carries the complete current list, so it replaces the rows.
     */
    public void addAll(List<BeaconMap> beaconMaps) {
        beaconList.clear();
        beaconList.addAll(beaconMaps);
        notifyDataSetChanged();
    }

    @Override
    public BeaconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeaconHolder(LayoutInflater.from(context).inflate(R.layout.list_item_config, parent, false));
    }

    @Override
    public void onBindViewHolder(BeaconHolder holder, int position) {
        BeaconMap beaconMap = beaconList.get(position);
        // format_beacon must take five values in this order: uuid, major, minor, distance, url. A
        // placeholder whose type does not fit its value makes String.format throw during binding.
        holder.tvText.setText(String.format(context.getString(R.string.format_beacon), beaconMap.getUuid(),
                beaconMap.getMajor(), beaconMap.getMinor(), beaconMap.getDistance(), beaconMap.getUrl()));
    }

    @Override
    public int getItemCount() {
        return beaconList.size();
    }

    static class BeaconHolder extends RecyclerView.ViewHolder {
        final TextView tvText;

        BeaconHolder(View itemView) {
            super(itemView);
            tvText = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
