/*
 * Declares the listener, usable as a lambda, that a cache calls after its contents change.
 */
package ru.pelraro.search.metasearch.data.cache

/**
 * The stored search results, telling its listeners when they change.
 */
interface ListenableSearchCache {

    fun interface OnCacheChangedListener {
        fun onCacheChanged()
    }
}
