/*
 * Holds one metric in serialized form. Write collects typed values into a JSON object, build
 * freezes them into a MetricBundle, and toJson and fromJson convert it to and from the single-line
 * JSON text that storage keeps. The id and type sit beside a nested values object, so field keys
 * cannot clash with them.
 */
package ru.pelraro.appmetricstracker.internal.session

import org.json.JSONObject

/**
 * A serialized metric: its type and the fields its AppMetricSerializer wrote; stored as one JSON
 * line by SessionStorage.
 */
public class MetricBundle private constructor(
    public val metricId: Long,
    public val metricType: String,
    private val values: JSONObject
) {

    /**
     * Lists only the keys of the values object, not id or type.
     */
    public val keys: List<String> get() = values.keys().asSequence().toList()

    /**
     * Throws JSONException when the key is missing, as org.json getters do.
     */
    public fun getString(key: String): String = values.getString(key)

    public fun getLong(key: String): Long = values.getLong(key)

    public fun toJson(): String =
        JSONObject().put(ID, metricId).put(TYPE, metricType).put(VALUES, values).toString()

    public class Write(private val metricId: Long, private val metricType: String) {

        private val values = JSONObject()

        public fun putString(key: String, value: String) {
            values.put(key, value)
        }

        public fun putLong(key: String, value: Long) {
            values.put(key, value)
        }

        // The values are copied through their text form, so later puts on the same Write do not
        // change a bundle already built.
        public fun build(): MetricBundle = MetricBundle(metricId, metricType, JSONObject(values.toString()))
    }

    public companion object {
        private const val ID = "id"
        private const val TYPE = "type"
        private const val VALUES = "values"

        /**
         * Expects the id, type and values keys that toJson writes. org.json throws JSONException
         * if any of them is missing or of the wrong kind.
         */
        public fun fromJson(json: String): MetricBundle {
            val obj = JSONObject(json)
            return MetricBundle(obj.getLong(ID), obj.getString(TYPE), obj.getJSONObject(VALUES))
        }
    }
}
