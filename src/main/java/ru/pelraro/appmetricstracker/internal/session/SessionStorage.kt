/*
 * Each append adds one JSON line to the file, and takeAll reads every line back and then deletes
 * the file. The next append therefore starts a new file, and a second takeAll with nothing
 * appended in between returns an empty list.
 */
package ru.pelraro.appmetricstracker.internal.session

import java.io.File

/**
 * Keeps the current session's metric bundles in a file, one JSON line each, so that the metrics of
 * a session the process did not live to finish are sent at the next start.
 */
internal class SessionStorage(private val file: File) {

    fun append(bundle: MetricBundle) {
        file.appendText(bundle.toJson() + "\n")
    }

    /**
     * Returns the stored bundles and empties the storage.
     */
    fun takeAll(): List<MetricBundle> {
        if (!file.exists()) {
            return emptyList()
        }
        // A line that fails to parse is dropped rather than thrown, so the lines around it still
        // come back.
        val bundles = file.readLines().filter { it.isNotBlank() }.mapNotNull { runCatching { MetricBundle.fromJson(it) }.getOrNull() }
        file.delete()
        return bundles
    }
}
