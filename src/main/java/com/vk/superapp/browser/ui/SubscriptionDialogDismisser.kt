/*
 * Dismisses the dialog held by the shared reference and does nothing while that reference is null.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.core.ui.VkDialogInterface
import kotlin.jvm.internal.Ref

internal class SubscriptionDialogDismisser(
    private val dialogRef: Ref.ObjectRef<VkDialogInterface?>
) : () -> Unit {
    override fun invoke() {
        // The reference is read at call time, so a dialog assigned after construction is still
        // dismissed.
        dialogRef.element?.dismiss()
    }
}
