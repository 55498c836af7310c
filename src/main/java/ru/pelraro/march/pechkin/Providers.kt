/*
 * A process-wide list guarded by one lock: providers are appended, copied out as a snapshot that
 * later additions do not change, and emptied by clear.
 */
package ru.pelraro.march.pechkin

/**
 * Collects the singleton providers declared while a component is being created, so that its
 * ComponentProvider can resolve them eagerly.
 */
internal object Providers {

    private val providers = mutableListOf<AppProvider<*>>()

    @Synchronized
    fun addProvider(provider: AppProvider<*>) {
        providers.add(provider)
    }

    @Synchronized
    fun getProviders(): List<AppProvider<*>> = providers.toList()

    @Synchronized
    fun clear() {
        providers.clear()
    }
}
