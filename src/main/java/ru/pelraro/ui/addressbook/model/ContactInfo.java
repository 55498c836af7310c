/*
 * Carries one person's address and name to the contact card through an Intent extra, which works
 * because the class is Serializable. Address and name are fixed at construction. The full and
 * muted flags start false and change only through their setters.
 */
package ru.pelraro.ui.addressbook.model;

import java.io.Serializable;

/**
 * A person a contact card is opened for: the address, the name, and whether the card shows the
 * full data and whether the person's mail is muted.
 */
public class ContactInfo implements Serializable {

	/**
	 * A fixed value, so the serialized form is not tied to a computed class hash.
	 */
	private static final long serialVersionUID = 1L;

	private final String email;
	private final String name;
	private boolean full;
	private boolean muted;

	public ContactInfo(String email, String name) {
		this.email = email;
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}

	public boolean isFull() {
		return full;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	public boolean isMuted() {
		return muted;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}
}
