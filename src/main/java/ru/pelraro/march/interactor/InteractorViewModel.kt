/*
 * Ties an interactor to a ViewModel's lifetime. onCreate runs on construction, the scope then
 * becomes viewModelScope, and onDestroy runs in onCleared.
 */
package ru.pelraro.march.interactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.pelraro.march.channel.LiveDataChannelFactory

class InteractorViewModel<out I : Interactor>(
        val interactor: I,
        val channelFactory: LiveDataChannelFactory): ViewModel() {

    init {
        interactor.onCreate()
        interactor.scope = viewModelScope
    }

    override fun onCleared() {
        interactor.onDestroy()
    }
}
