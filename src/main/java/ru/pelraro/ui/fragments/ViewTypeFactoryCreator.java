package ru.pelraro.ui.fragments;

import android.content.Context;
import android.view.View;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory;
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;

/**
 * Makes the view type factories of a mail list's three kinds of item.
 */
public interface ViewTypeFactoryCreator {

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

    ViewTypeFactory createMetaThreadFactory(Context context, StateManager stateManager,
                                            MetaThreadActionListener metaThreadActionListener,
                                            MailListStateProvider stateProvider);
}
