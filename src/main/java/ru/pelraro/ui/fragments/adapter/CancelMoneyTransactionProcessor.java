/*
 * Walks the attachment adapter's items and marks transfers matching the id as cancelled.
 */
package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.logic.content.MailAttacheMoney;

/**
 * After a confirmed cancel, shows the transfer with that id as cancelled in the attachment list.
 */
public class CancelMoneyTransactionProcessor {

    public void cancelTransaction(AttachmentsAdapter adapter, String id) {
        // The loop does not stop at a match, so every transfer with that id is marked and redrawn.
        // Attachments are skipped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MailAttacheMoney && ((MailAttacheMoney) item).getId().equals(id)) {
                ((MailAttacheMoney) item).markCanceled();
                adapter.notifyItemChanged(i);
            }
        }
    }
}
