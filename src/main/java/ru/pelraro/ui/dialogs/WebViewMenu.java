/*
 * Builds the menu from Items kept in its arguments. The Creator collects them and a title, and
 * create() stores both. onCreateDialog turns each titleRes into text, and a pick answers RESULT_OK
 * carrying the picked Item, which receivers read with getSelectedItem. Closing without a pick
 * sends nothing.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The context menu of a long press in a letter's web view: a list of actions on the link, image
 * or address under the finger; the chosen one is the result.
 */
public class WebViewMenu extends ResultReceiverDialog {

	private static final String EXTRA_TITLE = "extra_title";
	private static final String EXTRA_ITEMS = "extra_items";
	private static final String EXTRA_SELECTED_ITEM = "extra_selected_item";

	/**
	 * Null when the data lacks the key.
	 */
	public static Item getSelectedItem(Intent data) {
		return (Item) data.getSerializableExtra(EXTRA_SELECTED_ITEM);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<Item> getItems() {
		// Unchecked cast: in this code the list is stored only by Creator.create, as an ArrayList
		// of Item.
		return (ArrayList<Item>) requireArguments().getSerializable(EXTRA_ITEMS);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ArrayList<Item> items = getItems();
		// Titles keep the items' order, so the click's which index maps back to the same Item.
		CharSequence[] titles = new CharSequence[items.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = getString(items.get(i).titleRes);
		}
		return new AlertDialog.Builder(requireContext())
				.setTitle(requireArguments().getString(EXTRA_TITLE))
				.setItems(titles, (dialog, which) -> finishWithResult(Activity.RESULT_OK,
						new Intent().putExtra(EXTRA_SELECTED_ITEM, items.get(which))))
				.create();
	}

	/**
	 * Serializable so an Item can go into both the arguments and the result Intent.
	 */
	public static class Item implements Serializable {

		private static final long serialVersionUID = 1L;

		private final int id;
		/**
		 * Turned into text only when the dialog is built.
		 */
		private final int titleRes;
		private final String extra;
		private final int type;

		Item(int id, int titleRes, String extra, int type) {
			this.id = id;
			this.titleRes = titleRes;
			this.extra = extra;
			this.type = type;
		}

		public int getId() {
			return id;
		}

		/** The link, image address or e-mail address the menu was opened on. */
		public String getExtra() {
			return extra;
		}

		/** The web view's hit test type of the pressed element. */
		public int getType() {
			return type;
		}
	}

	public static class Creator {

		/**
		 * Items keep the order in which a was called, and that is the order of the menu rows.
		 */
		private final ArrayList<Item> items = new ArrayList<>();
		private String title;

		/** Sets the menu's title, the pressed link or address. */
		public void d(String title) {
			this.title = title;
		}

		/** Adds an action. */
		public void a(@IdRes int id, @StringRes int titleRes, String extra, int type) {
			// Duplicates are kept: each call adds one more row.
			items.add(new Item(id, titleRes, extra, type));
		}

		/**
		 * The title is null when d was never called, which gives an untitled menu.
		 */
		public WebViewMenu create() {
			Bundle args = new Bundle();
			args.putString(EXTRA_TITLE, title);
			args.putSerializable(EXTRA_ITEMS, items);
			WebViewMenu menu = new WebViewMenu();
			menu.setArguments(args);
			return menu;
		}
	}
}
