/*
 * Renders favorites as list_item_mail rows and sends each tap either to a selection toggle or to
 * the listener. The screen's list is held by reference, so addAll rewrites it in place, and every
 * bind and tap reads the entries the screen reads. editMode is shared by onBindViewHolder, which
 * uses it for checkbox visibility, and by each holder's onClick, which uses it to choose the tap
 * action. Selection is stored on each Favorite rather than in the adapter, so it survives
 * rebinding and scrolling.
 */
package info.idio.beaconmail.presentation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import github.hoanv810.bm_library.data.table.Favorite;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.listener.OnItemClickListener;

import java.util.List;

/**
 * Favorite list. It shows and fills the very list the screen hands it, so the screen's reads of
 * that list match the rows. In edit mode a tap toggles the row's selection instead of opening the
 * favorite.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder> {
    private final LayoutInflater inflater;
    /**
     * Kept as the caller's own list, not a copy: addAll clears and refills it, so it must be a
     * modifiable list.
     */
    private final List<Favorite> favoriteList;
    private OnItemClickListener onItemClickListener;
    private boolean editMode = false;

    public FavoriteAdapter(Context context, List<Favorite> favoriteList) {
        this.inflater = LayoutInflater.from(context);
        this.favoriteList = favoriteList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the content of the shared list with the given favorites.
     */
    public void addAll(List<Favorite> favorites) {
        // An empty argument leaves no rows. If favorites is this same list object, clear empties
        // it before the copy, and no rows remain either.
        favoriteList.clear();
        favoriteList.addAll(favorites);
        notifyDataSetChanged();
    }

    public boolean isEditModeEnabled() {
        return editMode;
    }

    /**
     * Redraws every row so the selection boxes show or hide.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteHolder(inflater.inflate(R.layout.list_item_mail, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteHolder holder, int position) {
        Favorite favorite = favoriteList.get(position);
        holder.tvSubject.setText(favorite.getSubject());
        // Unread favorites get a bold subject and read ones a normal subject. The null typeface
        // keeps the view's font family and changes only the style.
        holder.tvSubject.setTypeface(null, favorite.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.tvSendDate.setText(favorite.getSendDate());
        holder.tvDescription.setText(favorite.getContentDescription());
        // The checkbox is hidden outside edit mode but still set from isSelected, so earlier
        // selections show again when edit mode returns.
        holder.cbSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(favorite.isSelected());
    }

    @Override
    public int getItemCount() {
        return favoriteList.size();
    }

    class FavoriteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CheckBox cbSelect;
        final TextView tvSubject;
        final TextView tvSendDate;
        final TextView tvDescription;

        FavoriteHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.select);
            tvSubject = (TextView) itemView.findViewById(R.id.subject);
            tvSendDate = (TextView) itemView.findViewById(R.id.send_date);
            tvDescription = (TextView) itemView.findViewById(R.id.description);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder's place is not known yet, for example right after
            // notifyDataSetChanged and before the next layout. Using it would index the list with
            // -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (editMode) {
                Favorite favorite = favoriteList.get(position);
                // Flips the flag on the model and redraws only this row, so the checkbox always
                // mirrors the model's state.
                favorite.setSelected(!favorite.isSelected());
                notifyItemChanged(position);
            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(position);
            }
        }
    }
}
