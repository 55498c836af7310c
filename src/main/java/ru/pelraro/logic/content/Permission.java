/*
 * Enumerates the runtime permissions the app checks, each carrying its manifest permission string.
 * Besides checking grants, it records in default shared preferences that a permission was asked
 * for. This is needed because the platform's rationale flag alone cannot tell "never asked" apart
 * from "refused for good". setRequested must be called whenever the system dialog is shown, or
 * cannotBeRequested never returns true.
 */
package ru.pelraro.logic.content;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

import java.util.List;

/**
 * The runtime permissions an access may need, each with its manifest name.
 */
public enum Permission {

    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS);

    /**
     * The prefix of the preference key; the manifest name is appended to it, giving one flag per
     * permission.
     */
    private static final String PREF_REQUESTED = "permission_requested_";

    private final String mName;

    Permission(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Keeps the list's order: [READ_CONTACTS] gives a one-element array holding the contacts
     * manifest name, and an empty list gives an empty array.
     */
    public static String[] permissionsToNames(Context context, List<Permission> permissions) {
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).getName();
        }
        return names;
    }

    /**
     * Why the app needs the permission, a format taking the app's name.
     */
    @StringRes
    public int getDescription() {
        // Every permission other than READ_CONTACTS gets the storage text, so a new constant needs
        // its own branch here.
        return this == READ_CONTACTS ? R.string.permission_contacts_description : R.string.permission_storage_description;
    }

    public boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, mName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when asking again shows no system dialog: the user refused it for good. The system gives
     * no rationale before the first question either, so that counts only once the user was asked.
     */
    public boolean cannotBeRequested(Activity activity) {
        // Example: a permission never asked for gives false, because wasRequested is false. One
        // asked for and refused once also gives false, because the rationale flag is true. One
        // refused permanently gives true.
        return !isGranted(activity) && wasRequested(activity) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, mName);
    }

    /** Remembers that the system asked the user for the permission. */
    public void setRequested(Context context) {
        // apply writes asynchronously. Nothing in this enum ever clears the flag.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_REQUESTED + mName, true).apply();
    }

    private boolean wasRequested(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_REQUESTED + mName, false);
    }
}
