package ru.pelraro.logic.content;

import android.Manifest;
import android.content.Context;

import java.util.List;

/**
 * The runtime permissions an access may need, each with its manifest name.
 */
public enum Permission {

    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS);

    private final String mName;

    Permission(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public static String[] permissionsToNames(Context context, List<Permission> permissions) {
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).getName();
        }
        return names;
    }
}
