/*
 * There are only two modes, so a Kotlin when over them needs no else branch.
 */
package ru.pelraro.calendar.api.auth

/**
 * TOKEN: the page gets an OAuth token from the app; COOKIE: the web session cookies are enough.
 */
enum class AuthType {
    TOKEN,
    COOKIE
}
