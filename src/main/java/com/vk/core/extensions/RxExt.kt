/*
 * Lets a subscription be added to a CompositeDisposable inline and keeps it chainable.
 */
package com.vk.core.extensions

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Returns the receiver itself, not a wrapper.
 */
fun Disposable.addTo(disposables: CompositeDisposable): Disposable = apply { disposables.add(this) }
