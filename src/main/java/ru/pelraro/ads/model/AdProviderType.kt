package ru.pelraro.ads.model

/**
 * The ad network (and banner form) a provider of a banner config fills it with.
 */
enum class AdProviderType {
    STUB,
    RB_SERVER,
    RB_SERVER_PARALLAX,
    RB_SERVER_BIG,
    RB_SERVER_MULTIFORMAT,
    FACEBOOK,
    GOOGLE,
    GOOGLE_X_50,
    GOOGLE_X_250,
    GOOGLE_X_NATIVE,
    GOOGLE_VIDEO,
    GOOGLE_MULTIFORMAT,
    MY_TARGET,
    MY_TARGET_MULTIFORMAT,
    MY_TARGET_WEB
}
