package ru.pelraro.appmetricstracker.internal.session

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * The metrics tracked during one session, in the order they were tracked.
 */
public class SessionInfo(public val metrics: List<AppMetric>)
