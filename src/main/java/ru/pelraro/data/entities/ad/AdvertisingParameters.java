/*
 * Maps a stored row of ad request parameters, holding only the audience segment string; code
 * builds rows with a segment, and the ORM builds them empty when it reads.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The parameters the ad requests are made with: the user's audience segment.
 */
@DatabaseTable(tableName = AdvertisingParameters.TABLE_NAME)
public class AdvertisingParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "advertising_parameters";

    @DatabaseField(columnName = "id", generatedId = true)
    private Integer mId;
    @DatabaseField(columnName = "segment")
    private String mSegment;

    public AdvertisingParameters() {
    }

    public AdvertisingParameters(String segment) {
        mSegment = segment;
    }

    public String getSegment() {
        return mSegment;
    }
}
