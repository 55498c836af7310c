/*
 * A Toolbar that inflates its own search field and edit-mode view into itself and exposes both to
 * callers. The only thing it drives is visibility. initSearchView turns search mode on and shows
 * the field, setEditMode swaps the field with the edit view, and requestSearchFocus brings up the
 * keyboard. The search-mode flag is set once and is never cleared in this class.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.my.mail.R;

/**
 * The search screen's toolbar: a search field that offers suggestions under the toolbar, or, in
 * edit mode, the selection's title in its place.
 */
public class CustomSearchToolbar extends Toolbar {

    private final AutoCompleteTextView searchEditText;
    private final View editModeView;
    private boolean searchMode;

    public CustomSearchToolbar(Context context) {
        this(context, null);
    }

    public CustomSearchToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout's views become this toolbar's children
        // and the lookups below can find them. If an id is missing from that layout, its field is
        // null.
        LayoutInflater.from(context).inflate(R.layout.custom_search_toolbar, this, true);
        searchEditText = findViewById(R.id.search_edit_text);
        editModeView = findViewById(R.id.edit_mode_view);
    }

    public AutoCompleteTextView getSearchEditText() {
        return searchEditText;
    }

    public View getEditModeView() {
        return editModeView;
    }

    /**
     * Search mode starts once the search field is set up and shown.
     */
    public boolean isSearchMode() {
        return searchMode;
    }

    public void initSearchView() {
        searchMode = true;
        searchEditText.setVisibility(VISIBLE);
    }

    /**
     * Leaving edit mode shows the search field again even if initSearchView was never called, and
     * it does not change searchMode.
     */
    public void setEditMode(boolean editMode) {
        searchEditText.setVisibility(editMode ? GONE : VISIBLE);
        editModeView.setVisibility(editMode ? VISIBLE : GONE);
    }

    public void setNavigationClickListener(OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    public void requestSearchFocus() {
        // The keyboard is requested only when focus was actually taken; SHOW_IMPLICIT marks the
        // request as not coming directly from the user.
        if (searchEditText.requestFocus()) {
            InputMethodManager inputService = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputService.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
