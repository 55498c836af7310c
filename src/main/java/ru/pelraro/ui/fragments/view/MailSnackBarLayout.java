/*
 * Lays out a snackbar's message and action views. It reads width limits and elevation from styled
 * attributes and caps the overall width. After each measure it picks a horizontal row or a
 * vertical stack from the message's line count and the action's width, and measures again only
 * when the orientation or the message padding changed. Attach, detach and layout events go to
 * optional listeners after the superclass has handled them. The message and action views are
 * looked up once inflation finishes, and every later measure reads the message view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.vk.qr.R;

import ru.pelraro.snackbar.BaseMailSnackBarLayout;
import ru.pelraro.util.log.Log;

public class MailSnackBarLayout extends BaseMailSnackBarLayout {
    private static final Log LOG = Log.getLog(MailSnackBarLayout.class);

    interface OnLayoutChangeListener {
        public abstract void onLayoutChanged(View child, int l, int t, int r, int b);
    }

    interface OnAttachStateChangeListener {
        void onViewAttachedToWindow(View v);

        void onViewDetachedFromWindow(View v);
    }

    private OnLayoutChangeListener layoutChangeListener;

    private OnAttachStateChangeListener attachStateListener;

    private TextView messageView;
    private Button actionView;

    private int maxWidth;
    /**
     * With the one-argument constructor both limits stay 0, and a missing attribute gives -1.
     * Either way the matching check in onMeasure is skipped, because it needs a positive value.
     */
    private int maxActionWidth;

    public MailSnackBarLayout(Context context) {
        super(context);
    }

    public MailSnackBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray array = context.obtainStyledAttributes(attrs,
                com.google.android.material.R.styleable.h8);
        this.maxWidth = array.getDimensionPixelSize(0, -1);
        this.maxActionWidth = array.getDimensionPixelSize(7, -1);
        // Elevation is set only when the attribute is present; otherwise the view keeps its
        // current elevation.
        if (array.hasValue(6)) {
            ViewCompat.setElevation(this, array.getDimensionPixelSize(6, 0));
        }
        array.recycle();

        setClickable(true);

        // A polite live region lets accessibility services announce new snackbar text without
        // interrupting speech already in progress.
        ViewCompat.setAccessibilityLiveRegion(this,
                ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        ViewCompat.setImportantForAccessibility(this,
                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = (TextView) findViewById(R.id.snackbar_text);
        // Messages are capped at three lines. onMeasure reads both views found here without null
        // checks, so the inflated layout must contain both ids.
        messageView.setMaxLines(3);
        actionView = (Button) findViewById(R.id.snackbar_action);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachStateListener != null) {
            // Listeners are called after the superclass has handled the event, and only when one
            // is set.
            attachStateListener.onViewAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachStateListener != null) {
            attachStateListener.onViewDetachedFromWindow(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The listener is called after super.onLayout on every pass, whether changed is true or
        // not, with the edges this view was given.
        if (layoutChangeListener != null) {
            layoutChangeListener.onLayoutChanged(this, l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: with maxWidth 600 and a first measured width of 720, the view is measured again
        // at exactly 600. The capped spec is also used for the final remeasure below.
        if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        final int multiLineVPadding = getResources().getDimensionPixelSize(
                R.dimen.design_snackbar_padding_vertical_2lines);
        final int singleLineVPadding = getResources().getDimensionPixelSize(
                R.dimen.design_snackbar_padding_vertical);
        final boolean isMultiLine = messageView.getLayout().getLineCount() > 1;

        boolean remeasure = false;
        // The views are stacked only for a multi-line message whose action is wider than
        // maxActionWidth. With paddings of 24 and 14, the message then gets 24 on top and 10
        // below. Every other case uses a row with equal top and bottom padding, chosen by the line
        // count.
        if (isMultiLine && maxActionWidth > 0
                && actionView.getMeasuredWidth() > maxActionWidth) {
            if (updateOrientationAndPadding(LinearLayout.VERTICAL, multiLineVPadding,
                    multiLineVPadding - singleLineVPadding)) {
                remeasure = true;
            }
        } else {
            final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
            if (updateOrientationAndPadding(LinearLayout.HORIZONTAL, messagePadding,
                    messagePadding)) {
                remeasure = true;
            }
        }

        // A further measure runs only if updateOrientationAndPadding changed something, so a
        // layout that already matches is not measured again.
        if (remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Returns true when the orientation or the message's top or bottom padding differed and was
     * reset. Returns false when everything already matched, which lets onMeasure skip remeasuring.
     */
    private boolean updateOrientationAndPadding(final int orientation,
            final int messagePadTop, final int messagePadBottom) {
        boolean changed = false;
        if (orientation != getOrientation()) {
            setOrientation(orientation);
            changed = true;
        }
        if (messageView.getPaddingTop() != messagePadTop
                || messageView.getPaddingBottom() != messagePadBottom) {
            setVerticalPadding(messageView, messagePadTop, messagePadBottom);
            changed = true;
        }
        return changed;
    }

    private static void setVerticalPadding(View view, int top, int bottom) {
        // Only top and bottom change. Start and end padding are kept when the view uses relative
        // padding, and left and right padding otherwise.
        if (ViewCompat.isPaddingRelative(view)) {
            ViewCompat.setPaddingRelative(view,
                    ViewCompat.getPaddingStart(view), top,
                    ViewCompat.getPaddingEnd(view), bottom);
        } else {
            view.setPadding(view.getPaddingLeft(), top,
                    view.getPaddingRight(), bottom);
        }
    }
}
