/*
 * Pairs the plain and the sensitive params of one cached event; the constructor keeps the given
 * maps themselves, so the getters return those same map objects and later changes to them show
 * through.
 */
package ru.pelraro.util.analytics.logger;

import java.util.Map;

/**
 * The params of a cached event, plain and sensitive.
 */
public class LogEventParams {

    private final Map<String, String> params;
    private final Map<String, String> sensitiveParams;

    public LogEventParams(Map<String, String> params, Map<String, String> sensitiveParams) {
        this.params = params;
        this.sensitiveParams = sensitiveParams;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getSensitiveParams() {
        return sensitiveParams;
    }
}
