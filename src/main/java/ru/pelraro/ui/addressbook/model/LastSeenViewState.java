/*
 * Holds what one row shows about a contact's last visit: an id, a status text, an optional client,
 * and whether to show the state at all. It is immutable and compares by value. equals checks all
 * four fields and hashCode hashes the same four, so equal states hash alike.
 */
package ru.pelraro.ui.addressbook.model;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * What a contact's row shows of when the contact was last seen.
 */
public class LastSeenViewState {

	private final String id;
	private final String statusText;
	@Nullable
	private final LastSeenClient client;
	private final boolean show;

	public LastSeenViewState(String id, String statusText, @Nullable LastSeenClient client, boolean show) {
		this.id = id;
		this.statusText = statusText;
		this.client = client;
		this.show = show;
	}

	public String getId() {
		return id;
	}

	public String getStatusText() {
		return statusText;
	}

	@Nullable
	public LastSeenClient getClient() {
		return client;
	}

	public boolean shouldShow() {
		return show;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LastSeenViewState)) {
			return false;
		}
		LastSeenViewState that = (LastSeenViewState) o;
		// Objects.equals lets the id and status text be null on both sides. The enum client
		// compares by identity, which also matches two nulls.
		return show == that.show && Objects.equals(id, that.id)
				&& Objects.equals(statusText, that.statusText) && client == that.client;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, statusText, client, show);
	}
}
