/*
 * Each handler gets the AccessCallBack to report onAccessed or onCancelled to, together with what
 * the reason concerns. Since AccessEvent extends this interface, every access event must handle
 * all seven reasons.
 */
package ru.pelraro.logic.content;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * Handles the reasons an access could not go through; each takes the callback to resume once the
 * reason is resolved.
 */
public interface AccessibilityErrorDelegate {

    void onAccessibilityException(AccessCallBack accessCallBack);

    void onActivityNotResumed(AccessCallBack accessCallBack);

    void onAuthAccessDenied(AccessCallBack accessCallBack, MailboxProfile profile);

    /**
     * Only the id is given, because the folder could not be resolved to a MailBoxFolder.
     */
    void onCannotResolveFolder(AccessCallBack accessCallBack, long unresolvedFolderId);

    /**
     * Receives the DataManager that was not ready, alongside the callback to resume.
     */
    void onDataManagerNotReady(AccessCallBack accessCallBack, DataManager dataManager);

    void onFolderAccessDenied(AccessCallBack accessCallBack, MailBoxFolder folder);

    void onPermissionDenied(AccessCallBack accessCallBack, List<Permission> permissions);
}
