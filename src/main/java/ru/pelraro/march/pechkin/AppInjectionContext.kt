/*
 * Carries the application and the caller's kind to a provider's get; subclasses may replace the
 * Context it returns, as the fragment context does.
 */
package ru.pelraro.march.pechkin

import android.app.Application
import android.content.Context

/**
 * What a provider is given when it resolves: the application, and whether the request comes
 * from a fragment rather than from the application itself.
 */
open class AppInjectionContext(val app: Application, private val fromFragment: Boolean) {

    fun isAppContext(): Boolean = !fromFragment

    open fun getContext(): Context = app
}
