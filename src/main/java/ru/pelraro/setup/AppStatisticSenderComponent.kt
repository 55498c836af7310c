package ru.pelraro.setup

import ru.pelraro.march.pechkin.Component

/**
 * Sends the app start statistic when the graph resolves it.
 */
interface AppStatisticSenderComponent : Component
