/*
 * Immutable snapshot of a cloud quota with two status flags; getAccountType derives the account
 * type from the total alone.
 */
package ru.pelraro.logic.content;

import ru.pelraro.auth.AccountType;

/**
 * The account's cloud storage quota, sizes in bytes.
 */
public class UserMailCloudInfo {

    private final long totalSize;
    private final long usedSize;
    private final long extraUsedSize;
    /**
     * Both flags are stored as given; nothing here ties them to the sizes.
     */
    private final boolean unavailable;
    private final boolean failed;

    public UserMailCloudInfo(long totalSize, long usedSize, long extraUsedSize, boolean unavailable, boolean failed) {
        this.totalSize = totalSize;
        this.usedSize = usedSize;
        this.extraUsedSize = extraUsedSize;
        this.unavailable = unavailable;
        this.failed = failed;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getUsedSize() {
        return usedSize;
    }

    /**
     * What the mail itself takes of the quota, on top of the cloud files.
     */
    public long getExtraUsedSize() {
        return extraUsedSize;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    public boolean isFailed() {
        return failed;
    }

    /** An account without a quota (none given, or zero) is not known to have a cloud. */
    public AccountType getAccountType() {
        // For example, a total of 0 or -1 gives UNKNOWN, and any positive total gives CLOUD,
        // whatever the used size.
        return totalSize > 0 ? AccountType.CLOUD : AccountType.UNKNOWN;
    }
}
