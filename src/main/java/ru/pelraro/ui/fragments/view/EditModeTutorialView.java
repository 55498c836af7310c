/*
 * Draws a full-view tutorial overlay: a background color with a transparent circle punched over
 * the avatar, an arrow beside it, a pulsing ring child centered on the avatar, and a text child
 * placed to its right. showAvatar drives the flow by swapping the pulsing child, storing the
 * avatar radius, installing a touch listener built from the current tutorial handler, and
 * requesting layout. Measuring and layout read the avatar params, the pulsing child and the text
 * child, so showAvatar and a child with the tutorial_text id are expected before they run. Because
 * the handler is passed to the listener at showAvatar time, setTutorialHandler has to come first.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.ui.fragments.tutorial.AvatarParams;
import ru.pelraro.ui.fragments.tutorial.editmode.AvatarEditModeTutorialListener;
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorial;
import ru.pelraro.ui.fragments.tutorial.pulsarView.AnimationType;
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarCircleView;
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarFull;

public class EditModeTutorialView extends ViewGroup {

    private Drawable arrowDrawable;
    private Paint backgroundPaint;
    private Paint clearPaint;
    private int backgroundColor;
    private PulsarCircleView pulsarView;
    private EditModeTutorial.TutorialHandler tutorialHandler;
    private int avatarRadius;
    private AvatarParams avatarParams;
    private int iconColor;
    /**
     * This is the child whose id is tutorial_text, captured when it is added.
     */
    private View textView;
    private int elementsPadding;
    private int textRightPadding;
    private int arrowOffset;

    public EditModeTutorialView(Context context) {
        this(context, null);
    }

    public EditModeTutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditModeTutorialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arrowDrawable = loadDrawable(R.drawable.tutorial_edit_mode_arrow_up);
        elementsPadding = getResources().getDimensionPixelSize(R.dimen.tutorial_elements_padding);
        textRightPadding = getResources().getDimensionPixelSize(R.dimen.tutorial_text_right_padding);
        arrowOffset = getResources().getDimensionPixelSize(R.dimen.tutorial_arrow_offset);
        iconColor = getResources().getColor(R.color.icon_light);
        setWillNotDraw(false);
        // Drawing on a software layer lets the CLEAR paint erase this view's own pixels, which
        // leaves a transparent hole.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        readAttributes(attrs);
        initPaints();
    }

    private void drawArrow(Canvas canvas, Drawable drawable, Point avatarPoint) {
        canvas.save();
        canvas.translate(avatarPoint.x + avatarRadius + arrowOffset,
                avatarPoint.y + avatarRadius - avatarRadius);
        canvas.translate(avatarRadius + elementsPadding, 0);
        drawable.draw(canvas);
        canvas.restore();
    }

    private void drawBackground(Canvas canvas) {
        // The background must be filled before the circle is cleared, otherwise there would be
        // nothing to erase.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        if (avatarParams != null) {
            // The location is the avatar's top-left corner, so adding the radius gives its center.
            canvas.drawCircle(avatarParams.getLocation().x + avatarRadius,
                    avatarParams.getLocation().y + avatarRadius, avatarRadius, clearPaint);
            drawArrow(canvas, arrowDrawable, avatarParams.getLocation());
        }
    }

    private Drawable loadDrawable(int id) {
        Drawable drawable = getContext().getDrawable(id);
        // Without bounds set to the intrinsic size, draw would render nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(Color.TRANSPARENT);
        // CLEAR erases whatever is underneath whatever the paint's color, which gives the hole
        // over the avatar.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);
    }

    private void readAttributes(AttributeSet attrs) {
        int[] attributesId = {R.attr.tutorial_background};
        TypedArray array = getContext().obtainStyledAttributes(attrs, attributesId);
        if (array != null) {
            // Falls back to bg_inverse when the tutorial_background attribute is not set.
            backgroundColor = array.getColor(0,
                    ContextCompat.getColor(getContext(), R.color.bg_inverse));
            array.recycle();
        }
    }

    @Override
    public void addView(View child, LayoutParams params) {
        if (child.getId() == R.id.tutorial_text) {
            textView = child;
        }
        super.addView(child);
    }

    public void showAvatar(AvatarParams avatarParams, boolean animate) {
        // Any previous ring is stopped and removed first, so only one pulsing child ever remains.
        if (pulsarView != null) {
            pulsarView.setPulsing(false);
            removeView(pulsarView);
        }
        this.avatarParams = avatarParams;
        avatarRadius = avatarParams.getAvatarSize().getRadius(getContext());
        // The listener captures the handler value as it is at this moment; calling
        // setTutorialHandler later does not update it.
        setOnTouchListener(new AvatarEditModeTutorialListener(getContext(), tutorialHandler, this.avatarParams, avatarRadius));
        PulsarCircleView pulsarCircleView = new PulsarCircleView(getContext());
        int size = this.avatarParams.getAvatarSize().getSize(getContext());
        pulsarCircleView.setAnimationType(new AnimationType.PulsarBorderType(iconColor)
                .build(new PulsarFull.Param(size,
                        getContext().getResources().getDimensionPixelSize(R.dimen.pulsar_view_border), 0L), getContext()));
        pulsarCircleView.setPulsing(animate);
        pulsarView = pulsarCircleView;
        addView(pulsarCircleView, generateDefaultLayoutParams());
        // Relayout is needed so the new ring and the text are measured and positioned around the
        // new avatar location.
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (avatarParams != null) {
            int textLeft = getTextLeft();
            // The text starts below the arrow, measured from the avatar's top.
            int textTop = avatarParams.getLocation().y + arrowDrawable.getIntrinsicHeight();
            textView.layout(textLeft, textTop, textLeft + textView.getMeasuredWidth(), textTop + textView.getMeasuredHeight());
            // This centers the ring on the avatar. With an avatar of size 80 at (100, 200) and a
            // ring of width 96, the ring lands at (92, 192, 188, 288).
            int offset = avatarParams.getAvatarSize().getSize(getContext()) / 2;
            int halfPulsarSize = pulsarView.getMeasuredWidth() / 2;
            pulsarView.layout(avatarParams.getLocation().x + offset - halfPulsarSize,
                    avatarParams.getLocation().y + offset - halfPulsarSize,
                    avatarParams.getLocation().x + offset + halfPulsarSize,
                    avatarParams.getLocation().y + offset + halfPulsarSize);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(pulsarView, widthMeasureSpec, heightMeasureSpec);
        // The text gets exactly the space from its left edge to the right padding, and at most the
        // view's height.
        int textWidth = getMeasuredWidth() - getTextLeft() - textRightPadding;
        textView.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    private int getTextLeft() {
        // The left edge is the avatar x, plus the ring width, plus the arrow width.
        return avatarParams.getLocation().x + pulsarView.getMeasuredWidth() + arrowDrawable.getIntrinsicWidth();
    }

    public void setTutorialHandler(EditModeTutorial.TutorialHandler tutorialHandler) {
        this.tutorialHandler = tutorialHandler;
    }
}
