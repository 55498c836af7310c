/*
 * ViewModelProvider factory that builds a fresh interactor with creator, installs a new
 * LiveDataChannelFactory in it, and wraps both in an InteractorViewModel without looking at
 * modelClass.
 */
package ru.pelraro.march.interactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.pelraro.march.channel.LiveDataChannelFactory

class InteractorViewModelFactory<I : Interactor>(private val creator: () -> I) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = LiveDataChannelFactory()
        val interactor = creator()
        interactor.installFactory(factory)
        return (InteractorViewModel(interactor, factory) as T)
    }
}
