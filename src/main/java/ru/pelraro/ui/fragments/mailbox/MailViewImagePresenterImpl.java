/*
 * Holds a message's images behind a button while the manager forbids auto-loading. It releases
 * them when the reader asks, or on resume once auto-loading has become allowed. Two flags drive
 * it: imagesShown ends the holding back for the message, and buttonPending marks a button that
 * onResume can still resolve. onDestroy drops the view, and the null checks then let later calls
 * update the flags only.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcel;
import android.os.Parcelable;

public class MailViewImagePresenterImpl implements MailViewImagePresenter {

    private final ImageLoaderModeManager manager;
    private ContentImagesView view;
    private boolean imagesShown;
    private boolean buttonPending;

    public MailViewImagePresenterImpl(ImageLoaderModeManager manager, ContentImagesView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void loadImages() {
        // Once the reader asked for images they stay shown for this message.
        if (!imagesShown && !manager.isAutoLoadAllowed()) {
            buttonPending = true;
            if (view != null) {
                view.showImagesButton();
            }
        }
    }

    @Override
    public void showImages() {
        imagesShown = true;
        buttonPending = false;
        if (view != null) {
            view.refreshWebContent();
        }
    }

    @Override
    public void onResume() {
        // The network may have changed while paused: images held back may now load by themselves.
        if (buttonPending && manager.isAutoLoadAllowed()) {
            // This goes through showImages, so both flags reset and the web content is refreshed
            // once.
            showImages();
        }
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public State saveState() {
        // buttonPending isn't saved, so after a restore loadImages must run again to bring the
        // button back.
        return new State(imagesShown);
    }

    @Override
    public void restoreState(State state) {
        imagesShown = state.imagesShown;
    }

    public static class State implements Parcelable {

        final boolean imagesShown;

        State(boolean imagesShown) {
            this.imagesShown = imagesShown;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Stored as 1 or 0; createFromParcel reads any other int as false.
            dest.writeInt(imagesShown ? 1 : 0);
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                return new State(source.readInt() == 1);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}
