/*
 * Exposes only the account's login, which BaseAuthorizedWebViewPresenter logs when it resets a
 * session.
 */
package ru.pelraro.portal.app.adapter.auth.account.info;

/**
 * The host app's account as the web components see it.
 */
public interface HostAccountInfo {
    String getLogin();
}
