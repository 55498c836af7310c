/*
 * Tests access processing with Told, which implements both AccessCallBack and
 * AccessibilityErrorDelegate and records each call as a string in seen. Processor exposes
 * AccessProcessor's protected add and retry methods. The first test shows that a retry without a
 * host stays pending until setHost runs it. The second shows that an event keeps the permission
 * error state until it is accessed, while the denial is passed on to the delegate.
 */
package ru.pelraro.logic.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;

@RunWith(RobolectricTestRunner.class)
public class AccessEventsTest {

    private static class Told implements AccessCallBack, AccessibilityErrorDelegate {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onAccessed() {
            seen.add("accessed");
        }

        @Override
        public boolean onCancelled() {
            seen.add("cancelled");
            return true;
        }

        @Override
        public void onAccessibilityException(AccessCallBack accessCallBack) {
            seen.add("exception");
        }

        @Override
        public void onActivityNotResumed(AccessCallBack accessCallBack) {
            seen.add("not resumed");
        }

        @Override
        public void onAuthAccessDenied(AccessCallBack accessCallBack, MailboxProfile profile) {
            seen.add("auth denied");
        }

        @Override
        public void onCannotResolveFolder(AccessCallBack accessCallBack, long unresolvedFolderId) {
            // The folder id is part of the text, so an assertion can tell which folder failed.
            seen.add("no folder " + unresolvedFolderId);
        }

        @Override
        public void onDataManagerNotReady(AccessCallBack accessCallBack, DataManager dataManager) {
            seen.add("dm not ready");
        }

        @Override
        public void onFolderAccessDenied(AccessCallBack accessCallBack, MailBoxFolder folder) {
            seen.add("folder denied");
        }

        @Override
        public void onPermissionDenied(AccessCallBack accessCallBack, List<Permission> permissions) {
            seen.add("permission denied " + permissions);
        }
    }

    /**
     * The host type is String, so any string can serve as the host in setHost.
     */
    private static class Processor extends AccessProcessor<String> {
        void request(AccessCallBack callBack) {
            addAccessCallback(callBack);
        }

        boolean retry() {
            return retryAccess();
        }
    }

    @Test
    public void retriedAccessWaitsForTheHost() {
        Told told = new Told();
        Processor processor = new Processor();
        processor.request(told);

        // With no host, retry returns false and keeps the action pending without calling the
        // callback.
        assertFalse(processor.retry());
        assertTrue(processor.hasPendingActions());
        assertTrue(told.seen.isEmpty());

        // Setting a host runs the pending action: nothing stays pending, and the callback hears
        // "accessed" exactly once.
        processor.setHost("activity");
        assertFalse(processor.hasPendingActions());
        assertEquals(List.of("accessed"), told.seen);
    }

    @Test
    public void eventRecordsWhyAccessFailedAndHandsItOn() {
        Told delegate = new Told();
        // The delegate provider is a lambda returning Told. The abstract methods stay empty
        // because the test only uses the event's state tracking.
        BaseAccessEvent<AccessibilityErrorDelegateProvider, Object> event =
                new BaseAccessEvent<AccessibilityErrorDelegateProvider, Object>(() -> delegate) {
                    @Override
                    public boolean onCancelled() {
                        return true;
                    }

                    @Override
                    public void access(AccessCallBackHolder callBacks) {
                    }

                    @Override
                    public void onEventComplete() {
                    }

                    @Override
                    public void handle(DataManager.Call<Object> call) {
                    }
                };
        List<AccessStateVisitorAcceptor.ErrorState> states = new ArrayList<>();

        // The event acts as both the holder's delegate and its callback. Notifying the denial
        // reaches the event, which passes it on to Told through the provider.
        new AccessCallBackHolder(event, event).notifyPermissionDenied(List.of(Permission.READ_CONTACTS));
        // The visitor receives the current error state, at this point PERMISSION_ACCESS_DENIED.
        event.acceptVisitor((visited, state) -> states.add(state));
        assertFalse(event.isLogicallyComplete());
        // onAccessed moves the state to OK and makes the event logically complete.
        event.onAccessed();
        event.acceptVisitor((visited, state) -> states.add(state));

        assertEquals(List.of("permission denied [READ_CONTACTS]"), delegate.seen);
        assertEquals(List.of(AccessStateVisitorAcceptor.ErrorState.PERMISSION_ACCESS_DENIED,
                AccessStateVisitorAcceptor.ErrorState.OK), states);
        assertTrue(event.isLogicallyComplete());
    }
}
