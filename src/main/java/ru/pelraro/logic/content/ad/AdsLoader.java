/*
 * load picks the given info or the stored one, saves it as the new default, and asks the data
 * manager for a new chunk. Only onLoadFinished leads further: it runs the select command that
 * SelectAdvertisingCommandVisitor builds for that info on the request arbiter, and hands the
 * result to the listener on the main thread. onAdsLoaded and the server-side onError do nothing.
 */
package ru.pelraro.logic.content.ad;

import android.content.Context;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;

/**
 * Loads the advertising of a content info (by default the one the app last asked for): fetches its
 * place's ads from the server into the ad tables, then, whether or not the server answered, hands
 * the stored content of its place to the listener; with none there the shown banners are hidden.
 */
public class AdsLoader {

    private final DataManager dataManager;
    private final AdsContentInfo contentInfo;

    public AdsLoader(DataManager dataManager, AdsContentInfo contentInfo) {
        this.dataManager = dataManager;
        this.contentInfo = contentInfo;
    }

    public void load(AdvertisingContentInfo info, AdsManager.HideableAdsLoadListener listener) {
        // A null info reuses the stored one; a given info replaces it, so later null calls reload
        // the same place.
        AdvertisingContentInfo request = info != null ? info : contentInfo.getContentInfo();
        contentInfo.setContentInfo(request);
        dataManager.loadNewAdvertisingChunk(request, new DataManager.LoadServerAdsListener() {
            @Override
            public void onLoadFinished() {
                select(request, listener);
            }

            @Override
            public void onAdsLoaded(AdsConfiguration configuration) {
            }

            @Override
            public void onError() {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void select(AdvertisingContentInfo request, AdsManager.HideableAdsLoadListener listener) {
        Context context = dataManager.getApplicationContext();
        // The visitor picks the select command for the concrete info type, and the cast lets it
        // run with an Object result.
        Command<?, Object> select = (Command<?, Object>) request.acceptVisitor(new SelectAdvertisingCommandVisitor(context));
        select.execute(Locator.locate(context, RequestArbiter.class)).observe(Schedulers.mainThread(), new ObservableFuture.Observer<Object>() {
            @Override
            public void onDone(Object result) {
                // Only a result with an OK status is read as a CommonResponse; any other status,
                // or an OK one with no item, hides the ads.
                BannersContent content = DatabaseCommandBase.statusOK(result)
                        ? ((AsyncDbHandler.CommonResponse<BannersContent, ?>) result).getItem() : null;
                if (content != null) {
                    listener.onContentLoaded(content);
                } else {
                    listener.onAdsHidden();
                }
            }

            @Override
            public void onError(Exception exception) {
                // A failing select reports an error instead of hiding the ads.
                listener.onError();
            }

            @Override
            public void onCancelled() {
            }
        });
    }
}
