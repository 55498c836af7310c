/*
 * Copies an account's cached auth token into the WebView cookie store under the mail API's URL.
 */
package ru.pelraro.serverapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.webkit.CookieManager;


import ru.pelraro.network.NetworkCommand;

/**
 * Hands an account's session cookie (its "ru.pelraro" auth token) to the web views, on the mail
 * web host.
 */
public class BrowserCookieSetter {

    public static void a(Context context, String login, String accountType) {
        // Only the cached token is read; nothing is requested from the authenticator.
        String cookie = AccountManager.get(context.getApplicationContext())
                .peekAuthToken(new Account(login, accountType), "ru.pelraro");
        // Without a cached token, no cookie is set.
        if (cookie == null) {
            return;
        }
        String url = NetworkCommand.getMailApiUrlBuilder(context).build().toString();
        // The whole token is passed as the cookie string.
        CookieManager.getInstance().setCookie(url, cookie);
    }
}
