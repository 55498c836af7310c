/*
 * An asynchronous request that reports success or failure through two callbacks without arguments.
 */
package ru.pelraro.portal.app.adapter.web

/**
 * Gets a fresh web session (its cookies set for the web view) for the active account.
 */
interface WebSessionCookieProvider {
    fun requestSession(onSuccess: () -> Unit, onFail: () -> Unit)
}
