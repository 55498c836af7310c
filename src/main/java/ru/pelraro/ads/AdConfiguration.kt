package ru.pelraro.ads

/**
 * How the mail list's banners behave: when a shown banner counts as seen (tracking), how it looks
 * (design) and whether its quick actions offer to close it.
 */
class AdConfiguration(
    val trackingConfig: TrackingConfig = TrackingConfig(),
    val designConfig: DesignConfig = DesignConfig(),
    private val closeByQuickActionEnabled: Boolean = true
) {

    /** Whether a banner's quick actions hold its close action. */
    fun a(): Boolean = closeByQuickActionEnabled

    /** A banner counts as shown once its row has stayed on screen this long. */
    class TrackingConfig(val shownAfterMillis: Long = 1000L)

    /** The close icon on the banner; how long a tapped law info stays up. */
    class DesignConfig(val closeButtonEnabled: Boolean = true, val disclaimerShowSeconds: Int = 5)
}
