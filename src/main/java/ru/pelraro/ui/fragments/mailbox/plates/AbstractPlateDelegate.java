/*
 * Base of the plates shown over a mail. shouldShow combines the subclass's isWanted with a closed
 * flag. show inflates the shared plate layout once and hands it to the view owner, then refresh
 * hides the action and lets bind fill the plate; hide detaches it. When the user closes the plate,
 * the flag is set and the owner is told, and only that flag is saved and restored through the
 * state bundle. PlateOwner supplies the mail's data and hears about hiding and removal, while
 * PlateViewOwner places the view.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.my.mail.R;

import ru.pelraro.logic.content.MailPaymentsMeta;

/**
 * A plate over the mail body: built from the mail when it should show, taken away when it should
 * not, and gone for this mail once the user closed it (kept across the fragment's recreation).
 */
public abstract class AbstractPlateDelegate implements Plate {

    /** The mail the plate is about. */
    public interface PlateOwner {
        MailPaymentsMeta getMailPaymentsMeta();

        String getMessageId();

        String getAccountEmail();

        long getFolderId();

        void onPlateHidden();

        void onPlateRemoved();

        /** The payment id of the mail's payment data, null without one. */
        String getPaymentsId();

        /** The mail's time in whole seconds, null before its header is known. */
        String getHeaderTimeSeconds();
    }

    /** Where the plate's view goes. */
    public interface PlateViewOwner {
        void showPaymentPlate(View view);

        void removeFromContainer(View view);

        void addContentView(View view);

        /** The manager the plate's dialogs go to, null while detached. */
        FragmentManager getDialogFragmentManager();

        /** A view of the owner's screen, null while the owner is not on screen. */
        View findViewInFragment(int resId);

        void removeAttachView(View attachView);
    }

    protected final PlateOwner owner;
    protected final PlateViewOwner viewOwner;
    protected final Activity activity;
    private View plateView;
    private boolean closed;

    protected AbstractPlateDelegate(PlateOwner owner, PlateViewOwner viewOwner, Activity activity) {
        this.owner = owner;
        this.viewOwner = viewOwner;
        this.activity = activity;
    }

    /** Whether the mail calls for this plate (a closed plate stays away all the same). */
    protected abstract boolean isWanted();

    /** Fills the plate's title, text and action. */
    protected abstract void bind(TextView title, TextView text, Button action);

    @Override
    public boolean shouldShow() {
        return !closed && isWanted();
    }

    @Override
    public void show() {
        // Only the first show after a hide inflates and places the view; later calls only refresh
        // its content, so repeated shows never stack plates.
        if (plateView == null) {
            plateView = LayoutInflater.from(activity).inflate(R.layout.mail_plate, null);
            plateView.findViewById(R.id.plate_close).setOnClickListener(v -> close());
            viewOwner.showPaymentPlate(plateView);
        }
        refresh();
    }

    @Override
    public void hide() {
        if (plateView != null) {
            viewOwner.removeFromContainer(plateView);
            // Dropping the reference makes the next show inflate a fresh view.
            plateView = null;
        }
    }

    /** The user closed the plate: it stays away for this mail. */
    protected void close() {
        // The flag is set before hiding, so shouldShow answers false from now on even while
        // isWanted stays true.
        closed = true;
        hide();
        owner.onPlateHidden();
    }

    /** The mail changed (e.g. it was paid): the plate goes away if no longer wanted. */
    protected void remove() {
        // Unlike close, this leaves the flag clear, so the plate can show again if the mail calls
        // for it later.
        hide();
        owner.onPlateRemoved();
    }

    public void refresh() {
        if (plateView != null) {
            Button action = plateView.findViewById(R.id.plate_action);
            // The action is hidden before every bind, so a plate whose bind does not call
            // setAction shows no button left over from an earlier binding.
            action.setVisibility(View.GONE);
            bind(plateView.findViewById(R.id.plate_title), plateView.findViewById(R.id.plate_text), action);
        }
    }

    /**
     * The key holds the full class name, so each subclass saves its own flag in the fragment's
     * bundle.
     */
    private String stateKey() {
        // one view fragment per mail, so the class tells the plates apart
        return "plate_closed_" + getClass().getName();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(stateKey(), closed);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Without the key, the current flag stays as it is.
        closed = savedInstanceState.getBoolean(stateKey(), closed);
    }

    public void onDestroyView() {
        // Only the reference is dropped, so a show after the view is recreated inflates a new
        // plate instead of reusing the old one.
        plateView = null;
    }

    /** Shows the action button with the text and click given. */
    protected static void setAction(Button action, int text, View.OnClickListener listener) {
        // The int is taken by setText as a string resource id.
        action.setText(text);
        action.setOnClickListener(listener);
        action.setVisibility(View.VISIBLE);
    }
}
