/*
 * Receives AppsFlyer's attribution callbacks and only writes them to the app log, under the tag
 * the LogConfig annotation sets. Data arrives at info level and failures at warning level. Nothing
 * is stored or passed on, so the maps are read only through their toString.
 */
package ru.pelraro.util.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Logs the install attribution AppsFlyer reports.
 */
@LogConfig(logTag = "AppsFlyerListener")
public class AppsFlyerListener implements AppsFlyerConversionListener {

    private static final Log log = Log.getLog(AppsFlyerListener.class);

    public AppsFlyerListener(Context context) {
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        log.i("Conversion data: " + conversionData);
    }

    @Override
    public void onConversionDataFail(String error) {
        log.w("Conversion data failed: " + error);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attribution) {
        log.i("App open attribution: " + attribution);
    }

    @Override
    public void onAttributionFailure(String error) {
        log.w("Attribution failed: " + error);
    }
}
