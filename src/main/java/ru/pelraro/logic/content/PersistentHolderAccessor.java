/*
 * Runs an access against the holder and returns whether it went through. Each kind of refusal
 * becomes the matching notification on the holder.
 */
package ru.pelraro.logic.content;

/**
 * Keeps the holder of the screen that started the use case and tells it why an access was refused.
 */
public class PersistentHolderAccessor implements UseCaseAccessor {

    private final AccessCallBackHolder holder;
    private final DataManager dataManager;

    public PersistentHolderAccessor(AccessCallBackHolder holder, DataManager dataManager) {
        this.holder = holder;
        this.dataManager = dataManager;
    }

    @Override
    public boolean access(Access access) {
        try {
            access.access(holder);
            return true;
        } catch (AuthAccess.AuthAccessException e) {
            // A refusal without a login reports a null profile; otherwise the holder gets the data
            // manager's profile for that login.
            holder.notifyAuthAccessDenied(e.getLogin() == null ? null : dataManager.getProfile(e.getLogin()));
        } catch (DataManagerAccess.DataManagerNotReadyException e) {
            holder.notifyDataManagerNotReady(dataManager);
        } catch (FolderAccess.FolderAccessException e) {
            holder.notifyFolderAccessDenied(e.getFolder());
        } catch (PermissionAccess.PermissionException e) {
            holder.notifyPermissionDenied(e.getPermissions());
        } catch (AccessibilityException e) {
            holder.notifyAccessibilityException();
        }
        return false;
    }
}
