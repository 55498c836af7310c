package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One set of advertising content, of one content type, for one place of the app.
 */
@DatabaseTable(tableName = BannersContent.TABLE_NAME)
public class BannersContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "advertising_content";

    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "content_type")
    private String mContentType;
    @DatabaseField(columnName = "location", dataType = DataType.SERIALIZABLE)
    private AdLocation mLocation;

    public long getId() {
        return mId;
    }

    public String getContentType() {
        return mContentType;
    }

    public AdLocation getLocation() {
        return mLocation;
    }
}
