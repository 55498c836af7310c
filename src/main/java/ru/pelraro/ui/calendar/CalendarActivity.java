/*
 * Hosts the calendar web app in a WebView and is the view for whichever presenter drives it.
 * onCreate builds the calendar settings from the app configuration, or from the URL passed in the
 * intent, and wires in logging, analytics, the account session and the URL tools. It then picks
 * the new-event presenter when the passed URL matches a create pattern, and the general calendar
 * presenter otherwise. The chosen presenter is bound in onCreate, started and stopped with the
 * activity, and unbound in onDestroy; in between it calls the view methods below to switch between
 * progress, content and error.
 */
package ru.pelraro.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import ru.pelraro.calendar.CalendarCustomUrlsImpl;
import ru.pelraro.calendar.OfflineCalendarHtmlReplacerImpl;
import ru.pelraro.calendar.api.CalendarRouterState;
import ru.pelraro.calendar.api.auth.AuthType;
import ru.pelraro.calendar.api.auth.CalendarAuthProvider;
import ru.pelraro.calendar.api.cache.CalendarSharedPrefCache;
import ru.pelraro.calendar.api.config.CalendarConfig;
import ru.pelraro.calendar.api.config.CalendarOfflineModeConfig;
import ru.pelraro.calendar.api.presenter.CalendarPresenter;
import ru.pelraro.calendar.api.presenter.CalendarPresenterImpl;
import ru.pelraro.calendar.api.presenter.NewEventPresenter;
import ru.pelraro.calendar.api.presenter.NewEventPresenterImpl;
import ru.pelraro.calendar.api.presenter.Theme;
import ru.pelraro.calendar.api.tools.CalendarTools;
import ru.pelraro.calendar.api.wrapper.CalendarWebViewWrapper;
import ru.pelraro.calendar.api.wrapper.WrapperFactoryImpl;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.setup.PortalMailAppConfigurationImpl;
import ru.pelraro.webcomponent.presenter.AuthorizedWebViewPresenter;

/**
 * The calendar screen: the calendar's web page (at the configuration's URL, or the page the
 * intent names) in a web view driven by CalendarPresenterImpl; a page that the calendar's create
 * patterns (CalendarCustomUrlsImpl) name is a new event, driven by NewEventPresenterImpl.
 */
public class CalendarActivity extends AppCompatActivity implements CalendarPresenter.View, NewEventPresenter.View {
    /**
     * Intent extra holding an optional page URL; when it is absent, the screen opens the
     * configured calendar URL.
     */
    private static final String EXTRA_URL = "extra_calendar_url";

    /**
     * Either presenter; it is set once in onCreate and used by every later lifecycle callback, so
     * those callbacks rely on onCreate having run.
     */
    private AuthorizedWebViewPresenter presenter;
    private WebView webView;
    private View progress;
    private TextView error;

    public static Intent newIntent(Context context, String url) {
        return new Intent(context, CalendarActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_activity);
        webView = findViewById(R.id.calendar_web_view);
        progress = findViewById(R.id.calendar_progress);
        error = findViewById(R.id.calendar_error);
        Configuration configuration = ConfigurationRepository.from(this).getConfiguration();
        Configuration.CalendarConfig calendar = configuration.getCalendarConfig();
        CalendarCustomUrlsImpl customUrls = new CalendarCustomUrlsImpl(this,
                new PortalMailAppConfigurationImpl.CalendarConfigurationImpl(configuration));
        // Null when the screen was opened without newIntent's extra; that case always falls back
        // to the configured URL and never takes the new-event branch.
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Only the enabled flag comes from the configuration; the offline URL and pattern lists
        // both start empty.
        CalendarOfflineModeConfig offlineMode = new CalendarOfflineModeConfig(calendar.getOfflineModeConfig().isEnabled(),
                Collections.<String>emptyList(), Collections.<Pattern>emptyList());
        CalendarConfig config = new CalendarConfig(url != null ? url : calendar.getUrl(), "mail", Theme.AUTO, offlineMode, null);
        CalendarHost.AppLogger logger = new CalendarHost.AppLogger("Calendar");
        CalendarHost.AppAnalytics analytics = new CalendarHost.AppAnalytics(this);
        CalendarHost.Session session = new CalendarHost.Session(this);
        CalendarWebViewWrapper wrapper = new WrapperFactoryImpl(logger, analytics).createCalendarWrapper(webView);
        CalendarAuthProvider authProvider = new CalendarAuthProvider(AuthType.TOKEN, Collections.<String, String>emptyMap());
        // The same offline settings go to the URL tools, so the config and the tools agree on
        // offline mode.
        CalendarTools tools = new CalendarTools(new CalendarTools.UrlConfig(customUrls.getPatterns(), offlineMode),
                new OfflineCalendarHtmlReplacerImpl(this, logger));
        // Only a passed URL that some create pattern matches in full selects the new-event
        // presenter; the configured start page never does.
        if (url != null && isNewEvent(customUrls.getCreatePatterns(), url)) {
            // One Session object fills two parameters, because it implements several of the host
            // interfaces.
            presenter = NewEventPresenterImpl.Companion.create(this, this, wrapper, url, config, authProvider, tools,
                    new CalendarHost.AppAsserter(), analytics, logger, session, session, () -> null, null);
        } else {
            presenter = CalendarPresenterImpl.Companion.create(this, this, wrapper, config, authProvider, tools,
                    CalendarSharedPrefCache.Companion.create(this), new CalendarHost.AppAsserter(), analytics, logger,
                    session, session, () -> null);
        }
        // Binding comes last, once every dependency and view reference above is in place.
        presenter.bindView();
    }

    /**
     * matches() requires a pattern to cover the whole URL, not just part of it; an empty pattern
     * list gives false.
     */
    private static boolean isNewEvent(List<Pattern> createPatterns, String url) {
        for (Pattern pattern : createPatterns) {
            if (pattern.matcher(url).matches()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        // The presenter stops before the activity does, mirroring onStart, where it starts after.
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with bindView in onCreate and runs before the activity itself is torn down.
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void openRoute(CalendarRouterState state) {
        // the page draws its own route and toolbar (noheader=true leaves the screen bare)
    }

    @Override
    public void onRouteChanged(CalendarRouterState state) {
        openRoute(state);
    }

    @Override
    public void showContent() {
        // The page is shown before the spinner is removed, so no frame shows neither.
        showWebView();
        hideProgress();
    }

    @Override
    public void openPopup(String url) {
        // Popups leave the web view: the URL goes to whatever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDate(long date) {
        // the page shows its date itself and keeps it in its request parameters
    }

    @Override
    public void showError(String title, String description) {
        // The page is hidden so the error text takes its place; hideError does not bring the page
        // back, only showWebView or showContent do.
        webView.setVisibility(View.GONE);
        // Title and description are shown as two lines in one text view.
        error.setText(title + "\n" + description);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        error.setVisibility(View.GONE);
    }

    @Override
    public void onAuthFailed() {
        // Uses the calendar library's own error strings, the same description the create-event
        // toast shows when there is no network.
        showError(getString(ru.pelraro.calendar.api.R.string.calendar_error_title),
                getString(ru.pelraro.calendar.api.R.string.calendar_error_description));
    }

    @Override
    public void close() {
        // Finishing leaves onStop and onDestroy to stop and unbind the presenter.
        finish();
    }
}
