package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One banner of an advertising content.
 */
@DatabaseTable(tableName = AdvertisingBanner.TABLE_NAME)
public class AdvertisingBanner implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "advertising_banners";

    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;
    @DatabaseField(columnName = "can_be_closed")
    private boolean mCanBeClosed;
    @DatabaseField(columnName = "type")
    private String mType;
    @DatabaseField(columnName = "close_timestamp")
    private long mCloseTimestamp;
    @DatabaseField(columnName = "content", foreign = true)
    private BannersContent mContent;

    public long getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public BannersContent getContent() {
        return mContent;
    }
}
