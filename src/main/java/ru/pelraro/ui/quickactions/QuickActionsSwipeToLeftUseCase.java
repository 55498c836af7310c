/*
 * Builds the actions behind a mail row swiped to the left. Each ActionHolder pairs a look from the
 * info provider with an action from the actions factory, and the remove holder also carries
 * whether the folder's REMOVE grant is held. For example, an unread mail in an ordinary folder
 * yields mark read then delete, while a read mail in a to-myself folder yields an empty list.
 * getActions only forwards to createActions.
 */
package ru.pelraro.ui.quickactions;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.ActionHolder;

/**
 * The actions under a mail swiped to the left: mark read while it is unread, and delete (shown
 * disabled in a shared folder without the REMOVE grant, left out for mail to oneself).
 */
public class QuickActionsSwipeToLeftUseCase {

    private final QuickActionInfoProvider infoProvider;
    private final MailsActionsFactory actionsFactory;

    public QuickActionsSwipeToLeftUseCase(CommonDataManager dataManager, QuickActionInfoProvider infoProvider,
                                          MailsActionsFactory actionsFactory) {
        this.infoProvider = infoProvider;
        this.actionsFactory = actionsFactory;
    }

    public List<ActionHolder> createActions(MailItem<?> item) {
        // A new list on every call; the order of the adds below is the order of the list.
        List<ActionHolder> actions = new ArrayList<>();
        // the row's id: the actions find their row by it and act on its mail or its thread
        String mailId = String.valueOf(item.getId());
        if (item.isUnread()) {
            // This always clears the unread flag: read mail never gets a mark-unread action on
            // this side, unlike the right swipe.
            actions.add(new ActionHolder(infoProvider.getMarkReadInfo(),
                    actionsFactory.createMarkMailAction(MarkOperation.UNREAD_UNSET, mailId)));
        }
        long folderId = item.getFolderId();
        if (!ContextualMailBoxFolder.isToMyself(folderId)) {
            // The holder is still added when the grant is missing; only the grant flag passed here
            // reflects it.
            actions.add(new ActionHolder(infoProvider.getRemoveInfo(),
                    FolderGrantsManager.hasGrant(folderId, GrantsEnum.REMOVE),
                    actionsFactory.createTrashAction(mailId, folderId)));
        }
        return actions;
    }

    public List<ActionHolder> getActions(MailItem<?> item) {
        return createActions(item);
    }
}
