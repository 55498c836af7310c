/*
 * Holds one component, created once by initialize, together with the app providers its creation
 * registered. initialize must run before resolve, because resolve reads value.
 */
package ru.pelraro.march.pechkin

abstract class ComponentProvider<ComponentType : Component> {

    private val providers = mutableListOf<AppProvider<*>>()
    private lateinit var value: ComponentType
    private var injecting = false

    fun initialize() {
        if (!::value.isInitialized) {
            // Collect the providers registered while the component is being created
            Providers.clear()
            value = create()
            providers.addAll(Providers.getProviders())
            Providers.clear()
        }
    }

    fun resolve(context: AppInjectionContext): ComponentType {
        // The flag is never reset, so the hooks and eager provider resolution run only on the
        // first call. Later calls return value unchanged.
        if (!injecting) {
            injecting = true
            value.prepare(context)
            if (context.isAppContext()) {
                providers.forEach {
                    it.resolve(context)
                }
            }
            value.finish(context)
        }
        return value
    }

    protected abstract fun create(): ComponentType
}
