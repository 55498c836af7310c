/*
 * Derives analytics values from the search the subclass returns from getSearch(). Every getter
 * calls getSearch() again and treats a null search as no search: "None" for tab and category, and
 * false for each flag.
 */
package ru.pelraro.logic.content.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * The parameters a search analytics event reports about a search: the tab it ran in and whether
 * each advanced filter was on.
 */
public abstract class SearchAnalyticBase {

    @Nullable
    public abstract MailboxSearch getSearch();

    public String getTab() {
        MailboxSearch search = getSearch();
        if (search == null) {
            return "None";
        }
        // The first non-empty field wins, in the order from, to, subject. A search with both from
        // and subject set reports "From", and one with none of them set reports "All".
        if (!TextUtils.isEmpty(search.getFrom())) {
            return "From";
        }
        if (!TextUtils.isEmpty(search.getTo())) {
            return "To";
        }
        if (!TextUtils.isEmpty(search.getSubject())) {
            return "Subject";
        }
        return "All";
    }

    public boolean getUnread() {
        MailboxSearch search = getSearch();
        // Boolean.TRUE.equals treats a null flag as off, the same way the attachments flag is
        // handled below.
        return search != null && Boolean.TRUE.equals(search.getUnread());
    }

    public boolean getAttach() {
        MailboxSearch search = getSearch();
        return search != null && Boolean.TRUE.equals(search.getWithAttachments());
    }

    public boolean getDate() {
        MailboxSearch search = getSearch();
        // Either end of the date range being set is enough to count the date filter as on.
        return search != null && (search.getBeginDate() != null || search.getEndDate() != null);
    }

    public boolean getFolder() {
        MailboxSearch search = getSearch();
        return search != null && search.getMailBoxFolder() != null;
    }

    public String getCategory() {
        MailboxSearch search = getSearch();
        // When both categories are set the search category is reported; with neither set the
        // result is "None". The name is lower-cased.
        MailItemTransactionCategory category = search == null ? null
                : search.getSearchCategory() != null ? search.getSearchCategory() : search.getTransactionCategory();
        return category == null ? "None" : category.name().toLowerCase();
    }
}
