package ru.pelraro.webcomponent.utils

/**
 * The host app's links for its web views (handed to the portal kit's web view configuration).
 */
interface WebViewLinkProvider
