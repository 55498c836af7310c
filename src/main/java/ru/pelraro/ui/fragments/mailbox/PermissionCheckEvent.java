/*
 * A fragment access event whose access step builds a PermissionAccess for the application context
 * and the permissions given at construction, then runs its check. Any AccessibilityException the
 * check throws leaves access to the caller.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;

/**
 * Passes once the permissions are granted; a denial goes to the screen, which asks for them and
 * runs the event again.
 */
public abstract class PermissionCheckEvent<T extends AbstractAccessFragment, C> extends FragmentAccessEvent<T, C> {

    private static final long serialVersionUID = 1L;

    private final Permission[] permissions;

    protected PermissionCheckEvent(T fragment, Permission... permissions) {
        super(fragment);
        // The varargs array is kept as passed, so a caller's own array is shared, not copied.
        this.permissions = permissions;
    }

    @Override
    public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
        new PermissionAccess(getAppContext(), permissions).check();
    }
}
