/*
 * Picks the mail to show next from the adapter's current items after a batch edit. It finds the
 * shown mail by id, then scans downward and then upward. It takes the first item that is a
 * MailMessage and not among the editor's mail ids, and builds that item's header.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;

/**
 * With the list and the mail side by side: the mail to show after the shown one left the list by
 * an edit, the next one below it that the edit spared, else the nearest one above.
 */
public class NextTabletLandscapeItemSelector {

    private final BaseMessagesController<?> controller;

    public NextTabletLandscapeItemSelector(BaseMessagesController<?> controller) {
        this.controller = controller;
    }

    @Nullable
    public HeaderInfo getNextHeader(HeaderInfo currentHeader, EditorFactory factory) {
        List<MailListItem<?>> items = controller.getAdapter().getItems();
        List<String> edited = factory.getMailsIds();
        int current = -1;
        for (int i = 0; i < items.size(); i++) {
            // Item ids are compared as strings, so a numeric id matches its decimal text.
            if (String.valueOf(items.get(i).getId()).equals(currentHeader.getMailMessageId())) {
                current = i;
                break;
            }
        }
        if (current < 0) {
            // If the shown mail is no longer in the list, nothing is chosen, not even a neighbour.
            return null;
        }
        // Example: items A, B (shown), C (edited), a banner, D give D. If every item below B is
        // edited or not a mail, the upward scan gives the nearest spared mail above B.
        for (int i = current + 1; i < items.size(); i++) {
            HeaderInfo next = headerOf(items.get(i), edited);
            if (next != null) {
                return next;
            }
        }
        for (int i = current - 1; i >= 0; i--) {
            HeaderInfo previous = headerOf(items.get(i), edited);
            if (previous != null) {
                return previous;
            }
        }
        return null;
    }

    @Nullable
    private static HeaderInfo headerOf(MailListItem<?> item, List<String> edited) {
        // Banners and other non-mail items are skipped along with edited mails.
        if (!(item instanceof MailMessage) || edited.contains(String.valueOf(item.getId()))) {
            return null;
        }
        MailMessage mail = (MailMessage) item;
        return HeaderInfoBuilder.fromMail(mail);
    }
}
