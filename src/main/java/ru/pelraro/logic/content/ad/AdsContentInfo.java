/*
 * A shared slot for the last requested content info; volatile, so a value set on one thread is
 * seen on others.
 */
package ru.pelraro.logic.content.ad;

import ru.pelraro.data.cmd.database.AdvertisingContentInfo;

/**
 * The advertising content the app last asked for; the loader's default when asked for none.
 */
public class AdsContentInfo {

    private volatile AdvertisingContentInfo contentInfo;

    public void setContentInfo(AdvertisingContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public AdvertisingContentInfo getContentInfo() {
        return contentInfo;
    }
}
