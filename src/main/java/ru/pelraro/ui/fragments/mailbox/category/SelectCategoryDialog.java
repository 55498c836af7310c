/*
 * Shows every MailItemTransactionCategory as a single-choice row, named from its transaction info,
 * or with the "none" string when it has no info. The mail's current category travels in the
 * arguments under "transaction_cat" and decides which row is checked. A tap sends RESULT_OK
 * through sendResult with the picked category under the same key, with NO_CATEGORIES sent as null.
 * It then closes the dialog at once, so there are no confirm buttons.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;

/**
 * Picks a mail's transaction category, or none; the pick goes back as "transaction_cat" (null:
 * no category), the current one is checked.
 */
public class SelectCategoryDialog extends ResultReceiverDialog {

    /**
     * The arguments hold the category and the view type as a string, so both survive recreation of
     * the dialog.
     */
    public static SelectCategoryDialog newInstance(HeaderInfo header, Context context, Configuration.CategoryChangeBehavior.ViewType fromView) {
        Bundle args = new Bundle();
        args.putSerializable("transaction_cat", header.getMailCategory());
        args.putString("from_view", fromView.toString());
        SelectCategoryDialog dialog = new SelectCategoryDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MailItemTransactionCategory[] categories = MailItemTransactionCategory.values();
        String[] names = new String[categories.length];
        // -1 leaves no row checked; that is the case when the stored category is null or matches
        // no value.
        int checked = -1;
        for (int i = 0; i < categories.length; i++) {
            MailItemTransactionCategory.TransactionInfo info = categories[i].getTransactionInfo();
            names[i] = getString(info != null ? info.getName() : R.string.transaction_category_none);
            // Enum constants are compared by identity; a deserialized enum resolves to the same
            // constant.
            if (categories[i] == getArguments().getSerializable("transaction_cat")) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.advanced_search_transaction_category)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // which is the tapped row index, and the rows are in values() order, so it
                    // indexes categories directly. E.g. tapping the NO_CATEGORIES row sends null.
                    MailItemTransactionCategory picked = categories[which];
                    sendResult(Activity.RESULT_OK, new Intent().putExtra("transaction_cat",
                            picked == MailItemTransactionCategory.NO_CATEGORIES ? null : picked));
                    dismiss();
                })
                .create();
    }
}
