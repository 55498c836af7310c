/*
 * Lets a host supply the factory that builds the holders for found letters; create gets the click
 * listener, whose three methods report a letter's click, long click and check-box click, each with
 * the row's position.
 */
package ru.pelraro.search.metasearch.ui

import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

/**
 * Makes the holders of the found letters; an app may give its own.
 */
abstract class MailViewHolderFactoryProvider {

    interface OnMailViewHolderClickListener {
        fun onClick(mailLetterUi: SearchResultUi.MailLetter, position: Int)
        fun onLongClick(mailLetterUi: SearchResultUi.MailLetter, position: Int)
        fun onCheckClick(mailLetterUi: SearchResultUi.MailLetter, position: Int)
    }

    abstract fun create(
        deprecatedOnClickListener: OnMailViewHolderClickListener
    ): BaseViewHolderFactory<SearchResultUi.MailLetter>
}
