/*
 * Supplies the list adapter with one row-based view type factory per item kind. Plain mails and
 * threads both get a MailItemViewType built from the context, the state provider and the avatar,
 * long-press, item click and item long-click listeners, so in a folder the two look and behave
 * alike. Meta threads get a MetaThreadViewType built from the state manager and the state
 * provider. Each call makes fresh objects, and SearchViewTypeFactoryCreator inherits all three
 * methods as they are.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.view.View;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MailItemViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MetaThreadViewType;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.RowViewTypeFactory;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;

/**
 * The folder list's rows: mails and threads in mail rows, meta threads in their own rows.
 */
public class CommonViewTypeFactoryCreator implements ViewTypeFactoryCreator {

    @Override
    public ViewTypeFactory createMailMessageFactory(Context context,
                                                    BaseMailMessagesAdapter.MailMessageDependencies mailMessageDependencies,
                                                    BaseMailMessagesAdapter.SharedViewDependencies sharedViewDependencies,
                                                    BaseMailMessagesAdapter.CommonViewDependencies commonViewDependencies,
                                                    MailListStateProvider stateProvider,
                                                    View.OnClickListener avatarClickListener,
                                                    View.OnLongClickListener viewLongClickListener,
                                                    ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemClickListener,
                                                    ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemLongClickListener) {
        // A new MailItemViewType per call, so the mail and thread factories never share one
        // instance even though they are built the same way.
        return new RowViewTypeFactory(new MailItemViewType(context, stateProvider, avatarClickListener,
                viewLongClickListener, itemClickListener, itemLongClickListener));
    }

    @Override
    public ViewTypeFactory createThreadFactory(Context context,
                                               BaseMailMessagesAdapter.SharedViewDependencies sharedViewDependencies,
                                               BaseMailMessagesAdapter.CommonViewDependencies commonViewDependencies,
                                               MailListStateProvider stateProvider,
                                               View.OnClickListener avatarClickListener,
                                               View.OnLongClickListener viewLongClickListener,
                                               ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemClickListener,
                                               ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemLongClickListener) {
        // Built exactly as for single mails, so a thread's row in the folder list is an ordinary
        // mail row.
        return new RowViewTypeFactory(new MailItemViewType(context, stateProvider, avatarClickListener,
                viewLongClickListener, itemClickListener, itemLongClickListener));
    }

    @Override
    public ViewTypeFactory createMetaThreadFactory(Context context, StateManager stateManager,
                                                   MetaThreadActionListener metaThreadActionListener,
                                                   MailListStateProvider stateProvider) {
        // The meta thread row is built from the context, the state manager, which no other factory
        // here receives, and the state provider.
        return new RowViewTypeFactory(new MetaThreadViewType(context, stateManager, stateProvider));
    }
}
