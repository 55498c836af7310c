/*
 * A visitor is handed pairs of an AccessEvent and one ErrorState, one pair per held event.
 */
package ru.pelraro.logic.content;

/**
 * Lets a visitor see the access events it holds together with the error state each ended in.
 */
public interface AccessStateVisitorAcceptor {

    void acceptVisitor(Visitor visitor);

    /**
     * Why the last access of an event did not go through; OK when it did.
     */
    enum ErrorState {
        OK,
        DM_ACCESS_DENIED,
        PERMISSION_ACCESS_DENIED,
        AUTH_ACCESS_DENIED,
        FOLDER_ACCESS_DENIED,
        ACTIVITY_NOT_RESUMED,
        FOLDER_NOT_RESOLVED,
        UNRECOVERABLE_ACCESS_ERROR
    }

    interface Visitor {
        /**
         * The event is raw-typed, so a visitor sees it without its owner type and needs a cast to
         * reach the owner.
         */
        void onAccessEventVisited(AccessEvent event, ErrorState errorState);
    }
}
