/*
 * Static entry points that build an InteractorObtainer from a fragment or activity, either of
 * which serves as both ViewModelStoreOwner and LifecycleOwner. Each call wraps the owner's
 * viewModelStore and the owner itself in a new ViewModelInteractorObtainer.
 */
package ru.pelraro.march.interactor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

class InteractorObtainers {
    companion object {
        @JvmStatic
        fun forFragment(fragment: Fragment): InteractorObtainer {
            return create(fragment, fragment)
        }

        @JvmStatic
        fun forActivity(activity: FragmentActivity): InteractorObtainer {
            return create(activity, activity)
        }

        private fun create(viewModelStoreOwner: ViewModelStoreOwner,
                           lifecycleOwner: LifecycleOwner): InteractorObtainer {
            return ViewModelInteractorObtainer(
                    viewModelStore = viewModelStoreOwner.viewModelStore,
                    lifecycle = lifecycleOwner)
        }

        /**
         * Same result as forFragment(fragment).
         */
        @JvmStatic
        fun from(fragment: Fragment): InteractorObtainer = forFragment(fragment)
    }
}
