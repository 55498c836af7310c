/*
 * Inflates the menu, wires the two items to replyAll and forward, and starts collapsed.
 * MenuController switches between the two states: expand shows the overlay and items and makes the
 * main button reply, and collapse hides them and then applies CollapsedMenuState. Every answer
 * first collapses the menu, then asks the hosting activity for the mail view in front and calls
 * the chosen Replyable method on it. The getters expose the views and the controller to code
 * outside the fragment.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.ui.CurrentMailViewFragmentInterface;

/**
 * Floating reply button that expands into two items over a dimming overlay; the overlay collapses
 * it again. Expanded, the button replies to the mail the screen shows, the items reply to all and
 * forward it.
 */
public class ReplyMenuFragment extends Fragment {

    private View mainButton;
    private View overlayView;
    private ItemHolder firstItemHolder;
    private ItemHolder secondItemHolder;
    /**
     * Created with the fragment, but its methods touch the views set in onCreateView, so it is
     * usable only after that.
     */
    private final MenuController menuController = new MenuController();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.reply_menu_fragment, container, false);
        mainButton = root.findViewById(R.id.reply_menu_main_button);
        overlayView = root.findViewById(R.id.reply_menu_overlay);
        firstItemHolder = new ItemHolder(root.findViewById(R.id.reply_menu_first_item));
        secondItemHolder = new ItemHolder(root.findViewById(R.id.reply_menu_second_item));
        firstItemHolder.getView().setOnClickListener(v -> answer(Replyable::replyAll));
        secondItemHolder.getView().setOnClickListener(v -> answer(Replyable::forward));
        // The layout always starts in the collapsed state, whatever the XML sets.
        menuController.collapse();
        return root;
    }

    private void answer(Consumer<Replyable> action) {
        menuController.collapse();
        // The activity must implement CurrentMailViewFragmentInterface, or this cast throws. With
        // no mail view in front, the tap only collapses the menu.
        Replyable shown = ((CurrentMailViewFragmentInterface) requireActivity()).getCurrentMailViewFragment();
        if (shown != null) {
            action.accept(shown);
        }
    }

    public View getMainButton() {
        return mainButton;
    }

    public View getOverlayView() {
        return overlayView;
    }

    public ItemHolder getFirstItemHolder() {
        return firstItemHolder;
    }

    public ItemHolder getSecondItemHolder() {
        return secondItemHolder;
    }

    public MenuController getMenuController() {
        return menuController;
    }

    public static class ItemHolder {
        private final View view;

        ItemHolder(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    public class MenuController {

        /**
         * A single listener instance, so every caller gets the same object back.
         */
        private final View.OnClickListener expandListener = v -> expand();

        public View.OnClickListener getExpandListener() {
            return expandListener;
        }

        void expand() {
            setItemsVisible(true);
            // While expanded, the main button replies to the shown mail.
            mainButton.setOnClickListener(v -> answer(Replyable::reply));
            overlayView.setOnClickListener(v -> collapse());
            firstItemHolder.getView().setClickable(true);
            secondItemHolder.getView().setClickable(true);
        }

        void collapse() {
            setItemsVisible(false);
            new CollapsedMenuState(ReplyMenuFragment.this).applyState();
        }

        /**
         * GONE rather than INVISIBLE, so hidden items take no layout space and receive no touches.
         */
        private void setItemsVisible(boolean visible) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            overlayView.setVisibility(visibility);
            firstItemHolder.getView().setVisibility(visibility);
            secondItemHolder.getView().setVisibility(visibility);
        }
    }
}
