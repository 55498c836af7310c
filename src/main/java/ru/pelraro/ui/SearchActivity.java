package ru.pelraro.ui;

import android.os.Bundle;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment;

/**
 * The mail search screen; the intent's extras (the query, the search type) become the search
 * fragment's arguments.
 */
public class SearchActivity extends BaseMailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        if (savedInstanceState == null) {
            SearchMailsFragment fragment = new SearchMailsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_fragment_container, fragment)
                    .commit();
        }
    }
}
