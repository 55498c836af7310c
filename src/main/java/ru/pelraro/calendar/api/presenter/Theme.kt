/*
 * The lowercase string that each constant carries is the value the page receives, not the
 * constant's name.
 */
package ru.pelraro.calendar.api.presenter

/**
 * The theme parameter of the calendar page; AUTO follows the system's night mode.
 */
enum class Theme(val theme: String) {
    AUTO("auto"),
    LIGHT("light"),
    DARK("dark")
}
