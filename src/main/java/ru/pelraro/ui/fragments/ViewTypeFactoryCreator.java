/*
 * Abstracts how a mail list builds its row factories, so a screen can swap the creator. The three
 * abstract methods take the shared adapter dependencies plus each item kind's own inputs: only the
 * mail factory gets MailMessageDependencies, and only the meta thread factory gets a state manager
 * and an action listener. The default create serves the rows inside an opened thread and differs
 * from a folder's mail row only in the views it makes. An implementation that keeps it therefore
 * gets the same click and state wiring for thread mails as for list mails.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.view.View;

import android.view.ViewGroup;

import ru.pelraro.data.entities.ThreadModel;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MailItemViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.RowViewTypeFactory;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver;

/**
 * Makes the view type factories of a mail list's three kinds of item, and of a thread's mails.
 */
public interface ViewTypeFactoryCreator {

    /**
     * The single-mail factory; its item click and long-click listeners have the same holder type
     * as the thread factory's, so the same listener objects can serve both.
     */
    ViewTypeFactory createMailMessageFactory(Context context,
                                             BaseMailMessagesAdapter.MailMessageDependencies mailMessageDependencies,
                                             BaseMailMessagesAdapter.SharedViewDependencies sharedViewDependencies,
                                             BaseMailMessagesAdapter.CommonViewDependencies commonViewDependencies,
                                             MailListStateProvider stateProvider,
                                             View.OnClickListener avatarClickListener,
                                             View.OnLongClickListener viewLongClickListener,
                                             ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemClickListener,
                                             ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemLongClickListener);

    ViewTypeFactory createThreadFactory(Context context,
                                        BaseMailMessagesAdapter.SharedViewDependencies sharedViewDependencies,
                                        BaseMailMessagesAdapter.CommonViewDependencies commonViewDependencies,
                                        MailListStateProvider stateProvider,
                                        View.OnClickListener avatarClickListener,
                                        View.OnLongClickListener viewLongClickListener,
                                        ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemClickListener,
                                        ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemLongClickListener);

    /**
     * Meta threads take neither click listeners nor an avatar listener, only the state manager,
     * the action listener and the state provider.
     */
    ViewTypeFactory createMetaThreadFactory(Context context, StateManager stateManager,
                                            MetaThreadActionListener metaThreadActionListener,
                                            MailListStateProvider stateProvider);

    /** A thread's mails, each in a mail row. */
    default ViewTypeFactory create(Context context, MailListStateProvider stateProvider, AccessCallBackHolder accessHolder,
                                   View.OnClickListener avatarClickListener, View.OnLongClickListener viewLongClickListener,
                                   ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemClickListener,
                                   ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemLongClickListener,
                                   SmartReplyActionDelegate<?> smartReplyDelegate, ThreadModel threadModel,
                                   FastReplyResolver fastReplyResolver, BaseMailMessagesAdapter.MailMessageDependencies params) {
        // Builds the row from the context, the state provider and the four listeners, as the
        // list's mail rows are built, then swaps the views.
        return new RowViewTypeFactory(new MailItemViewType(context, stateProvider, avatarClickListener,
                viewLongClickListener, itemClickListener, itemLongClickListener)) {
            @Override
            public MailItemViewHolderViews createViews(ViewGroup parent) {
                // Thread mails get ThreadMailItemViewHolderViews instead of the default views; the
                // view type and its listeners stay as in a folder.
                return new ThreadMailItemViewHolderViews(parent);
            }
        };
    }
}
