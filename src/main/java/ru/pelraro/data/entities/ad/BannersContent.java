package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One set of advertising content, of one content type.
 */
@DatabaseTable(tableName = BannersContent.TABLE_NAME)
public class BannersContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "advertising_content";

    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "content_type")
    private String mContentType;

    public long getId() {
        return mId;
    }

    public String getContentType() {
        return mContentType;
    }
}
