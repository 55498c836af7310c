/*
 * Turns the configured right-swipe option into at most one ActionHolder for a mail row. The option
 * is matched exactly and case-sensitively, so null, "Archive" or any other string yields an empty
 * list. Each branch tests a different string, so at most one of them can add an action.
 */
package ru.pelraro.ui.quickactions;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailsActionsFactory;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter.ActionHolder;

/**
 * The one action under a mail swiped to the right, as the option names it: "archive" (not for mail
 * already in an archive), "read" (read or unread, the other way round from now) or "remove".
 * No option, or another one, gives no action.
 */
public class QuickActionsSwipeToRightUseCase {

    /**
     * Used only to ask whether the mail's folder is already archived.
     */
    private final CommonDataManager dataManager;
    private final QuickActionInfoProvider infoProvider;
    private final MailsActionsFactory actionsFactory;

    public QuickActionsSwipeToRightUseCase(CommonDataManager dataManager, QuickActionInfoProvider infoProvider,
                                           MailsActionsFactory actionsFactory) {
        this.dataManager = dataManager;
        this.infoProvider = infoProvider;
        this.actionsFactory = actionsFactory;
    }

    public List<ActionHolder> createActions(String option, MailItem<?> item) {
        List<ActionHolder> actions = new ArrayList<>();
        // the row's id: the actions find their row by it and act on its mail or its thread
        String mailId = String.valueOf(item.getId());
        long folderId = item.getFolderId();
        // An "archive" option on a mail in an archived folder fails here and matches none of the
        // later branches, so the list stays empty.
        if ("archive".equals(option) && dataManager.isFolderNotArchived(folderId)) {
            actions.add(new ActionHolder(infoProvider.getArchiveInfo(), actionsFactory.createArchiveAction(mailId, folderId)));
        } else if ("read".equals(option)) {
            // One look serves both directions: an unread mail gets UNREAD_UNSET and a read mail
            // gets UNREAD_SET, both with the mark-read icon and label.
            actions.add(new ActionHolder(infoProvider.getMarkReadInfo(), actionsFactory.createMarkMailAction(
                    item.isUnread() ? MarkOperation.UNREAD_UNSET : MarkOperation.UNREAD_SET, mailId)));
        } else if ("remove".equals(option)) {
            // Unlike the left swipe, there is no to-myself check here; the REMOVE grant flag is
            // passed the same way.
            actions.add(new ActionHolder(infoProvider.getRemoveInfo(),
                    FolderGrantsManager.hasGrant(folderId, GrantsEnum.REMOVE),
                    actionsFactory.createTrashAction(mailId, folderId)));
        }
        return actions;
    }

    public List<ActionHolder> getActions(String option, MailItem<?> item) {
        return createActions(option, item);
    }
}
