/*
 * Maps one remembered search of an account, unique by account, text and type, with the time it was
 * run so suggestions can be ordered.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;

/**
 * A search the user ran on the account, offered again as a suggestion; the newest first.
 */
@DatabaseTable(tableName = RecentMailboxSearch.TABLE_NAME)
public class RecentMailboxSearch implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "recent_search";
    public static final String COL_NAME_ACCOUNT = "account";
    public static final String COL_NAME_SEARCH_TEXT = "search_text";
    public static final String COL_NAME_SEARCH_TYPE = "search_type";
    public static final String COL_NAME_DATE = "date";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    /**
     * The three uniqueCombo columns form one unique constraint together: the same account, text
     * and type cannot be stored twice even with a new date, so a repeated search cannot become a
     * second row.
     */
    @DatabaseField(columnName = COL_NAME_ACCOUNT, uniqueCombo = true)
    private String mAccount;
    @DatabaseField(columnName = COL_NAME_SEARCH_TEXT, uniqueCombo = true)
    private String mSearchText;
    /**
     * The type is stored as the enum constant's name and turned back into the enum by
     * getSearchType.
     */
    @DatabaseField(columnName = COL_NAME_SEARCH_TYPE, uniqueCombo = true)
    private String mSearchType;
    @DatabaseField(columnName = COL_NAME_DATE)
    private long mDate;

    public RecentMailboxSearch() {
    }

    public RecentMailboxSearch(String account, String searchText, String searchType, long date) {
        mAccount = account;
        mSearchText = searchText;
        mSearchType = searchType;
        mDate = date;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public long getDate() {
        return mDate;
    }

    public SearchMailsFragment.SearchType getSearchType() {
        // Enum.valueOf throws IllegalArgumentException for a stored name that matches no constant
        // and NullPointerException for a null column.
        return SearchMailsFragment.SearchType.valueOf(mSearchType);
    }
}
