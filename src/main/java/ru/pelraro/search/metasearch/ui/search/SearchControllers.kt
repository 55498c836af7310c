/*
 * Holds the small shared states and checks of the search screen: the shown vertical, the checked
 * letters, what the search covers and the activity's launch mode. The controllers are plain
 * mutable holders. The same instances reach both the view model and the row holders, so a change
 * made by one is what the other reads next.
 */
package ru.pelraro.search.metasearch.ui.search

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import ru.pelraro.search.metasearch.data.capability.Capability
import ru.pelraro.search.metasearch.data.model.MailMultiselectModel
import ru.pelraro.search.metasearch.data.model.SearchResultType

/**
 * The kind of results shown: all, or one vertical.
 */
class VerticalController {

    /**
     * All, until a vertical is selected.
     */
    private var selected = SearchResultType.ALL

    fun select(type: SearchResultType) {
        selected = type
    }

    fun selected() = selected
}

/**
 * The letters checked in the results, while multiselect is on.
 */
class MailMultiselectController {

    private var model: MailMultiselectModel? = null
    private var enabled = false
    /**
     * An insertion-ordered set of letter ids; turning multiselect off leaves it as it is.
     */
    private val selectedIds = linkedSetOf<String>()

    fun setModel(model: MailMultiselectModel) {
        this.model = model
    }

    fun setMultiselectEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isMultiselectEnabled() = enabled

    fun isSelected(id: String) = id in selectedIds

    fun toggle(letter: SearchResultUi.MailLetter, position: Int) {
        if (!enabled) return
        // remove returns false for an id not yet checked, which is then added, so a first toggle
        // checks a letter and a second toggle unchecks it.
        if (!selectedIds.remove(letter.id)) selectedIds.add(letter.id)
        // With no model set, the change is not reported.
        model?.onItemChanged(position)
    }

    fun hasSelection() = selectedIds.isNotEmpty()
}

/**
 * Calls a found contact, in an app that makes calls.
 */
interface ContactsCallsCallback {
    fun canCall(contact: SearchResultUi.Contact): Boolean
    fun call(contact: SearchResultUi.Contact)
}

/**
 * Shows a found cloud file's thumbnail, in an app that has cloud files.
 */
interface CloudThumbnailLoader {
    fun load(file: SearchResultUi.CloudFile, into: View)
}

/**
 * What the search looks through where it is opened.
 */
class CapabilitiesManager(private val capabilities: Set<Capability>) {

    fun has(capability: Capability) = capability in capabilities

    fun hasLetters() = has(Capability.LETTERS)

    /**
     * Multiselect is on exactly when letters are searched.
     */
    fun isMailMultiselectEnabled() = hasLetters()
}

/**
 * Runs one of two blocks by the launch mode of the screen's activity: opened single top (over
 * results, to change their query), a submit hands the query back and closes the screen.
 */
class LaunchModeManager(private val activity: Activity) {

    fun <T> byLaunchMode(standard: () -> T, singleTop: () -> T): T {
        // Read from the package manager on every call, not cached.
        val launchMode = activity.packageManager.getActivityInfo(activity.componentName, 0).launchMode
        return if (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) singleTop() else standard()
    }
}
