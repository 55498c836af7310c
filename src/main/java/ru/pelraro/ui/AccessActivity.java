/*
 * getAccessEventOwner finds the owner fragment by tag and adds one if it is absent, and
 * addAccessEvent hands each event to that fragment's accessor component. Because the lookup goes
 * by tag, a recreated screen reuses the fragment that the fragment manager restored instead of
 * making a second one.
 */
package ru.pelraro.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.pelraro.logic.content.BaseAccessEvent;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;

/**
 * A mail screen that runs access events of its own: they are owned by a headless access fragment
 * kept in the fragment manager, so they survive the screen's recreation with it.
 */
public abstract class AccessActivity extends BaseMailActivity {

	private static final String TAG_EVENT_OWNER = "access_event_owner";

	protected AbstractAccessFragment getAccessEventOwner() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment owner = fragmentManager.findFragmentByTag(TAG_EVENT_OWNER);
		if (owner == null) {
			owner = new EventOwnerFragment();
			// commitNow adds it at once, so the next call finds it by tag and no second owner is
			// made.
			fragmentManager.beginTransaction().add(owner, TAG_EVENT_OWNER).commitNow();
		}
		return (AbstractAccessFragment) owner;
	}

	protected void addAccessEvent(BaseAccessEvent event) {
		getAccessEventOwner().getAccessorComponent().execute(event);
	}

	/**
	 * Public, static and argument-free, so the fragment manager can recreate it after the activity
	 * is recreated.
	 */
	public static class EventOwnerFragment extends AbstractAccessFragment {
	}
}
