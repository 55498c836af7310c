/*
 * Stores one condition of a filter as an ORMLite row: a name and a value, linked to its owning
 * Filter through an indexed foreign column. The owning Filter reaches these rows through its eager
 * foreign collection, and its equals and hashCode call into the ones here. The identifier is the
 * generated integer key, so getId and getGeneratedId return the same value.
 */
package ru.pelraro.data.entities;

import android.net.Uri;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = FilterCondition.TABLE_NAME)
@SuppressWarnings("unused")
public class FilterCondition implements Identifier<Integer>, RawId<Integer>, Serializable {

    private static final long serialVersionUID = -8106188785961042686L;
    public static final String CONTENT_URI_PATH = "filters";
    public static final String TABLE_NAME = "filter_conditions_table";
    /**
     * Unlike Filter, these MIME types and the URI below use a fixed authority string rather than
     * the configured one.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content."+TABLE_NAME;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.my.mailbox.content."+TABLE_NAME;

    public static final String FILTER_INDEX = "filter_condition_index";

    public static final Uri CONTENT_URI = Uri.parse("content://com.my.mailbox.content/account");

    @SuppressWarnings("unused")
    @DatabaseField(columnName = "id", generatedId = true)
    private int _id;

    /**
     * ORMLite stores the owning filter's id field in filter_id, and the index speeds finding all
     * conditions of one filter.
     */
    @SuppressWarnings("unused")
    @DatabaseField(columnName = "filter_id", foreign = true, indexName = FILTER_INDEX)
    private Filter mFilter;

    @SuppressWarnings("unused")
    @DatabaseField(columnName = "name")
    private String mName;

    @SuppressWarnings("unused")
    @DatabaseField(columnName = "value")
    private String mValue;

    @SuppressWarnings("unused")
    private static final String COL_NAME_NAME = "name";

    @SuppressWarnings("unused")
    private static final String COL_NAME_VALUE = "value";

    @SuppressWarnings("unused")
    public static final String COL_NAME_FILTER = "filter_id";

    public FilterCondition() {

    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final FilterCondition condition = (FilterCondition) other;

        // The owner is compared by its filter id, not by Filter.equals, because Filter.equals
        // compares its conditions and would call back here without end; two conditions with no
        // owner pass this step.
        if ((mFilter == null && condition.mFilter != null)
                || (mFilter != null && condition.mFilter == null)) {
            return false;
        } else if (mFilter != null && (mFilter.getId() != null ? !mFilter.getId().equals(condition.mFilter.getId()) : condition.mFilter.getId() != null)) {
            return false;
        }

        if (mName != null ? !mName.equals(condition.mName) : condition.mName != null) {
            return false;
        }

        if (mValue != null ? !mValue.equals(condition.mValue) : condition.mValue != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals with owner id, name and value, each null counted as 0; all three null
        // give 0, otherwise the result is 31*(31*a+b)+c.
        int result = (mFilter != null && mFilter.getId() != null ? mFilter.getId().hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        return result;
    }

    public FilterCondition(String name, String value, Filter filter) {
        mName = name;
        mValue = value;
        mFilter = filter;
    }

    @Override
    public Integer getGeneratedId() {
        return _id;
    }

    @Override
    public Integer getId() {
        return _id;
    }

    @Override
    public void setGeneratedId(Integer generatedId) {
        _id = generatedId;
    }

    @Override
    public void setId(Integer id) {
        _id = id;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public boolean isFrom() {
        // Exact, case-sensitive match on the name "from".
        return getName().equals("from");
    }
}
