/*
 * Maps a queued url row together with its retry count; code builds rows with a url and an optional
 * count, and the ORM builds them empty when it reads.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A url queued to be requested again, with how many times that has been tried.
 */
@DatabaseTable(tableName = PongUrl.TABLE_NAME)
public class PongUrl {

    public static final String TABLE_NAME = "pong_url";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    @DatabaseField(columnName = "url")
    private String mUrl;
    @DatabaseField(columnName = "retries")
    private int mRetries;

    public PongUrl() {
    }

    /**
     * A new queue entry starts at zero retries.
     */
    public PongUrl(String url) {
        this(url, 0);
    }

    public PongUrl(String url, int retries) {
        mUrl = url;
        mRetries = retries;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getRetries() {
        return mRetries;
    }
}
