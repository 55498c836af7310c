/*
 * Plain constants for the kind of a provider's extras, stored with them as AdExtras.type.
 */
package ru.pelraro.ads.model.entity

/**
 * What a provider's extras lead to: a native action of the app, a web page through the
 * navigator, or nothing of their own.
 */
enum class ExtrasType {
    NONE,
    NATIVE,
    NATIVE_WEB
}
