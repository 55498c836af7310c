/*
 * Components declare their providers through extension helpers. singleton and singletonFrom each
 * build a SingletonProvider and add it to the shared Providers registry, where
 * ComponentProvider.initialize collects them. fragment builds a FragmentProvider without
 * registering it. prepare and finish are hooks that run around resolution.
 */
package ru.pelraro.march.pechkin

@Suppress("ParameterName")
interface Component {

    fun prepare(context: AppInjectionContext) {}

    fun finish(context: AppInjectionContext) {}

    fun <T, C : Component> Component.singletonFrom(componentProvider: ComponentProvider<C>,
                                                   creator: C.(AppInjectionContext) -> T): AppProvider<T> {
        val provider = object : SingletonProvider<T>() {
            override fun create(context: AppInjectionContext): T {
                // The other component is resolved first, so its prepare and finish hooks have run
                // before creator receives it as receiver.
                return creator(componentProvider.resolve(context), context)
            }
        }
        Providers.addProvider(provider)
        return provider
    }

    fun <T> Component.singleton(creator: (AppInjectionContext) -> T): AppProvider<T> {
        val provider = object : SingletonProvider<T>() {
            override fun create(context: AppInjectionContext): T {
                return creator(context)
            }
        }
        Providers.addProvider(provider)
        return provider
    }

    fun <T> Component.fragment(creator: (FragmentInjectionContext) -> T): FragmentProvider<T> {
        return object: FragmentProvider<T>() {
            override fun create(context: FragmentInjectionContext): T {
                return creator(context)
            }
        }
    }
}
