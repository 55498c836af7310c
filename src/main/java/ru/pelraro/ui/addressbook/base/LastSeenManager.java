/*
 * Answers whether contact rows show their last-seen states.
 */
package ru.pelraro.ui.addressbook.base;

/**
 * Knows whether the contacts' last-seen states are shown.
 */
public interface LastSeenManager {

	boolean isLastSeenEnabled();
}
