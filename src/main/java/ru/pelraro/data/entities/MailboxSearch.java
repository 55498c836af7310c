/*
 * Describes one mailbox search: free text or per-field terms, optional flags and a date range, and
 * a limit to a folder and a category. A Builder fills a single private instance, and build hands
 * that same instance out. The two static factories are shortcuts for text-only and sender-only
 * searches. The object is parcelled by writing it whole with Java serialization, so every field
 * has to be of a serializable type for it to cross a Parcel.
 */
package ru.pelraro.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * A search of the mailbox: the text or the address field searched, the flags and dates it is
 * narrowed by, and the folder and category it is limited to. Built with Builder.
 */
public class MailboxSearch implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * A bound of the searched period.
     */
    public static class SearchDate implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Holds the copy made by the builder; getDate returns this same instance, not a further
         * copy.
         */
        private final Date date;

        public SearchDate(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }

    /**
     * Never null unless setSearchText is given null.
     */
    private String searchText = "";
    private String from;
    private String to;
    private String subject;
    /**
     * These three stay null until set through the builder; setUnread and setFlagged box their
     * argument, so a false that was set is kept apart from null.
     */
    private Boolean unread;
    private Boolean flagged;
    private Boolean withAttachments;
    private SearchDate beginDate;
    private SearchDate endDate;
    private MailBoxFolder mailBoxFolder;
    private MailItemTransactionCategory searchCategory;
    private MailItemTransactionCategory transactionCategory;
    /**
     * False unless setIsNewSearchEnabled(true) is called.
     */
    private boolean newSearchEnabled;

    private MailboxSearch() {
    }

    public static MailboxSearch createSearchForText(String text) {
        return new Builder().setSearchText(text).build();
    }

    public static MailboxSearch createSearchForFrom(String from) {
        return new Builder().setFrom(from).build();
    }

    /**
     * A copy that does not change with the given date; null for null.
     */
    public static Date copyDate(Date date) {
        return date == null ? null : new Date(date.getTime());
    }

    public String getSearchText() {
        return searchText;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getSubject() {
        return subject;
    }

    public Boolean getUnread() {
        return unread;
    }

    public Boolean getFlagged() {
        return flagged;
    }

    public Boolean getWithAttachments() {
        return withAttachments;
    }

    public SearchDate getBeginDate() {
        return beginDate;
    }

    public SearchDate getEndDate() {
        return endDate;
    }

    public MailBoxFolder getMailBoxFolder() {
        return mailBoxFolder;
    }

    public MailItemTransactionCategory getSearchCategory() {
        return searchCategory;
    }

    public MailItemTransactionCategory getTransactionCategory() {
        return transactionCategory;
    }

    /** The category the search is limited to: the search category where set, else the transaction category. */
    public MailItemTransactionCategory getCategory() {
        // Example: a null search category with a transaction category set gives the transaction
        // category; with both set, the search category wins.
        return searchCategory != null ? searchCategory : transactionCategory;
    }

    public boolean isNewSearchEnabled() {
        return newSearchEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes through Java serialization, nested SearchDate values included, and
        // CREATOR casts the result back.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<MailboxSearch> CREATOR = new Parcelable.Creator<MailboxSearch>() {
        @Override
        public MailboxSearch createFromParcel(Parcel source) {
            // Returns a newly deserialized instance, not the object that was written.
            return (MailboxSearch) source.readSerializable();
        }

        @Override
        public MailboxSearch[] newArray(int size) {
            return new MailboxSearch[size];
        }
    };

    public static class Builder {
        /**
         * Every setter writes straight into this one instance, and build returns it without
         * copying, so setters called after build change the search already handed out.
         */
        private final MailboxSearch search = new MailboxSearch();

        public Builder setSearchText(String searchText) {
            search.searchText = searchText;
            return this;
        }

        public Builder setFrom(String from) {
            search.from = from;
            return this;
        }

        public Builder setTo(String to) {
            search.to = to;
            return this;
        }

        public Builder setSubject(String subject) {
            search.subject = subject;
            return this;
        }

        public Builder setUnread(boolean unread) {
            search.unread = unread;
            return this;
        }

        public Builder setFlagged(boolean flagged) {
            search.flagged = flagged;
            return this;
        }

        /**
         * Can only set true; the builder has no way to ask for mails without attachments.
         */
        public Builder setWithAttachments() {
            search.withAttachments = true;
            return this;
        }

        public Builder setBeginDate(Date beginDate) {
            // The given Date is copied before it is wrapped, so later changes to the caller's Date
            // do not reach the search; setEndDate does the same.
            search.beginDate = beginDate == null ? null : new SearchDate(copyDate(beginDate));
            return this;
        }

        public Builder setEndDate(Date endDate) {
            search.endDate = endDate == null ? null : new SearchDate(copyDate(endDate));
            return this;
        }

        public Builder setFolder(MailBoxFolder folder) {
            search.mailBoxFolder = folder;
            return this;
        }

        public Builder setSearchCategory(MailItemTransactionCategory category) {
            search.searchCategory = category;
            return this;
        }

        public Builder setTransactionCategory(MailItemTransactionCategory category) {
            search.transactionCategory = category;
            return this;
        }

        public Builder setIsNewSearchEnabled(boolean newSearchEnabled) {
            search.newSearchEnabled = newSearchEnabled;
            return this;
        }

        /**
         * Calling build twice returns the same object.
         */
        public MailboxSearch build() {
            return search;
        }
    }
}
