/*
 * Ties interactors to a screen's view model store so that they survive its recreation.
 */
package ru.pelraro.march.interactor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Gives a screen its interactors, kept across configuration changes.
 */
interface InteractorObtainer {

    /**
     * The screen's lifecycle, which observers of the interactors' channels are bound to.
     */
    val lifecycle: LifecycleOwner

    /**
     * The interactor of the class kept for the screen; the creator makes it the first time.
     */
    fun <I : Interactor> obtain(clazz: Class<I>, creator: () -> I): I
}

/**
 * Keeps each interactor in an InteractorViewModel of the view model store, one per class.
 */
class ViewModelInteractorObtainer(
        private val viewModelStore: ViewModelStore,
        override val lifecycle: LifecycleOwner) : InteractorObtainer {

    override fun <I : Interactor> obtain(clazz: Class<I>, creator: () -> I): I {
        // The class name is the view model key, so the store holds one InteractorViewModel per
        // interactor class; ViewModelProvider asks the factory only when no view model exists
        // under that key.
        val viewModel = ViewModelProvider(viewModelStore, InteractorViewModelFactory(creator))
                .get(clazz.name, InteractorViewModel::class.java)
        // cast throws ClassCastException if the stored interactor is not of clazz.
        return clazz.cast(viewModel.interactor)!!
    }
}
