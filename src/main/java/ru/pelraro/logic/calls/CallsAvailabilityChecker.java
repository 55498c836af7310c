/*
 * A single static check made of a null check, an own-account check and a domain lookup.
 */
package ru.pelraro.logic.calls;

import java.util.Locale;
import java.util.Set;

/**
 * Whether a contact can be called: the address is not one of the user's own accounts and its
 * domain is one the calls serve.
 */
public final class CallsAvailabilityChecker {

	private CallsAvailabilityChecker() {
	}

	public static boolean canCall(String email, Set<String> accounts, Set<String> callableDomains) {
		// Own accounts are matched exactly, including letter case.
		if (email == null || accounts.contains(email)) {
			return false;
		}
		int at = email.lastIndexOf('@');
		return at >= 0 && callableDomains.contains(email.substring(at + 1).toLowerCase(Locale.ROOT));
	}
}
