/*
 * Lets superapp code close a dialog without depending on its concrete class.
 */
package com.vk.superapp.core.ui

/** A dialog the superapp screens show and close. */
interface VkDialogInterface {
    fun dismiss()
}
