/*
 * Pairs a contact with its optional last-seen state for one list row; both are fixed at
 * construction. AddressBookFragment always passes null for the state.
 */
package ru.pelraro.ui.addressbook.model;

import androidx.annotation.Nullable;

import ru.pelraro.data.contact.Contact;

/**
 * A contact row of the address book: the contact and, when known, its last-seen state.
 */
public class ContactViewState {

	private final Contact contact;
	@Nullable
	private final LastSeenViewState lastSeen;

	public ContactViewState(Contact contact, @Nullable LastSeenViewState lastSeen) {
		this.contact = contact;
		this.lastSeen = lastSeen;
	}

	public Contact getContact() {
		return contact;
	}

	@Nullable
	public LastSeenViewState getLastSeen() {
		return lastSeen;
	}
}
