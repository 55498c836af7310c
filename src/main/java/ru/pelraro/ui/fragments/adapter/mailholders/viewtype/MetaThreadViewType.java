/*
 * Binds a meta-thread entry into the views of a mail row. The folder name goes where a sender
 * would go, the recent senders where a subject would go, and the message count where a snippet
 * would go. Selection is read from the state provider and written through the state manager. A tap
 * toggles it only while the holder is in selection mode, a long press toggles it in any mode, and
 * the row's activated look follows the provider.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.MailListStateProvider;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews;
import ru.pelraro.ui.fragments.adapter.metathreads.StateManager;
import ru.pelraro.util.DateFormat;

/**
 * Shows a meta thread in its row: its folder's name, the senders of its unread mail, its message
 * count and date; a tap in selection mode selects it through the state manager.
 */
public class MetaThreadViewType implements ItemViewType<ItemViewHolder, MailItemViewHolderViews, MailListItem<?>> {

    private final Context context;
    /**
     * The manager only receives selection changes and the provider only reports the current
     * selection, so each toggle reads one and writes through the other.
     */
    private final StateManager stateManager;
    private final MailListStateProvider stateProvider;

    public MetaThreadViewType(Context context, StateManager stateManager, MailListStateProvider stateProvider) {
        this.context = context;
        this.stateManager = stateManager;
        this.stateProvider = stateProvider;
    }

    @Override
    public void bindView(ItemViewHolder holder, MailItemViewHolderViews views, MailListItem<?> listItem) {
        // The cast throws ClassCastException if any other kind of MailListItem is bound through
        // this view type.
        final MetaThread metaThread = (MetaThread) listItem;
        String folderName = MailBoxFolder.getName(context, metaThread.getFolderId());
        views.getSender().setText(folderName);
        views.getSender().setTypeface(null, metaThread.isUnread() ? Typeface.BOLD : Typeface.NORMAL);
        views.getSubject().setText(senderNames(metaThread.getLastSenders()));
        views.getSnippet().setText(String.valueOf(metaThread.getMessagesCount()));
        // getDate is taken as seconds, and the long multiplication turns, for example, 1,000 s
        // into 1,000,000 ms for formatTime without int overflow.
        views.getDate().setText(DateFormat.getInstance().formatTime(metaThread.getDate() * 1000L, context));
        // INVISIBLE, unlike GONE, keeps the marker's space, so read and unread rows lay out alike.
        views.getUnread().setVisibility(metaThread.isUnread() ? View.VISIBLE : View.INVISIBLE);
        // Every field is set on each bind, so nothing shown by an earlier binding of the same
        // views stays behind.
        views.getFlag().setVisibility(View.GONE);
        views.getAttach().setVisibility(View.GONE);
        // The id as text is the key that the state provider looks selection up by.
        final String id = String.valueOf(metaThread.getId());
        views.getCheckbox().setVisibility(View.GONE);
        views.getRoot().setActivated(stateProvider.isItemSelected(id));
        views.getRoot().setOnClickListener(v -> {
            // Outside selection mode a tap does nothing here.
            if (((MailHeaderViewHolder<?, ?>) holder).getSelectionMode()) {
                // The new state is the negation of the current one, so a second tap deselects.
                stateManager.setMetaThreadSelected(metaThread, !stateProvider.isItemSelected(id),
                        OnMailItemSelectedListener.SelectionChangedReason.ITEM_CLICK);
            }
        });
        // Returning true consumes the long press, so no tap is delivered after it.
        views.getRoot().setOnLongClickListener(v -> {
            stateManager.setMetaThreadSelected(metaThread, !stateProvider.isItemSelected(id),
                    OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK);
            return true;
        });
    }

    /**
     * Joins each sender's name, or its email when the name is missing or empty, with ", ". An
     * array holding {"name":"A"} and {"email":"e"} gives "A, e". Null input gives "", and any
     * parse error, such as an element that is not an object, gives "" and drops the names already
     * joined.
     */
    private static String senderNames(String lastSenders) {
        StringBuilder names = new StringBuilder();
        if (lastSenders == null) {
            return "";
        }
        try {
            JSONArray senders = new JSONArray(lastSenders);
            for (int i = 0; i < senders.length(); i++) {
                String name = senders.getJSONObject(i).optString("name");
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(name.isEmpty() ? senders.getJSONObject(i).optString("email") : name);
            }
        } catch (JSONException e) {
            return "";
        }
        return names.toString();
    }
}
