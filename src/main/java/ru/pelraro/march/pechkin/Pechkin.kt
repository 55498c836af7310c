/*
 * Registry of graphs keyed by graph class, reached through an Android Context. from takes the
 * pechkin of an InjectorHolder context or application context and otherwise throws. providerFor
 * searches all graphs for a component's provider.
 */
package ru.pelraro.march.pechkin

import android.content.Context
import kotlin.reflect.KClass

class Pechkin {

    companion object {
        @JvmStatic
        fun from(context: Context): Pechkin {
            return when {
                context is InjectorHolder -> context.pechkin
                context.applicationContext is InjectorHolder ->
                        (context.applicationContext as InjectorHolder).pechkin
                else -> throw IllegalArgumentException()
            }
        }
    }

    private val graphs = mutableMapOf<KClass<out Graph>, Graph>()

    fun <T: Component> providerFor(clazz: KClass<T>): ComponentProvider<T> {
        // Graphs are scanned in insertion order, since mutableMapOf keeps it. If two graphs hold
        // the same component class, the earlier one wins, and no match throws InjectException.
        return graphs.values
                .mapNotNull {
                    it.providers[clazz]
                            ?.let { provider ->
                                @Suppress("UNCHECKED_CAST")
                                provider as? ComponentProvider<T>
                            }
                }
                .firstOrNull()
                ?: throw InjectException(clazz)
    }

    fun <T: Graph> graph(clazz: KClass<T>): T {
        return graphs[clazz]
                ?.let { graph ->
                     @Suppress("UNCHECKED_CAST")
                     graph as? T
                }
                ?: throw InjectException(clazz)
    }

    fun addGraph(graph: Graph) {
        // Keyed by runtime class, so a second graph of the same class replaces the first.
        graphs[graph::class] = graph
    }
}
