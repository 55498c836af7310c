/*
 * Wraps a MailboxProfile with display data for an adapter row: the full name, unread count,
 * authorization flag, and whether the entry is a parent, a child or bound to a parent account
 * name. Every field is final, so a changed state needs a new wrapper. equals and hashCode compare
 * selected profile fields plus the name, counter, authorization and emptiness, so two wrappers
 * showing the same data count as the same row. empty() builds a placeholder whose blank login
 * makes isEmptyProfile true.
 */
package ru.pelraro.ui.fragments.adapter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

import ru.pelraro.data.entities.MailboxProfile;

public class ProfileWrapper implements Serializable {
    /**
     * Fixed serialization id; serialized instances are checked against it when read back.
     */
    private static final long serialVersionUID = 6642722047157217067L;
    private final String mBoundedParentAccountName;

    private final MailboxProfile mProfile;
    private final boolean mIsAuthorized;
    private final long mUnreadCounter;
    private final String mFullName;
    private final boolean mIsChild;
    private final boolean mIsParent;

    public ProfileWrapper(MailboxProfile profile, String fullName, long unreadCounter,
                          boolean isAuthorized, boolean isChild, boolean isParent,
                          String boundedParentAccountName) {
        this.mProfile = profile;
        this.mFullName = fullName;
        this.mUnreadCounter = unreadCounter;
        this.mIsAuthorized = isAuthorized;
        this.mIsChild = isChild;
        this.mIsParent = isParent;
        this.mBoundedParentAccountName = boundedParentAccountName;
    }


    @Override
    public int hashCode() {
        // Hashes the same nine values that equals compares, so equal wrappers get equal hashes;
        // the child flag, parent flag and bound parent name are left out of both.
        return Objects.hash(
                mProfile.getLogin(),
                mProfile.getTheme(),
                mProfile.getOrderNumber(),
                mProfile.getType(),
                mProfile.getTransportType(),
                mFullName,
                mUnreadCounter,
                mIsAuthorized,
                isEmptyProfile());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ProfileWrapper))
            return false;
        ProfileWrapper that = (ProfileWrapper) o;
        // Strings go through TextUtils.equals, which treats two nulls as equal; wrappers that
        // differ only in isChild, isParent or the bound parent name are still equal.
        return TextUtils.equals(mProfile.getLogin(), that.mProfile.getLogin())
                && mProfile.getOrderNumber() == that.mProfile.getOrderNumber()
                && mProfile.getType() == that.mProfile.getType()
                && TextUtils.equals(mProfile.getTheme(), that.mProfile.getTheme())
                && mProfile.getTransportType() == that.mProfile.getTransportType()
                && TextUtils.equals(mFullName, that.mFullName)
                && mUnreadCounter == that.mUnreadCounter
                && mIsAuthorized == that.mIsAuthorized
                && isEmptyProfile() == that.isEmptyProfile();
    }

    @Override
    public String toString() {
        // Identity hashes tell instances apart in logs; the login and theme are not printed.
        return "ProfileWrapper@" + System.identityHashCode(this) + "{" +
                "profile=MailboxProfile@" + System.identityHashCode(mProfile) +
                ", orderNumber=" + mProfile.getOrderNumber() +
                ", type=" + mProfile.getType() +
                ", transportType=" + mProfile.getTransportType() +
                ", mFullName=" + mFullName +
                ", mUnreadCounter=" + mUnreadCounter +
                ", mIsAuthorized=" + mIsAuthorized +
                ", mIsEmptyProfile=" + isEmptyProfile() +
                '}';
    }

    public static ProfileWrapper empty() {
        // The blank login makes isEmptyProfile true; the placeholder counts as authorized, with
        // zero unread and neither child nor parent.
        return new ProfileWrapper(new MailboxProfile(""), "", 0, true, false, false, "");
    }

    public String getBoundedParentAccountName() {
        return mBoundedParentAccountName;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getLogin() {
        return mProfile.getLogin();
    }

    public MailboxProfile getProfile() {
        return mProfile;
    }

    public long getUnreadCounter() {
        return mUnreadCounter;
    }

    public boolean isAuthorized() {
        return mIsAuthorized;
    }

    public boolean isChild() {
        return mIsChild;
    }

    public boolean isEmptyProfile() {
        // True for a null or empty login, which is how the placeholder from empty() is recognized.
        return TextUtils.isEmpty(getLogin());
    }

    public boolean isParent() {
        return mIsParent;
    }
}
