/*
 * Keeps a concurrent map of extra string parameters that loggers copy into outgoing events through
 * addParamsTo. Instances come only from create, which starts empty, or from createWithDefaults,
 * which seeds the map through resetDefaultParams. The session-type entry is written only after
 * enableSessionType has been called, so any putSessionType call made earlier is dropped.
 */
package ru.pelraro.util.analytics.logger;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.logic.child.ParentalMode;

public class AdditionalAnalyticsParamsProvider {

    /**
     * Maps each parental mode to the text stored under "_session_type"; a mode without an entry
     * here yields null, which ConcurrentHashMap.put rejects with a NullPointerException.
     */
    private static final Map<ParentalMode, String> sessionTypeLabels = buildSessionTypeLabels();

    @NonNull
    private static Map<ParentalMode, String> buildSessionTypeLabels() {
        Map<ParentalMode, String> labels = new HashMap<>(ParentalMode.values().length);
        labels.put(ParentalMode.PARENT, "parent");
        labels.put(ParentalMode.CHILD, "child");
        // OFF keeps the key in the map with an empty value instead of removing it.
        labels.put(ParentalMode.OFF, "");
        return labels;
    }

    private final Map<String, String> params = new ConcurrentHashMap<>();
    private boolean sessionTypeEnabled = false;

    private AdditionalAnalyticsParamsProvider() {

    }

    public void putSessionType(@NonNull ParentalMode sessionType) {
        if (sessionTypeEnabled) {
            params.put("_session_type", sessionTypeLabels.get(sessionType));
        }
    }

    public AdditionalAnalyticsParamsProvider resetDefaultParams(){
        // Clearing first also drops the session type and any custom params, so after a reset only
        // the three defaults remain.
        params.clear();
        putParam("_email", "unauthorized");
        putParam("behaviorname", "default");
        putParam("_segments_state", "default");
        return this;
    }

    public static AdditionalAnalyticsParamsProvider create(){
        return new AdditionalAnalyticsParamsProvider();
    }
    public static AdditionalAnalyticsParamsProvider createWithDefaults(){
        return new AdditionalAnalyticsParamsProvider().resetDefaultParams();
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * The target map must accept writes, and stored values overwrite event values with the same
     * key; the parameter shadows the field, hence this.params.
     */
    public void addParamsTo(Map<String, String> params) {
        params.putAll(this.params);
    }

    public void enableSessionType() {
        sessionTypeEnabled = true;
    }
}
