/*
 * Copies the given items into its own list and shows them with one card layout. The type of each
 * item decides how it is bound at display time. The delete button is shown only for non-attachment
 * items and only when a callback was supplied; it reports the card's current position.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.AttachInformation;

/**
 * The cards of an attachment strip. File attachments show their name, size and thumbnail; other
 * items (money transfers) show their text and can be cancelled through the delete callback.
 */
public class BaseAttachmentsAdapter extends RecyclerView.Adapter<BaseAttachmentsAdapter.Holder> {

    public interface DeleteAttachmentCallback {
        void onDeleteAttachment(int pos);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    protected final Context context;
    /**
     * Holds attachments and other items alike. The copy means later changes to the caller's list
     * are not seen; only setAttachments replaces the content.
     */
    private final List<Object> items = new ArrayList<>();
    private final DeleteAttachmentCallback deleteCallback;

    public BaseAttachmentsAdapter(Context context, List<?> items, DeleteAttachmentCallback deleteCallback) {
        this.context = context;
        this.items.addAll(items);
        this.deleteCallback = deleteCallback;
    }

    /**
     * Drops every item, transfers included, and redraws all cards.
     */
    public void setAttachments(List<? extends AttachInformation> attachments) {
        items.clear();
        items.addAll(attachments);
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * This is the adapter's own live list, not a copy.
     */
    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.attachment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object item = items.get(position);
        View delete = holder.itemView.findViewById(R.id.attachment_delete);
        // Attachments cannot be deleted from here, so their button is always hidden.
        if (item instanceof AttachInformation) {
            AttachViewBinder.bind(context, holder.itemView, (AttachInformation) item);
            delete.setVisibility(View.GONE);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.attachment_name)).setText(String.valueOf(item));
            ((TextView) holder.itemView.findViewById(R.id.attachment_size)).setText(null);
            // The listener below is set even without a callback, but the button is then gone and
            // cannot be tapped.
            delete.setVisibility(deleteCallback != null ? View.VISIBLE : View.GONE);
            // The current adapter position is read at tap time, so the index stays right after
            // earlier items were removed.
            delete.setOnClickListener(v -> deleteCallback.onDeleteAttachment(holder.getAdapterPosition()));
        }
    }
}
