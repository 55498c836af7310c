package ru.pelraro.logic.content.ad;

import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.DataManager;

/**
 * Loads the advertising of a content info from the server and hands the content of its location
 * to the listener; with none there the shown banners are hidden.
 */
public class AdsLoader {

    private final DataManager dataManager;
    private final AdsContentInfo contentInfo;

    public AdsLoader(DataManager dataManager, AdsContentInfo contentInfo) {
        this.dataManager = dataManager;
        this.contentInfo = contentInfo;
    }

    public void load(AdvertisingContentInfo info, AdsManager.HideableAdsLoadListener listener) {
        AdvertisingContentInfo request = info != null ? info : contentInfo.getContentInfo();
        contentInfo.setContentInfo(request);
        dataManager.loadNewAdvertisingChunk(request, new DataManager.LoadServerAdsListener() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onAdsLoaded(AdsConfiguration configuration) {
                AdLocation location = request instanceof BannersAdvertisingContentInfo
                        ? ((BannersAdvertisingContentInfo) request).getLocation() : null;
                for (BannersContent content : configuration.getContents()) {
                    if (location == null || content.getLocation() == null
                            || content.getLocation().getType() == location.getType()) {
                        listener.onContentLoaded(content);
                        return;
                    }
                }
                listener.onAdsHidden();
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
