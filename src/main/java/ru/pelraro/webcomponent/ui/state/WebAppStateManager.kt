/*
 * Two flags that change only through the methods: isStarted follows onStart and onStop, while
 * isAppLoaded stays true once set, since nothing clears it.
 */
package ru.pelraro.webcomponent.ui.state

/**
 * Keeps the state of a web app screen: whether it is started and whether its page reported it
 * has loaded.
 */
class WebAppStateManager {
    var isStarted = false
        private set
    var isAppLoaded = false
        private set

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }

    fun onAppLoaded() {
        isAppLoaded = true
    }
}
