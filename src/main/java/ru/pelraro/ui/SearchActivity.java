/*
 * Picks the search fragment on a fresh start. The meta search over letters and contacts is used
 * when the intent has no query and the search config enables it; otherwise SearchMailsFragment
 * gets all the intent extras as arguments. The toolbar configuration and the animator are both
 * built lazily on first request, the animator over the view with id toolbar. Going up and closing
 * the search both finish the activity, and an opened mail starts the activity named by its header
 * info's intent.
 */
package ru.pelraro.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import java.util.EnumSet;

import app.search.SearchConfigProvider;
import ru.pelraro.search.metasearch.data.capability.Capability;
import ru.pelraro.search.metasearch.ui.OpenedFrom;
import ru.pelraro.search.metasearch.ui.search.MetaSearchFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;

/**
 * The mail search screen; the intent's extras (the query, the search type) become the search
 * fragment's arguments. It hosts the found mails' list: the theme's toolbar configuration, no header
 * over the list, the search's toolbar hiding with the list's scroll, a found mail opens in the read
 * screen, closing the search leaves the screen. Opened with no query where the configuration turns
 * the new search on, the screen is the search through the account's letters and contacts instead.
 */
public class SearchActivity extends BaseMailActivity implements ToolbarConfigurationResolver, MailsFragmentListener,
        ToolbarAnimatorFactory {

    private ThemeToolbarConfiguration toolbarConfiguration;
    private ToolBarAnimatorImpl toolBarAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // After recreation the fragment manager restores whichever fragment was chosen, so the
        // choice is not made again even if the config changed in the meantime.
        if (savedInstanceState == null) {
            Fragment fragment;
            // The config is read only when the query extra is absent; any query means the mail
            // list is used.
            if (!getIntent().hasExtra("extra_search_query") && SearchConfigProvider.getSearchConfig(this).isNewSearchEnabled()) {
                fragment = MetaSearchFragment.Companion.newInstance(
                        EnumSet.of(Capability.LETTERS, Capability.CONTACTS), OpenedFrom.MAIL_SEARCH);
            } else {
                fragment = new SearchMailsFragment();
                // All extras are handed over, not just the query.
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Lazy so the configuration can be requested before onCreate has built it.
     */
    @Override
    public ThemeToolbarConfiguration getThemeToolbarConfiguration() {
        if (toolbarConfiguration == null) {
            toolbarConfiguration = new ThemeConfigToolbarConfigurationCreator(getApplicationContext()).create();
        }
        return toolbarConfiguration;
    }

    @Override
    public void navigateUp() {
        finish();
    }

    @Override
    public void openMessage(MailViewFragment.GetMessageEvent event) {
        // Started as a plain activity with no result expected, unlike MailsActivity's route
        // through openMessageFromEvent.
        startActivity(event.getHeaderInfo().getViewActivityIntent(this));
    }

    @Override
    public void closeSearch() {
        finish();
    }

    /** Over the search fragment's toolbar, made once its view is there. */
    @Override
    public ToolBarAnimator getToolBarAnimator() {
        // The first call must come after the fragment's view holds R.id.toolbar, because the
        // animator is built from that lookup and then cached.
        if (toolBarAnimator == null) {
            toolBarAnimator = new ToolBarAnimatorImpl(findViewById(R.id.toolbar));
        }
        return toolBarAnimator;
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate() {
        // Called for its side effect, so the delegate exists even when this is the first request.
        getToolBarAnimator();
        return toolBarAnimator;
    }
}
