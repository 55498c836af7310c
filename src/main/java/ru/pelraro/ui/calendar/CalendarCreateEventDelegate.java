/*
 * Builds a new-event link for the calendar from an open mail and opens it in CalendarActivity.
 * createEvent first checks the fragment and the network. It then gathers the subject and every
 * address from the header and the content, drops the own account, turns the data into query
 * parameters and appends them to the calendar's new-event route.
 */
package ru.pelraro.ui.calendar;

import android.net.Uri;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.calendar.api.CalendarRouterState;
import ru.pelraro.calendar.api.CreateEventData;
import ru.pelraro.calendar.api.R;
import ru.pelraro.calendar.api.tools.CreateEventParamsProviderImpl;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.logic.header.HeaderInfo;

/**
 * The mail view's "create event": opens the calendar's new event page with the mail's subject as
 * the title and its correspondents (but the own account) as attendees.
 */
public class CalendarCreateEventDelegate {
    private final Fragment fragment;
    private final NetworkManager networkManager;

    public CalendarCreateEventDelegate(Fragment fragment, DataManager dataManager, MailAppAnalytics analytics,
                                       NetworkManager networkManager) {
        this.fragment = fragment;
        this.networkManager = networkManager;
    }

    public void createEvent(HeaderInfo headerInfo, MailMessageContent content) {
        // Nothing happens without a header or once the fragment is detached, since the context,
        // the configuration and the activity start all come from its activity.
        if (headerInfo == null || fragment.getActivity() == null) {
            return;
        }
        if (!networkManager.isNetworkAvailable()) {
            Toast.makeText(fragment.getActivity(), R.string.calendar_error_description, Toast.LENGTH_SHORT).show();
            return;
        }
        CreateEventData data = new CreateEventData();
        // A missing subject becomes an empty title rather than null.
        data.setTitle(headerInfo.getSubject() != null ? headerInfo.getSubject() : "");
        // LinkedHashSet keeps first-seen order and drops repeats: From "A <a@x>" and To "a@x, b@y"
        // yield a@x, b@y.
        Set<String> attendees = new LinkedHashSet<>();
        addAddresses(attendees, headerInfo.getFrom());
        if (content != null) {
            addAddresses(attendees, content.getFrom());
            addAddresses(attendees, content.getTo());
            addAddresses(attendees, content.getCC());
        }
        // Removal matches the exact string, so only an address spelled exactly as the account name
        // is dropped.
        attendees.remove(headerInfo.getAccountName());
        data.setAttendees(attendees);
        String calendarUrl = ConfigurationRepository.from(fragment.getActivity()).getConfiguration().getCalendarConfig().getUrl();
        // The route name is appended to the configured calendar URL as plain text, and
        // appendQueryParameter then encodes each parameter value.
        Uri.Builder url = Uri.parse(calendarUrl + CalendarRouterState.NewEvent.INSTANCE.getJsName()).buildUpon();
        for (Map.Entry<String, String> param : new CreateEventParamsProviderImpl().getParams(data).entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        fragment.startActivity(CalendarActivity.newIntent(fragment.getActivity(), url.build().toString()));
    }

    private static void addAddresses(Set<String> to, String header) {
        if (header != null) {
            // Rfc822Tokenizer splits a comma-separated header into entries, and getAddress keeps
            // only the bare address, without the display name.
            for (Rfc822Token token : Rfc822Tokenizer.tokenize(header)) {
                to.add(token.getAddress());
            }
        }
    }
}
