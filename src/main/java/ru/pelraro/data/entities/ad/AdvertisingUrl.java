/*
 * Maps a queued ad statistic url row with the action it reports; the url is set at construction
 * and the action type afterwards through its setter.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A statistic url of an ad action, kept until it has been requested.
 */
@DatabaseTable(tableName = AdvertisingUrl.TABLE_NAME)
public class AdvertisingUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "advertising_url";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    @DatabaseField(columnName = "url")
    private String mUrl;
    /**
     * ENUM_STRING stores the constant's name, so renaming an ActionType constant breaks the
     * reading of older rows; a url built by the constructor has a null action until setActionType
     * is called.
     */
    @DatabaseField(columnName = "action_type", dataType = DataType.ENUM_STRING)
    private AdsStatistic.ActionType mActionType;

    public AdvertisingUrl() {
    }

    public AdvertisingUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public AdsStatistic.ActionType getActionType() {
        return mActionType;
    }

    public void setActionType(AdsStatistic.ActionType actionType) {
        mActionType = actionType;
    }
}
