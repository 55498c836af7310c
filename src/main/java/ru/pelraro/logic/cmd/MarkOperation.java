/*
 * Each constant pairs a bit index with the boolean a mark is set to. Read marks use bit 0 and
 * flags use bit 1, and SET and UNSET differ only in that boolean, so FLAG_UNSET means bit 1 with
 * value false.
 */
package ru.pelraro.logic.cmd;

/**
 * Marking items read or unread, flagged or unflagged: the value the mark column gets and the bit
 * of the local changes mask that records the change.
 */
public enum MarkOperation {
    UNREAD_SET(0, true),
    UNREAD_UNSET(0, false),
    FLAG_SET(1, true),
    FLAG_UNSET(1, false);

    private final int bitIndex;
    private final boolean operationResult;

    MarkOperation(int bitIndex, boolean operationResult) {
        this.bitIndex = bitIndex;
        this.operationResult = operationResult;
    }

    public int getBitIndex() {
        return bitIndex;
    }

    public boolean getOperationResult() {
        return operationResult;
    }

    /**
     * The operation as the analytics name it.
     */
    public String getNameForLogger() {
        switch (this) {
            case UNREAD_SET:
                return "MarkUnread";
            case UNREAD_UNSET:
                return "MarkRead";
            case FLAG_SET:
                return "Flag";
            // FLAG_UNSET falls through to this default.
            default:
                return "Unflag";
        }
    }
}
