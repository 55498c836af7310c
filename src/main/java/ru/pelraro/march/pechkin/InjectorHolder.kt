/*
 * Gives access to a single Pechkin through whatever object implements it.
 */
package ru.pelraro.march.pechkin

/**
 * Held by the application: the Pechkin that holds its graphs.
 */
interface InjectorHolder {
    val pechkin: Pechkin
}
