/*
 * Binds injection to one fragment; requireActivity at construction and requireContext in
 * getContext both throw unless the fragment is attached.
 */
package ru.pelraro.march.pechkin

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The context a fragment resolves its providers with; its context is the fragment's own.
 */
class FragmentInjectionContext(val fragment: Fragment) :
    AppInjectionContext(fragment.requireActivity().application, true) {

    override fun getContext(): Context = fragment.requireContext()
}
