/*
 * Checks a fixed set of permissions at the moment of the call. If any are missing, it throws one
 * exception listing all of them, so the caller can ask for them together. When no permissions were
 * given, check always passes.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes when every requested runtime permission is granted.
 */
public class PermissionAccess {

    private final Context context;
    private final Permission[] permissions;

    public PermissionAccess(Context context, Permission... permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public void check() throws PermissionException {
        // Collects every denied permission instead of stopping at the first one, keeping the order
        // given to the constructor.
        List<Permission> denied = new ArrayList<>();
        for (Permission permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission.getName()) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            throw new PermissionException(denied);
        }
    }

    /**
     * PersistentHolderAccessor catches this exception and hands its list to the holder.
     */
    public static class PermissionException extends AccessibilityException {

        private static final long serialVersionUID = 1L;

        private final ArrayList<Permission> permissions;

        public PermissionException(List<Permission> permissions) {
            super("Permissions denied: " + permissions);
            // Copied into an ArrayList, which is a serializable type, because the exception itself
            // is serializable. The copy also detaches the stored list from the caller's list.
            this.permissions = new ArrayList<>(permissions);
        }

        public List<Permission> getPermissions() {
            return permissions;
        }
    }
}
