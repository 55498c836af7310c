/*
 * As a data class, two models with the same type, icon, tint and name are equal. The type is what
 * ChangeCategoryPlateTypeEvaluator turns into the analytics name.
 */
package ru.pelraro.ui.fragments.mailbox.category

/**
 * The category notice of a mail: its kind, icon, icon tint (a color) and name (a string resource).
 */
data class CategoryViewModel(val type: Type, val icon: Int, val iconTintColor: Int, val name: Int) {
    enum class Type {
        METATHREAD,
        TRANSACTION,
        NO_CATEGORY
    }
}
