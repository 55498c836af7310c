/*
 * Callers receive an AppProvider of caller identification rather than the instance itself, which
 * keeps the component's contract to that one accessor.
 */
package ru.pelraro.calleridentification.setup

import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.march.pechkin.AppProvider
import ru.pelraro.march.pechkin.Component

/**
 * Caller identification: whether it is on, and the parts it is built from.
 */
interface CallerIdentComponent : Component {

    fun getCallerIdentification(): AppProvider<CallerIdentification>
}
