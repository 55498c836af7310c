/*
 * Starts activities for the results the user opens, building each intent from the row's fields.
 */
package ru.pelraro.search.metasearch.ui.search

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.addressbook.card.ContactActivity
import ru.pelraro.ui.addressbook.model.ContactInfo

/**
 * Opens what a result leads to in the app: a letter in the read screen, a contact's card, a new
 * letter to a contact, a link.
 */
class SearchRouter(private val context: Context) {

    fun openLetter(letter: SearchResultUi.MailLetter) {
        // The letter is opened under the login of the current mailbox profile.
        val login = CommonDataManager.getInstance(context).mailboxContext.profile.login
        start(HeaderInfo(letter.id, login, letter.folderId, letter.from, letter.subject, null).getViewActivityIntent(context))
    }

    fun openContact(contact: SearchResultUi.Contact) =
        start(Intent(context, ContactActivity::class.java).putExtra("contactInfo", ContactInfo(contact.email, contact.name)))

    /**
     * The address is appended to mailto: as it stands.
     */
    fun writeTo(contact: SearchResultUi.Contact) = start(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contact.email)))

    fun openUrl(url: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * NEW_TASK lets these intents start from a context that is not an activity, such as the
     * application context the module passes in.
     */
    private fun start(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
