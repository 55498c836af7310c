package ru.pelraro.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.regex.Pattern;

import ru.pelraro.calendar.OfflineCalendarHtmlReplacerImpl;
import ru.pelraro.calendar.api.CalendarRouterState;
import ru.pelraro.calendar.api.auth.AuthType;
import ru.pelraro.calendar.api.auth.CalendarAuthProvider;
import ru.pelraro.calendar.api.cache.CalendarSharedPrefCache;
import ru.pelraro.calendar.api.config.CalendarConfig;
import ru.pelraro.calendar.api.config.CalendarOfflineModeConfig;
import ru.pelraro.calendar.api.presenter.CalendarPresenter;
import ru.pelraro.calendar.api.presenter.CalendarPresenterImpl;
import ru.pelraro.calendar.api.presenter.Theme;
import ru.pelraro.calendar.api.tools.CalendarTools;
import ru.pelraro.calendar.api.wrapper.WrapperFactoryImpl;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;

/**
 * The calendar screen: the calendar's web page (at the configuration's URL, or the page the
 * intent names, e.g. a new event) in a web view driven by CalendarPresenterImpl.
 */
public class CalendarActivity extends AppCompatActivity implements CalendarPresenter.View {
    private static final String EXTRA_URL = "extra_calendar_url";

    private CalendarPresenterImpl presenter;
    private WebView webView;
    private View progress;
    private TextView error;

    public static Intent newIntent(Context context, String url) {
        return new Intent(context, CalendarActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.my.mail.R.layout.calendar_activity);
        webView = findViewById(com.my.mail.R.id.calendar_web_view);
        progress = findViewById(com.my.mail.R.id.calendar_progress);
        error = findViewById(com.my.mail.R.id.calendar_error);
        Configuration.CalendarConfig calendar = ConfigurationRepository.from(this).getConfiguration().getCalendarConfig();
        String url = getIntent().getStringExtra(EXTRA_URL);
        CalendarConfig config = new CalendarConfig(url != null ? url : calendar.getUrl(), "mail", Theme.AUTO,
                new CalendarOfflineModeConfig(calendar.getOfflineModeConfig().isEnabled(), Collections.<String>emptyList(),
                        Collections.<Pattern>emptyList()), null);
        CalendarHost.AppLogger logger = new CalendarHost.AppLogger("Calendar");
        CalendarHost.AppAnalytics analytics = new CalendarHost.AppAnalytics(this);
        CalendarHost.Session session = new CalendarHost.Session(this);
        presenter = CalendarPresenterImpl.Companion.create(this, this,
                new WrapperFactoryImpl(logger, analytics).createCalendarWrapper(webView), config,
                new CalendarAuthProvider(AuthType.TOKEN, Collections.<String, String>emptyMap()),
                new CalendarTools(new CalendarTools.UrlConfig(calendar.getPatterns(), null),
                        new OfflineCalendarHtmlReplacerImpl(this, logger)),
                CalendarSharedPrefCache.Companion.create(this), new CalendarHost.AppAsserter(), analytics, logger,
                session, session, () -> null);
        presenter.bindView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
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
    public void openPopup(String url) {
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
        webView.setVisibility(View.GONE);
        error.setText(title + "\n" + description);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        error.setVisibility(View.GONE);
    }

    @Override
    public void onAuthFailed() {
        showError(getString(ru.pelraro.calendar.api.R.string.calendar_error_title),
                getString(ru.pelraro.calendar.api.R.string.calendar_error_description));
    }

    @Override
    public void close() {
        finish();
    }
}
