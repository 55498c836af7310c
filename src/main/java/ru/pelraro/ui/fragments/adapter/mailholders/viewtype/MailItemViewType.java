/*
 * Fills a standard mail row from a MailItem: the sender name (falling back to the raw from), the
 * subject with a placeholder when empty, the snippet, the formatted date and the avatar loaded by
 * the sender's address. The unread, flag and attachment marks follow the item. Checkbox visibility
 * depends on both the provider's multi-select switch and the holder's selection mode, while
 * checked and activated state come from the provider's selection. Because row views are reused,
 * every bind replaces all four listeners. Row clicks respect the provider's click switch, and long
 * clicks always go through.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.my.mail.R;

import ru.pelraro.imageloader.ImageLoaderRepository;

import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.util.DateFormat;
import ru.pelraro.utils.Locator;

/**
 * Shows a mail or a thread in its row: sender, subject, snippet, date, the unread/flag/attach
 * marks and, while several items can be selected, its selection; taps go to the list's listeners.
 */
public class MailItemViewType implements ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<?>> {

    private final Context context;
    private final MailListStateProvider stateProvider;
    private final View.OnClickListener avatarClickListener;
    private final View.OnLongClickListener viewLongClickListener;
    /**
     * Row taps are reported with the whole holder, so a listener can read the bound item and its
     * position.
     */
    private final ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemClickListener;
    /**
     * This has the same listener type as a tap but receives long clicks, which are never gated by
     * areClicksEnabled.
     */
    private final ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemLongClickListener;

    public MailItemViewType(Context context, MailListStateProvider stateProvider, View.OnClickListener avatarClickListener,
                            View.OnLongClickListener viewLongClickListener,
                            ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemClickListener,
                            ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>> itemLongClickListener) {
        this.context = context;
        this.stateProvider = stateProvider;
        this.avatarClickListener = avatarClickListener;
        this.viewLongClickListener = viewLongClickListener;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindView(ItemViewHolder holder, MailItemViewHolderViews views, MailListItem<?> listItem) {
        // An unchecked cast: a holder that is not a MailHeaderViewHolder throws ClassCastException
        // here. The generic arguments are not checked at runtime.
        final MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>> mailHolder =
                (MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<?>>) holder;
        // Only MailItem entries may reach this type, and any other MailListItem fails this cast.
        MailItem<?> item = (MailItem<?>) listItem;
        String name = item.getParsedFrom().getName();
        // The parsed display name wins, and a null or empty name falls back to the raw from
        // string. For example, a name of "" with from "x" shows "x".
        views.getSender().setText(name == null || name.isEmpty() ? item.getFrom() : name);
        // Passing a null typeface keeps the view's current family and changes only the weight.
        views.getSender().setTypeface(null, item.isUnread() ? Typeface.BOLD : Typeface.NORMAL);
        views.getSubject().setText(TextUtils.isEmpty(item.getSubject()) ? context.getString(R.string.mailbox_mailmessage_empty_subject) : item.getSubject());
        views.getSnippet().setText(item.getSnippet());
        // formatTime is given epoch milliseconds here, taken from Date.getTime().
        views.getDate().setText(DateFormat.getInstance().formatTime(item.getDate().getTime(), context));
        String email = item.getParsedFrom().getEmail();
        // a mail with no sender's address gets the letter alone
        Locator.from(context).locate(ImageLoaderRepository.class).getImageLoader(email != null ? email : "")
                .loadAvatar((ImageView) views.getAvatar(), name, context, null);
        // INVISIBLE keeps the unread mark's space in the layout, while the flag and attachment
        // marks use GONE and give their space back.
        views.getUnread().setVisibility(item.isUnread() ? View.VISIBLE : View.INVISIBLE);
        views.getFlag().setVisibility(item.isFlagged() ? View.VISIBLE : View.GONE);
        views.getAttach().setVisibility(item.hasAttach() ? View.VISIBLE : View.GONE);
        String id = item.getId().toString();
        // The checkbox shows only when both conditions hold, for example multi-select on but the
        // holder not in selection mode leaves it GONE.
        views.getCheckbox().setVisibility(stateProvider.isMultiSelectEnabled() && mailHolder.getSelectionMode() ? View.VISIBLE : View.GONE);
        // The checked and activated states are set even while the checkbox is hidden, so a
        // selected row stays highlighted through its activated background.
        views.getCheckbox().setChecked(stateProvider.isItemSelected(id));
        views.getRoot().setActivated(stateProvider.isItemSelected(id));
        views.getAvatar().setOnClickListener(avatarClickListener);
        views.getAvatar().setOnLongClickListener(viewLongClickListener);
        // The lambda captures the holder from this bind, so a reused view always reports the
        // holder it was last bound with.
        views.getRoot().setOnClickListener(v -> {
            if (stateProvider.areClicksEnabled()) {
                itemClickListener.onItemClick(mailHolder);
            }
        });
        views.getRoot().setOnLongClickListener(v -> {
            itemLongClickListener.onItemClick(mailHolder);
            // Returning true consumes the long press so that Android does not also deliver a
            // normal click.
            return true;
        });
    }
}
