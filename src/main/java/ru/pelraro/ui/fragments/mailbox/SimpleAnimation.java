/*
 * With change animations off, notifyItemChanged rebinds the same holder in place instead of
 * animating between an old and a new one.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of the mail lists and the attachment strip: the default animations without
 * the cross-fade on item changes, so rebound items do not blink.
 */
public class SimpleAnimation extends DefaultItemAnimator {

    public SimpleAnimation() {
        setSupportsChangeAnimations(false);
    }
}
