/*
 * Given with onBannerDismissed to tell which control closed the banner.
 */
package ru.pelraro.ads.ui.folder

/**
 * What closed a folder banner: its quick action, an AdChoices entry or its close icon.
 */
enum class DismissedBy {
    QA_CLICK,
    ADCHOICES_CLICK,
    ICON_CLICK
}
