/*
 * Turns a header's transaction category into a category view model in one of three ways: no
 * category gives the NO_CATEGORY type; a category with transaction info gives its own icon, colour
 * and name; any other category gives the generic transaction icon, the promo highlight colour and
 * the plate title. Colours are resolved here against the context, so the view model carries a
 * colour value, not a colour resource.
 */
package ru.pelraro.logic.converter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;

/**
 * A mail's transaction category as its category notice shows it; a mail without one gets the
 * "no category" notice (whose look the mail view sets itself).
 */
public class CategoryViewModelConverter {

    public static CategoryViewModel convert(HeaderInfo header, Context context) {
        MailItemTransactionCategory category = header.getMailCategory();
        // A null category and NO_CATEGORIES are treated alike, with zero for icon, colour and
        // title.
        if (category == null || category == MailItemTransactionCategory.NO_CATEGORIES) {
            return new CategoryViewModel(CategoryViewModel.Type.NO_CATEGORY, 0, 0, 0);
        }
        MailItemTransactionCategory.TransactionInfo info = category.getTransactionInfo();
        if (info != null) {
            return new CategoryViewModel(CategoryViewModel.Type.TRANSACTION, info.getIconResId(),
                    ContextCompat.getColor(context, info.getColorResId()), info.getName());
        }
        return new CategoryViewModel(CategoryViewModel.Type.TRANSACTION, R.drawable.category_transaction,
                ContextCompat.getColor(context, R.color.promo_highlight), R.string.plate_category_title);
    }
}
