/*
 * A single-method interface, so a lambda or method reference can implement it, as Portal does.
 */
package ru.pelraro.portal.app.adapter.routing;

import android.net.Uri;

/**
 * Opens a portal link (portal://App/...) in the app it names.
 */
public interface Router {

    void navigate(Uri uri);
}
