/*
 * Providers produce values for an injection context. An AppProvider's get may build a new value on
 * each call, and resolve only calls get. SingletonProvider caches the first result of create under
 * a lock. FragmentProvider always builds a new value from a fragment context.
 */
package ru.pelraro.march.pechkin

/**
 * Gives a value of one type for an injection context.
 */
abstract class AppProvider<T> {

    abstract fun get(context: AppInjectionContext): T

    /**
     * Makes the value now, so that later calls of get find it ready.
     */
    fun resolve(context: AppInjectionContext) {
        get(context)
    }
}

/**
 * Makes its value once, on the first get; every later get returns that same value.
 */
abstract class SingletonProvider<T> : AppProvider<T>() {

    /**
     * Tracked apart from value so that a create returning null still counts as made and create is
     * not called again.
     */
    private var created = false
    private var value: T? = null

    @Synchronized
    override fun get(context: AppInjectionContext): T {
        if (!created) {
            value = create(context)
            created = true
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    protected abstract fun create(context: AppInjectionContext): T
}

/**
 * Makes a new value for each fragment that asks.
 */
abstract class FragmentProvider<T> {

    fun get(context: FragmentInjectionContext): T = create(context)

    protected abstract fun create(context: FragmentInjectionContext): T
}
