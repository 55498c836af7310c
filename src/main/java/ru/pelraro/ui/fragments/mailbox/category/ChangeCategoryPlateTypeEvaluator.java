package ru.pelraro.ui.fragments.mailbox.category;

import java.util.Locale;

/**
 * For analytics: the kind of category notice the mail shows.
 */
public class ChangeCategoryPlateTypeEvaluator {
    private final CategoryViewModel model;

    public ChangeCategoryPlateTypeEvaluator(CategoryViewModel model) {
        this.model = model;
    }

    public String evaluate(Object unused) {
        return model.getType().name().toLowerCase(Locale.ENGLISH);
    }
}
