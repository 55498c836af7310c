/*
 * Maps item classes to holder factories for a RecyclerView adapter. register puts a class and its
 * factory at the same index in two parallel lists, getViewType returns that index for an item, and
 * create uses it to pick the factory.
 */
package ru.pelraro.search.common.ui.recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder that shows items of one type.
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T, position: Int)
}

/**
 * Makes the holders of one item type from its layout.
 */
abstract class BaseViewHolderFactory<T>(@LayoutRes private val layout: Int) {

    /**
     * The layout is inflated without attaching it, and the parent only supplies layout params; the
     * RecyclerView attaches the row itself.
     */
    fun create(parent: ViewGroup): BaseViewHolder<T> =
        create(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    protected abstract fun create(view: View): BaseViewHolder<T>
}

/**
 * The holder factories by the class of the items they show; the view type of an item is the index
 * of its class.
 */
class ViewHolderProvider {

    private val classes = mutableListOf<Class<*>>()
    private val factories = mutableListOf<BaseViewHolderFactory<*>>()

    fun <T> register(clazz: Class<T>, factory: BaseViewHolderFactory<T>) {
        classes.add(clazz)
        factories.add(factory)
    }

    /**
     * Matches the item's exact class, not a superclass. The first registration of a class wins,
     * and an item of an unregistered class fails with IllegalArgumentException.
     */
    fun getViewType(item: Any): Int = classes.indexOf(item.javaClass).also {
        require(it >= 0) { "No holder for ${item.javaClass}" }
    }

    fun create(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = factories[viewType].create(parent)
}
