/*
 * Used as EnumMap keys in BaseIndexHolder, which keeps one index per constant.
 */
package ru.pelraro.data.cache;

/**
 * What a cache index is keyed by.
 */
public enum CacheIndexField {
    FOLDER_ID,
    ACCOUNT_NAME
}
