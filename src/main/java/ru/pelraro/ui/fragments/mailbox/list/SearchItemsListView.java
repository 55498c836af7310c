/*
 * Adds six abstract callbacks for search results to the folder list contract. Unlike the inherited
 * hooks, each one has no default, so every implementer must provide all of them.
 */
package ru.pelraro.ui.fragments.mailbox.list;

import ru.pelraro.logic.usecase.BottomBarState;
import ru.pelraro.ui.fragments.mailbox.MailsDecoration;

/**
 * The search results screen as its list sees it: told when results came, when the selection,
 * the counter, the bottom bar or the list decoration changed.
 */
public interface SearchItemsListView extends ItemsListView {

    void reportResultsAnalytics();

    void onCounterChanged(long counter);

    void onToolbarSelectionChanged();

    void onEditModeRequested();

    void onBottomBarStateChanged(BottomBarState bottomBarState);

    void onDecorationChanged(MailsDecoration mailsDecoration);
}
