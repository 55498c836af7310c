package ru.pelraro.ui.calls

/**
 * What the calls' web view hands to the app.
 */
class CallsWebViewDelegateImpl
