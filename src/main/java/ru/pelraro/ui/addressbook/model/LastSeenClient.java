/*
 * Names the kind of client a contact was last seen in; LastSeenViewHelper picks the row icon from
 * it.
 */
package ru.pelraro.ui.addressbook.model;

/**
 * Where a contact was last seen: in the web mail or in a mobile app.
 */
public enum LastSeenClient {
	WEB, MOBILE
}
