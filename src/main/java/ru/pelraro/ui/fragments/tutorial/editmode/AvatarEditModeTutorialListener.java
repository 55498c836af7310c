/*
 * Tests the lifted finger against a circle around the avatar and reports a hit or a miss to the
 * handler.
 */
package ru.pelraro.ui.fragments.tutorial.editmode;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import ru.pelraro.ui.fragments.tutorial.AvatarParams;

/**
 * Tells the tutorial handler whether a tap on the tutorial screen hit the highlighted avatar.
 */
public class AvatarEditModeTutorialListener implements View.OnTouchListener {

    private final EditModeTutorial.TutorialHandler handler;
    private final AvatarParams avatarParams;
    private final int avatarRadius;

    public AvatarEditModeTutorialListener(Context context, EditModeTutorial.TutorialHandler handler,
                                          AvatarParams avatarParams, int avatarRadius) {
        this.handler = handler;
        this.avatarParams = avatarParams;
        this.avatarRadius = avatarRadius;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed, including ACTION_DOWN, which keeps the gesture coming to this
        // view until ACTION_UP; with no handler, taps are swallowed.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || handler == null) {
            return true;
        }
        float dx = event.getX() - (avatarParams.getLocation().x + avatarRadius);
        float dy = event.getY() - (avatarParams.getLocation().y + avatarRadius);
        // Squared distances avoid a square root. An avatar at (100, 200) with radius 24 has its
        // centre at (124, 224). A tap at (130, 230) gives 72 ≤ 576, a hit, while (150, 224) gives
        // 676, a miss.
        if (dx * dx + dy * dy <= (float) avatarRadius * avatarRadius) {
            handler.onAvatarClicked();
        } else {
            handler.onTutorialDismissed();
        }
        return true;
    }
}
