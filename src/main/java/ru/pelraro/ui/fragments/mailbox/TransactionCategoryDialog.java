/*
 * A dialog that lists the configured transaction categories, highlights the one passed in, and
 * returns the tapped category to its result receiver. A single configuration flag drives every
 * difference between the two designs: which category list is shown, whether a cancel button
 * appears, and how icons are styled. The adapter and the click listener each fetch the list from
 * the same configuration. A click index therefore maps to the row the user saw only while both
 * calls return lists in the same order. The chosen category is sent back with RESULT_OK under the
 * "selected_category" extra.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.translations.TextSetterCompat;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.view.HighlightedTextView;
import ru.pelraro.utils.Locator;

public class TransactionCategoryDialog extends ResultReceiverDialog {

    /**
     * Assigned in onCreateDialog before the adapter is created, because createAdapter passes it on
     * and the adapter reads it immediately.
     */
    private Configuration configuration;

    /**
     * Stores the currently selected category under "transaction_category", which onCreateDialog
     * reads back. If the category is null, no row compares equal to it, so no row is highlighted.
     */
    public static TransactionCategoryDialog newInstance(MailItemTransactionCategory selectedCategory) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("transaction_category", selectedCategory);
        TransactionCategoryDialog dialog = new TransactionCategoryDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        configuration = Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The listener receives the tapped row index as which, and uses it to index its own copy
        // of the category list.
        builder.setAdapter(createAdapter((MailItemTransactionCategory) getArguments().getSerializable("transaction_category")),
                new CategoryItemClickListener(configuration));
        builder.setTitle(R.string.advanced_search_transaction_category);
        if (configuration.isCategoriesDialogRedesignEnabled()) {
            // The cancel button exists only in the redesigned dialog. It dismisses the dialog
            // without sending a result.
            builder.setNegativeButton(com.vk.qr.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    TransactionCategoryDialog.this.dismiss();
                }
            });
        }
        return builder.create().getDialog();
    }

    private ListAdapter createAdapter(MailItemTransactionCategory selectedCategory) {
        return new CategoriesAdapter(getContext(), configuration, selectedCategory);
    }

    /**
     * Renders one row per category, with a tinted icon and a colored name. The row equal to
     * selectedCategory is drawn in its category color and highlighted.
     */
    private static class CategoriesAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private MailItemTransactionCategory selectedCategory;
        private Context context;
        private List<MailItemTransactionCategory> categories;
        private final Configuration configuration;

        public CategoriesAdapter(Context context, Configuration configuration, MailItemTransactionCategory selectedCategory) {
            this.configuration = configuration;
            // Chooses the list with the same flag as CategoryItemClickListener, so row positions
            // line up with click indices.
            if (configuration.isCategoriesDialogRedesignEnabled()) {
                this.categories = configuration.getRedesignedTransactionCategories();
            } else {
                this.categories = configuration.getTransactionCategories();
            }
            inflater = LayoutInflater.from(context);
            this.context = context;
            this.selectedCategory = selectedCategory;
        }

        /**
         * In the redesign, the icon is always the category color, whatever the selection.
         * Otherwise a StateListDrawable is built, which uses the category color while pressed.
         * When not pressed, the icon uses the category color if the row is selected and
         * R.color.icon if it is not.
         */
        private Drawable createCategoryIcon(@DrawableRes int iconResourceId, @ColorRes int iconColorResourceId, boolean selected) {
            if (configuration.isCategoriesDialogRedesignEnabled()) {
                // ContextCompat.getDrawable may return null, so tinting is skipped and null is
                // returned, leaving the ImageView empty.
                Drawable result = ContextCompat.getDrawable(context, iconResourceId);
                if (result != null) {
                    result.setTint(ContextCompat.getColor(context, iconColorResourceId));
                }
                return result;
            } else {
                StateListDrawable result = new StateListDrawable();
                // mutate() gives this drawable its own state, so setting the tint does not change
                // other drawables loaded from the same resource.
                Drawable icon = context.getDrawable(iconResourceId).mutate();
                icon.setTint(ContextCompat.getColor(context, iconColorResourceId));
                icon.setAlpha(255);
                // A StateListDrawable uses the first state set that matches, so the pressed entry
                // must come before the empty set, which matches every state.
                result.addState(new int[]{android.R.attr.state_pressed}, icon);
                if (selected) {
                    result.addState(new int[]{}, icon);
                } else {
                    // A second mutated copy is needed because the pressed entry already holds the
                    // first drawable with the category tint.
                    icon = context.getDrawable(iconResourceId).mutate();
                    icon.setTint(ContextCompat.getColor(context, R.color.icon));
                    result.addState(new int[]{}, icon);
                }
                return result;
            }
        }

        /**
         * Unselected rows use the category color when pressed or selected and the text color
         * otherwise. A selected row always uses the category color. withAlpha(204) applies about
         * 80% opacity to every color, because 204/255 = 0.8.
         */
        private ColorStateList createNameColors(@ColorRes int categoryColorResourceId, boolean selected) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            };
            int categoryColor = ContextCompat.getColor(context, categoryColorResourceId);
            int[] colors = new int[]{
                    categoryColor,
                    categoryColor,
                    ContextCompat.getColor(context, R.color.text),
            };
            if (selected) {
                states = new int[][]{new int[]{}};
                colors = new int[]{categoryColor};
            }
            return new ColorStateList(states, colors).withAlpha(204);
        }

        private static class ViewHolder {
            HighlightedTextView name;
            ImageView icon;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        /**
         * The row id is taken from the category's hashCode.
         */
        @Override
        public long getItemId(int position) {
            return categories.get(position).hashCode();
        }

        /**
         * Nothing is bound when the category has no TransactionInfo.
         */
        private void bindIcon(int position, ImageView icon) {
            MailItemTransactionCategory category = categories.get(position);
            MailItemTransactionCategory.TransactionInfo transaction = category.getTransactionInfo();
            if (transaction != null) {
                @DrawableRes int categoryIcon = transaction.getIconResId();
                @ColorRes int color = transaction.getColorResId();
                // The selection is found by reference comparison (==), not equals().
                Drawable iconDrawable = createCategoryIcon(categoryIcon, color, selectedCategory == category);
                icon.setImageDrawable(iconDrawable);
            }
        }

        private void bindName(int position, HighlightedTextView name) {
            MailItemTransactionCategory category = categories.get(position);
            MailItemTransactionCategory.TransactionInfo transaction = category.getTransactionInfo();
            if (transaction != null) {
                // Sets the color state list, the name, and the highlight for this row. Every one
                // of them is set on each bind because views are recycled.
                name.setTextColor(createNameColors(transaction.getColorResId(), selectedCategory == category));
                TextSetterCompat.setText(name, transaction.getName());
                if(selectedCategory == category) {
                    name.setHighlighted(true);
                } else {
                    name.setHighlighted(false);
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and caches child views only when no recycled view is given. A recycled view
            // already carries its ViewHolder in its tag, so findViewById is not repeated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.category_list_item, null);
                ViewHolder holder = new ViewHolder();
                holder.icon = convertView.findViewById(R.id.category_icon);
                holder.name = convertView.findViewById(R.id.category_name);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            bindName(position, holder.name);
            bindIcon(position, holder.icon);

            return convertView;
        }
    }

    /**
     * Turns a tap into a result Intent. It is an inner class because it calls the dialog's
     * sendResult.
     */
    private class CategoryItemClickListener implements DialogInterface.OnClickListener {

        List<MailItemTransactionCategory> categories;

        CategoryItemClickListener(Configuration configuration) {
            if (configuration.isCategoriesDialogRedesignEnabled()) {
                this.categories = configuration.getRedesignedTransactionCategories();
            } else {
                this.categories = configuration.getTransactionCategories();
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The tapped category is put under "selected_category" and delivered with RESULT_OK.
            Intent data = new Intent();
            data.putExtra("selected_category", categories.get(which));
            sendResult(Activity.RESULT_OK, data);
        }
    }

}
