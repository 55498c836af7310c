package ru.pelraro.logic.content.ad;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.ad.BannersContent;

/**
 * The ads side of the data manager.
 */
public interface AdsManager {

    void onScreenOpened(Screen screen);

    boolean isBannerEnabled(Screen screen, @Nullable BannersContent content);

    enum Screen {
        READ_EMAIL
    }
}
