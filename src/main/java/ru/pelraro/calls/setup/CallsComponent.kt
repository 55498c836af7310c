package ru.pelraro.calls.setup

import ru.pelraro.march.pechkin.Component

/**
 * The calls: their repositories, auth, avatars, analytics and web view.
 */
interface CallsComponent : Component
