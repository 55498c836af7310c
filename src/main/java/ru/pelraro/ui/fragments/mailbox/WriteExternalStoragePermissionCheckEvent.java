/*
 * A base for permission-check events that need write access to external storage. It always
 * requests WRITE_EXTERNAL_STORAGE. Cancelling completes the event. After the base class handles a
 * denial, a short toast explains the first denied permission that can no longer be requested, as
 * long as the owning fragment is still attached.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.widget.Toast;

import com.my.mail.R;

import java.util.List;

import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.Permission;

public abstract class WriteExternalStoragePermissionCheckEvent<T extends AbstractAccessFragment, C> extends PermissionCheckEvent<T, C>{

    private static final long serialVersionUID = -9077879523577931152L;

    protected WriteExternalStoragePermissionCheckEvent(T callBackGetter) {
        super(callBackGetter, Permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Completes the event on cancel and returns true.
     */
    @Override
    public boolean onCancelled() {
        onEventComplete();
        return true;
    }

    @Override
    public void onPermissionDenied(AccessCallBack callback, List<Permission> deniedPermission) {
        // The base class handles the denial first, and the toast logic below only adds user
        // feedback.
        super.onPermissionDenied(callback, deniedPermission);
        AbstractAccessFragment callbackFragment = getOwner();
        // Toasts need a live fragment. A missing owner or a fragment that is no longer added
        // suppresses them.
        if (callbackFragment != null && callbackFragment.isAdded()) {
            for (Permission deniedItem : deniedPermission) {
                if (deniedItem.equals(Permission.WRITE_EXTERNAL_STORAGE)) {
                    // For the storage permission, an attachment-specific message replaces the
                    // generic description. If the permission can still be requested, the general
                    // check below also finds it requestable, so the loop moves on without a toast.
                    if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(callbackFragment.getActivity())) {
                        Toast.makeText(callbackFragment.getContext(), callbackFragment.getString(R.string.permission_external_storage_attach), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                }
                // Other permissions show their own description only if still not granted and no
                // longer requestable. Returning on the first match means at most one toast is
                // shown.
                if (!deniedItem.isGranted(callbackFragment.getActivity()) && deniedItem.cannotBeRequested(callbackFragment.getActivity())) {
                    Toast.makeText(callbackFragment.getContext(), deniedItem.getDescription(), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            }
        }
    }

}
