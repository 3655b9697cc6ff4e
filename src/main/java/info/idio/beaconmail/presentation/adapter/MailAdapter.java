/*
 * Renders the mailbox's emails as list_item_mail rows with subject, date, description, a favorite
 * mark and a selection box. Each tap goes either to a selection toggle or to the listener. The
 * screen's list is held by reference, so addAll rewrites it in place, and binds and taps read the
 * same entries the screen reads. editMode is read both when binding, for checkbox visibility, and
 * in each holder's onClick, for the tap action. Selection and the favorite mark come from each
 * Email, so they survive rebinding.
 */
package info.idio.beaconmail.presentation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import github.hoanv810.bm_library.data.table.Email;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.listener.OnItemClickListener;

import java.util.List;

/**
 * Mail list of the mailbox. It shows and fills the very list the screen hands it, so the screen's
 * reads of that list match the rows. In edit mode a tap toggles the row's selection instead of
 * opening the mail.
 */
public class MailAdapter extends RecyclerView.Adapter<MailAdapter.MailHolder> {
    private final LayoutInflater inflater;
    /**
     * Kept as the caller's own list, not a copy: addAll clears and refills it, so it must be
     * modifiable.
     */
    private final List<Email> emailList;
    private OnItemClickListener onItemClickListener;
    private boolean editMode = false;

    public MailAdapter(Context context, List<Email> emailList, RecyclerView recyclerView) {
        this.inflater = LayoutInflater.from(context);
        this.emailList = emailList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the content of the shared list with the given mails.
     */
    public void addAll(List<Email> emails) {
        // An empty argument leaves no rows. If emails is this same list object, clear empties it
        // before the copy, and the list stays empty.
        emailList.clear();
        emailList.addAll(emails);
        notifyDataSetChanged();
    }

    /**
     * Redraws one row after the caller changed that Email in place, for example its read or
     * favorite flag. The position must index the current list.
     */
    public void notifyDataChanged(int position) {
        notifyItemChanged(position);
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
    public MailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MailHolder(inflater.inflate(R.layout.list_item_mail, parent, false));
    }

    @Override
    public void onBindViewHolder(MailHolder holder, int position) {
        Email email = emailList.get(position);
        holder.tvSubject.setText(email.getSubject());
        // Unread mails get a bold subject. The null typeface keeps the current font family and
        // sets only the style.
        holder.tvSubject.setTypeface(null, email.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.tvSendDate.setText(email.getSendDate());
        holder.tvDescription.setText(email.getContentDescription());
        // GONE rather than INVISIBLE, so mails that are not favorites do not reserve space for the
        // mark.
        holder.ivFavorite.setVisibility(email.isMarkedFavorite() ? View.VISIBLE : View.GONE);
        holder.cbSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The checked state is set even while the box is hidden, so selections reappear when edit
        // mode is turned on again.
        holder.cbSelect.setChecked(email.isSelected());
    }

    @Override
    public int getItemCount() {
        return emailList.size();
    }

    class MailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CheckBox cbSelect;
        final TextView tvSubject;
        final TextView tvSendDate;
        final TextView tvDescription;
        final ImageView ivFavorite;

        MailHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.select);
            tvSubject = (TextView) itemView.findViewById(R.id.subject);
            tvSendDate = (TextView) itemView.findViewById(R.id.send_date);
            tvDescription = (TextView) itemView.findViewById(R.id.description);
            ivFavorite = (ImageView) itemView.findViewById(R.id.favorite_mark);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION appears when the holder's place is not known, for example between a full
            // data reset and the next layout. Indexing with it would fail.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (editMode) {
                Email email = emailList.get(position);
                // Toggles the model's flag and rebinds just this row, so the checkbox follows the
                // model.
                email.setSelected(!email.isSelected());
                notifyItemChanged(position);
            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(position);
            }
        }
    }
}
