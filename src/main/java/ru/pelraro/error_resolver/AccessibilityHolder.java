/*
 * Receives the reasons an access attempt can fail, one method per reason. Each method gets the
 * object the failure concerns: a mailbox profile, a folder or an unresolved folder id, the data
 * manager, or the denied permissions.
 */
package ru.pelraro.error_resolver;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.Permission;

/**
 * What an access reports when it cannot go through, so the error can be resolved.
 */
public interface AccessibilityHolder {

    void notifyAccessibilityException();

    void notifyActivityNotResumed();

    void notifyAuthAccessDenied(MailboxProfile profile);

    void notifyCannotResolveFolder(long unresolvedFolderId);

    void notifyDataManagerNotReady(DataManager dataManager);

    void notifyFolderAccessDenied(MailBoxFolder folder);

    void notifyPermissionDenied(List<Permission> permissions);
}
