/*
 * Applies the collapsed state of the reply menu: the main button expands it, while the overlay and
 * both item views stop taking clicks.
 */
package ru.pelraro.ui.fragments.mailbox;

public class CollapsedMenuState extends FloatingMenuState {

    public CollapsedMenuState(ReplyMenuFragment fragment) {
        super(fragment);
    }

    @Override
    public void applyState() {
        fragment.getMainButton().setOnClickListener(fragment.getMenuController().getExpandListener());
        // The clickable flag is cleared after the listener is removed, because in Android setting
        // a click listener marks the view clickable.
        fragment.getOverlayView().setOnClickListener(null);
        fragment.getOverlayView().setClickable(false);
        fragment.getFirstItemHolder().getView().setClickable(false);
        fragment.getSecondItemHolder().getView().setClickable(false);
    }
}
