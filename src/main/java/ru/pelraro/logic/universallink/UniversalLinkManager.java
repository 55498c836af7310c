/*
 * Hands a universal link on unchanged, only parsed into a Uri; nothing rewrites its host or path
 * here.
 */
package ru.pelraro.logic.universallink;

import android.net.Uri;

/**
 * Turns a universal link (a web link the app opens itself) into the deeplink it is handled as.
 */
public class UniversalLinkManager {

    /**
     * The app takes a universal link as the uri it opens, the way an app link reaches it, so the
     * observers of its host receive it.
     */
    public Uri resolve(String url) {
        return Uri.parse(url);
    }
}
