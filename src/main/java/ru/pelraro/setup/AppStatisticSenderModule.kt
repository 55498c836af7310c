/*
 * At the graph's finish step, resolves the caller identification against the same context and
 * passes it to the data manager that DataManagerProvider gives for that context.
 */
package ru.pelraro.setup

import ru.pelraro.calleridentification.CallerIdentification
import ru.pelraro.march.pechkin.AppInjectionContext
import ru.pelraro.march.pechkin.AppProvider

/**
 * Once its caller identification is resolved, the data manager sends the app start statistic.
 */
class AppStatisticSenderModule(
    private val callerIdentification: AppProvider<CallerIdentification>
) : AppStatisticSenderComponent {

    override fun finish(context: AppInjectionContext) {
        DataManagerProvider(context).sendAppStartStatistic(callerIdentification.get(context))
    }
}
