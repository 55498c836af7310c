/*
 * Lays out a mail row as lines of views beside a left column holding the checkbox and the avatar,
 * and draws a one-pixel divider. onMeasure measures the side views, resets linesHeight and calls
 * the subclass's measureLines, whose measureLine calls each add one line's height to linesHeight.
 * onLayout places the side views and calls layoutLines, which can chain layoutLine calls through
 * the top each one returns. Both passes hand the subclass the width left after the padding and the
 * wider side view. onDraw starts the divider at the left edge of the first shown content view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the mail list laid out in lines: the checkbox (or avatar) on the left, then lines of
 * views, each line with one stretched element; elements before it go left to right, elements
 * after it are aligned to the right. A one-pixel divider is drawn under (or over) the content.
 */
public abstract class AbstractMailsItemView extends ViewGroup {

    public enum DividerAlignment {
        TOP, BOTTOM
    }

    /**
     * Set only by bindChild for a child with the subject id; while it is null, getContentViews
     * lists a null that isShown skips.
     */
    private View subjectView;
    private DividerAlignment dividerAlignment = DividerAlignment.BOTTOM;
    private final Paint dividerPaint = new Paint();
    /**
     * Sum of the line heights added by measureLine during one onMeasure pass.
     */
    private int linesHeight;

    public AbstractMailsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw by default; without this the divider would never be drawn.
        setWillNotDraw(false);
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.mails_item_divider));
    }

    /**
     * Subclasses pass their children here; only the subject view is kept by this class.
     */
    protected void bindChild(View child) {
        if (child.getId() == R.id.subject) {
            subjectView = child;
        }
    }

    public View getSubjectView() {
        return subjectView;
    }

    /**
     * No avatar by default; an override that returns one makes its width count in the left offset.
     */
    public View getAvatarView() {
        return null;
    }

    protected abstract View getCheckboxView();

    /**
     * Both receive the width after the horizontal padding and the left offset; layoutLines starts
     * at the top padding.
     */
    protected abstract int layoutLines(int w, int top);

    protected abstract void measureLines(int w);

    /** The views that carry the row's text; the divider starts under the first of them. */
    protected List<View> getContentViews() {
        List<View> views = new ArrayList<>();
        views.add(subjectView);
        return views;
    }

    public void setDividerAlignment(DividerAlignment alignment) {
        dividerAlignment = alignment;
        invalidate();
    }

    /**
     * Null and GONE views take no width, while INVISIBLE views still keep theirs.
     */
    protected int getOccupiedWidth(View view) {
        return isShown(view) ? view.getMeasuredWidth() : 0;
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() != GONE;
    }

    /**
     * The checkbox and the avatar are both placed at the same left padding, so the lines start
     * after the wider one, e.g. checkbox 40 and avatar 48 give 48.
     */
    private int getLeftOffset() {
        return Math.max(getOccupiedWidth(getCheckboxView()), getOccupiedWidth(getAvatarView()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Side views are measured with no limit, so they take their natural size.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int sideHeight = 0;
        for (View side : new View[]{getCheckboxView(), getAvatarView()}) {
            if (isShown(side)) {
                measureChild(side, unspecified, unspecified);
                sideHeight = Math.max(sideHeight, side.getMeasuredHeight());
            }
        }
        // measureLine only adds, so this reset must come before measureLines or each new measure
        // pass would grow the height.
        linesHeight = 0;
        measureLines(width - getPaddingLeft() - getPaddingRight() - getLeftOffset());
        int height = Math.max(linesHeight, sideHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /** Measures the line's elements; the stretched one gets the width the others leave. */
    protected void measureLine(int w, ViewLine line) {
        int used = 0;
        int lineHeight = 0;
        LineElement stretched = null;
        // Every shown element except the stretched one is measured first and its width summed; the
        // stretched one is kept aside and measured last.
        for (LineElement element : line.elements) {
            if (!isShown(element.view)) {
                continue;
            }
            if (element.stretch) {
                stretched = element;
                continue;
            }
            // A positive maxWidth caps the element with AT_MOST, otherwise the width is
            // unspecified; getChildMeasureSpec then applies the view's own layout width.
            int spec = element.maxWidth > 0
                    ? MeasureSpec.makeMeasureSpec(element.maxWidth, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = element.view.getLayoutParams();
            element.view.measure(getChildMeasureSpec(spec, 0, params.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.height));
            used += element.view.getMeasuredWidth();
            lineHeight = Math.max(lineHeight, element.view.getMeasuredHeight());
        }
        if (stretched != null) {
            // The stretched view gets what the others leave, never below 0: w 300 and others 120
            // give 180, cut to 150 by a maxWidth of 150, and it is measured at exactly that width.
            int rest = Math.max(0, w - used);
            if (stretched.maxWidth > 0) {
                rest = Math.min(rest, stretched.maxWidth);
            }
            stretched.view.measure(MeasureSpec.makeMeasureSpec(rest, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            lineHeight = Math.max(lineHeight, stretched.view.getMeasuredHeight());
        }
        // onMeasure reads this running sum to get the row height.
        linesHeight += lineHeight;
    }

    /**
     * Places one line at top: views up to stretchIndex from the left, the rest from the right.
     * Returns the top of the next line.
     */
    protected int layoutLine(int w, int top, int stretchIndex, View... views) {
        // The tallest shown view sets the line height, and each view is centred vertically in it.
        int lineHeight = 0;
        for (View view : views) {
            if (isShown(view)) {
                lineHeight = Math.max(lineHeight, view.getMeasuredHeight());
            }
        }
        int left = getPaddingLeft() + getLeftOffset();
        int x = left;
        // Views 0 to stretchIndex go left to right; a stretchIndex past the end puts all of them
        // on the left, a negative one puts all of them on the right.
        for (int i = 0; i <= stretchIndex && i < views.length; i++) {
            x = placeChild(views[i], x, top, lineHeight, true);
        }
        // Right-aligned views are placed from the last one backwards, starting at the right edge,
        // so the last view ends at that edge.
        x = left + w;
        for (int i = views.length - 1; i > stretchIndex; i--) {
            x = placeChild(views[i], x, top, lineHeight, false);
        }
        return top + lineHeight;
    }

    private int placeChild(View view, int x, int top, int lineHeight, boolean fromLeft) {
        if (!isShown(view)) {
            return x;
        }
        int width = view.getMeasuredWidth();
        int y = top + (lineHeight - view.getMeasuredHeight()) / 2;
        int left = fromLeft ? x : x - width;
        view.layout(left, y, left + width, y + view.getMeasuredHeight());
        return fromLeft ? x + width : x - width;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (View side : new View[]{getCheckboxView(), getAvatarView()}) {
            if (isShown(side)) {
                // Both side views share the top-left corner inside the padding.
                side.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + side.getMeasuredWidth(), getPaddingTop() + side.getMeasuredHeight());
            }
        }
        // r - l is the view's width, so the width here matches the one onMeasure gave
        // measureLines.
        layoutLines(r - l - getPaddingLeft() - getPaddingRight() - getLeftOffset(), getPaddingTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Used when no content view is shown.
        int left = getPaddingLeft() + getLeftOffset();
        for (View view : getContentViews()) {
            if (isShown(view)) {
                left = view.getLeft();
                break;
            }
        }
        // TOP draws on the first pixel row and BOTTOM on the last; the divider runs from the
        // content's left to the right edge.
        float y = dividerAlignment == DividerAlignment.TOP ? 0 : getHeight() - 1;
        canvas.drawRect(left, y, getWidth(), y + 1, dividerPaint);
    }

    /** One line of the row, built from its elements in order. */
    public static class ViewLine {
        /**
         * The array is stored as passed to of().
         */
        final LineElement[] elements;

        private ViewLine(LineElement[] elements) {
            this.elements = elements;
        }

        public static ViewLine of(LineElement... elements) {
            return new ViewLine(elements);
        }
    }

    public static class LineElement {
        final View view;
        /**
         * Set through the chained stretch and withMaxWidth calls and read by measureLine.
         */
        boolean stretch;
        int maxWidth;

        private LineElement(View view) {
            this.view = view;
        }

        public static LineElement of(View view) {
            return new LineElement(view);
        }

        public LineElement stretch() {
            stretch = true;
            return this;
        }

        public LineElement withMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }
    }
}
