/*
 * Callbacks from the address book rows to whoever hosts them. AddressBookFragment implements it
 * and passes each call on to its activity. The activity argument may be null.
 */
package ru.pelraro.ui.addressbook;

import android.app.Activity;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.addressbook.model.ContactViewState;

/**
 * The host of the address book list, told what the user picked there.
 */
public interface AddressBookFragmentListener {

	void onContactSelected(ContactViewState contact, @Nullable Activity activity);

	void onCallContact(ContactViewState contact, @Nullable Activity activity);

	void onFolderLoginCancelled(MailBoxFolder folder);

	void onMailToMyselfClicked();
}
