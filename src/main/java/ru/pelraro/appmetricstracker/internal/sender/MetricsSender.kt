/*
 * Converts a finished SessionInfo into events by asking every EventsCreator in turn, then hands
 * the combined list to EventSender one event at a time. The creators' list order fixes the event
 * order, so the default list sends start events first and tagged traffic events last. A different
 * list can be passed to the constructor.
 */
package ru.pelraro.appmetricstracker.internal.sender

import ru.pelraro.appmetricstracker.api.sender.EventSender
import ru.pelraro.appmetricstracker.api.sender.EventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.AnrEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.AppDataSizeEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.AppSizeEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.ExitReasonEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SessionCrashEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SessionDurationEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SpeedEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.StartEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.StartupEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SummaryTrafficEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.TaggedTrafficEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo

/**
 * Turns a finished session into events, creator by creator, and hands each to the sender.
 */
internal class MetricsSender(
    private val eventSender: EventSender,
    private val creators: List<EventsCreator> = listOf(
        StartEventsCreator(),
        StartupEventsCreator(),
        SessionDurationEventsCreator(),
        SessionCrashEventsCreator(),
        ExitReasonEventsCreator(),
        AnrEventsCreator(),
        AppSizeEventsCreator(),
        AppDataSizeEventsCreator(),
        SpeedEventsCreator(),
        SummaryTrafficEventsCreator(),
        TaggedTrafficEventsCreator()
    )
) {

    /**
     * All creators run before the first event is handed over. An exception from any creator
     * therefore propagates out of send before any event of that session reaches eventSender.
     */
    fun send(sessionInfo: SessionInfo) {
        creators.flatMap { it.createEvents(sessionInfo) }.forEach(eventSender::send)
    }
}
