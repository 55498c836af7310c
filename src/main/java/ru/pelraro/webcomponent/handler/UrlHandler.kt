/*
 * The client asks canHandle first and calls handle only on the handler that accepted the link,
 * trying its handlers in list order.
 */
package ru.pelraro.webcomponent.handler

/**
 * Takes over the navigation to a link that it can handle.
 */
interface UrlHandler {
    fun canHandle(link: String): Boolean

    fun handle(link: String)
}
