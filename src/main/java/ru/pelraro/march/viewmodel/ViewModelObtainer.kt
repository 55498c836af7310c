/*
 * Wraps ViewModelProvider so callers fetch view models by class from a store owner. Each obtain
 * builds a new provider over the same store, so repeated calls for one class return the stored
 * instance. With a null factory the owner's default factory is used. The top-level functions are
 * shorthands; a fragment serves as its own store owner and lifecycle owner, with no factory.
 */
package ru.pelraro.march.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gives a screen its view models, kept in the screen's view model store across configuration
 * changes; made by the factory when there is one.
 */
class ViewModelObtainer(
        private val viewModelStoreOwner: ViewModelStoreOwner,
        val lifecycle: LifecycleOwner,
        private val factory: ViewModelProvider.Factory?) {

    fun <T : ViewModel> obtain(clazz: Class<T>): T {
        val provider = if (factory != null) ViewModelProvider(viewModelStoreOwner, factory) else ViewModelProvider(viewModelStoreOwner)
        return provider.get(clazz)
    }
}

fun <T : ViewModel> obtainViewModel(owner: ViewModelStoreOwner, clazz: Class<T>, lifecycleOwner: LifecycleOwner,
                                    factory: ViewModelProvider.Factory?): T =
        ViewModelObtainer(owner, lifecycleOwner, factory).obtain(clazz)

fun viewModelObtainer(fragment: Fragment): ViewModelObtainer = ViewModelObtainer(fragment, fragment, null)
