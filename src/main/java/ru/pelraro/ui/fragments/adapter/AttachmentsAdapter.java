/*
 * Adds tap and long-tap handling on top of the base strip's binding and hands both to a listener
 * by adapter position. The account and location are kept alongside the items; the base class does
 * the drawing.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The attachment strip of a mail: a tap previews the attachment, a long tap offers its actions.
 */
public class AttachmentsAdapter extends BaseAttachmentsAdapter {

    public interface OnAttachClickListener {
        void onAttachPreview(int position);

        void onAttachLongClick(int position);
    }

    private final String account;
    private final OnAttachClickListener clickListener;
    private final AttachLocation location;

    public AttachmentsAdapter(Context context, List<?> items, String account, OnAttachClickListener clickListener,
            DeleteAttachmentCallback deleteCallback, AttachLocation location) {
        super(context, items, deleteCallback);
        this.account = account;
        this.clickListener = clickListener;
        this.location = location;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The base binds the card's views first; only the whole-card listeners are set here.
        super.onBindViewHolder(holder, position);
        // The position is read when the tap happens, not when the card was bound, so moves since
        // binding are followed. It can be RecyclerView.NO_POSITION (-1) while the item is being
        // removed. The listener must not be null.
        holder.itemView.setOnClickListener(v -> clickListener.onAttachPreview(holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            clickListener.onAttachLongClick(holder.getAdapterPosition());
            // Returning true consumes the long tap, so no preview tap follows it.
            return true;
        });
    }
}
