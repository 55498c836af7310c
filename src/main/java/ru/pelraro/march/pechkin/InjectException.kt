/*
 * Signals a class with nothing registered, naming it by its qualified name in the message.
 */
package ru.pelraro.march.pechkin

import kotlin.reflect.KClass

class InjectException(clazz: KClass<*>) : RuntimeException("Nothing registered for ${clazz.qualifiedName}")
