package ru.pelraro.march.pechkin

import kotlin.reflect.KClass

abstract class Graph {
    val providers = mutableMapOf<KClass<out Component>, ComponentProvider<out Component>>()

    // Reified shortcuts for registering a component by its type
    @Suppress("UNUSED")
    inline fun <reified T : Component> Graph.component(): ComponentProvider<T> {
        // Registers a component with no providers of its own.
        return component(T::class) { T::class.java.getDeclaredConstructor().newInstance() }
    }

    @Suppress("UNUSED")
    inline fun <reified T : Component> Graph.component(noinline creator: (Component) -> T): ComponentProvider<T> {
        return component(T::class, creator)
    }

    /**
     * The creator block runs with a Component as its receiver, so it declares its providers with
     * singleton and singletonFrom.
     */
    inline fun <reified T : Component> Graph.componentOf(noinline creator: Component.() -> T): ComponentProvider<T> {
        return component(T::class, creator)
    }

    @Suppress("UNCHECKED_CAST")
    @PublishedApi internal fun <T : Component> Graph.component(clazz: KClass<T>, creator: (Component) -> T): ComponentProvider<T> {
        val component = object : ComponentProvider<T>() {
            override fun create(): T {
                return creator(CreatorComponent())
            }
        }
        component.initialize()
        providers[clazz] = component
        return component
    }

}
