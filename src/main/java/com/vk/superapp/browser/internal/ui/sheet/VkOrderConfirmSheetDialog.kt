/*
 * Declares how the order confirm sheet reports a confirmation or a dismissal.
 */
package com.vk.superapp.browser.internal.ui.sheet

/** The sheet where the user confirms an order of a mini app. */
class VkOrderConfirmSheetDialog {

    /** autoBuy is null when the sheet offered no auto buy choice. */
    interface Callback {
        fun onConfirm(autoBuy: Boolean?)
        fun onDismiss()
    }
}
