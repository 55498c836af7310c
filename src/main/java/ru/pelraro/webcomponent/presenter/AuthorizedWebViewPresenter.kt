/*
 * A contract only: two pairs of lifecycle calls, plus a nested View through which the presenter
 * reports a failed authorization or closes the screen.
 */
package ru.pelraro.webcomponent.presenter

/**
 * A screen that shows an authorized web page.
 */
interface AuthorizedWebViewPresenter {
    fun bindView()

    fun unbindView()

    fun onStart()

    fun onStop()

    interface View {
        fun onAuthFailed()

        fun close()
    }
}
