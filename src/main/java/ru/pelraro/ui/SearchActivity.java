package ru.pelraro.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import java.util.EnumSet;

import ru.pelraro.logic.search.SearchConfig;
import ru.pelraro.search.metasearch.data.capability.Capability;
import ru.pelraro.search.metasearch.ui.OpenedFrom;
import ru.pelraro.search.metasearch.ui.search.MetaSearchFragment;
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;

/**
 * The mail search screen; the intent's extras (the query, the search type) become the search
 * fragment's arguments. Where the configuration turns the new search on, the screen is the search
 * through the account's letters and contacts instead.
 */
public class SearchActivity extends BaseMailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        if (savedInstanceState == null) {
            Fragment fragment;
            if (SearchConfig.from(this).isNewSearchEnabled()) {
                fragment = MetaSearchFragment.Companion.newInstance(
                        EnumSet.of(Capability.LETTERS, Capability.CONTACTS), OpenedFrom.MAIL_SEARCH);
            } else {
                fragment = new SearchMailsFragment();
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_fragment_container, fragment)
                    .commit();
        }
    }
}
