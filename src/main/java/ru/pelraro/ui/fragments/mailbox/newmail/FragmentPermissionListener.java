/*
 * Wraps a fragment to ask for one runtime permission per request, always under the same request
 * code, so the fragment's result handler can recognise the answer by that code.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import androidx.fragment.app.Fragment;

import ru.pelraro.logic.content.Permission;

/**
 * Asks for a runtime permission on behalf of a fragment; the answer comes to the fragment's
 * onRequestPermissionsResult.
 */
public class FragmentPermissionListener {

    private static final int REQUEST_PERMISSION = 1;

    private final Fragment fragment;

    public FragmentPermissionListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public void requestPermission(Permission permission) {
        fragment.requestPermissions(new String[]{permission.getName()}, REQUEST_PERMISSION);
    }
}
