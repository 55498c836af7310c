/*
 * Arranges a banner row in two measured lines. The header holds an optional ad label, the subject,
 * law info, the label and an ad-choices container around a stretched subject. The bottom line
 * holds the snippet and a CTA limited to 40% of the width. Children are stored into fields by id
 * as they are added, and unknown ids fall through to the base class. A progress text view is
 * measured with the row's own specs and centred inside the padding after the base layout.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.my.mail.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MailsBannerView extends AbstractMailsItemView {

    /**
     * onMeasure and onLayout read this without a null check, so a child with id progress_text must
     * be added before the first measure.
     */
    private View progressTextView;

    private View snippetView;
    private View ctaView;
    private View labelView;
    private View checkboxView;
    /**
     * The three nullable views stay null when the layout has no child with their id.
     */
    @Nullable
    private View adChoicesView;

    @Nullable
    private View googleAdLabelView;

    @Nullable
    private View lawInfoView;


    public MailsBannerView(Context context) {
        this(context, null);
    }

    public MailsBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MailsBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Each child is bound by id before the parent adds it. Only this addView overload goes
        // through bindChild.
        bindChild(child);
        super.addView(child, params);
    }

    @Override
    protected void bindChild(final View child) {
        // When two children share an id, the later one replaces the earlier field value.
        switch (child.getId()) {
            case R.id.progress_text:
                setProgressTextView(child);
                break;
            case com.vk.qr.R.id.checkbox:
                setCheckboxView(child);
                break;
            case R.id.snippet:
                setSnippetView(child);
                break;
            case R.id.install:
                setCtaView(child);
                break;
            case R.id.label:
                setLabelView(child);
                break;
            case R.id.google_ad_label:
                googleAdLabelView = child;
                break;
            case R.id.ad_choices_container:
                adChoicesView = child;
                break;
            case R.id.law_info_lable:
                lawInfoView = child;
                break;
            default:
                super.bindChild(child);
                break;
        }
    }

    @Override
    protected List<View> getContentViews() {
        List<View> views = super.getContentViews();
        // The snippet is appended after the base views and is null if no snippet child was bound.
        views.add(getSnippetView());
        return views;
    }

    @Override
    protected View getCheckboxView() {
        return checkboxView;
    }

    @Override
    protected int layoutLines(int w, int top) {
        // The header line is laid out with the same views, in the same order, that measureLines
        // measures; a view left out here is not positioned by this line.
        top = layoutLine(w, top, 1,
                googleAdLabelView,
                getSubjectView(),
                lawInfoView,
                labelView,
                adChoicesView);
        // The bottom line starts at the top returned by the header line.
        return layoutLine(w, top, 0, getSnippetAndCtaViews());
    }

    @NotNull
    protected View[] getSnippetAndCtaViews() {
        // A new two-element array is built on each call, holding snippet then CTA. Either entry is
        // null if that child was never bound.
        View[] views = new View[2];
        views[0] = snippetView;
        views[1] = ctaView;
        return views;
    }

    @Override
    protected void measureLines(int w) {
        // Only the subject is stretched, so it takes the width the other header views leave.
        measureLine(w, ViewLine.of(LineElement.of(googleAdLabelView),
                LineElement.of(getSubjectView()).stretch(),
                LineElement.of(lawInfoView),
                LineElement.of(labelView),
                LineElement.of(adChoicesView)));
        layoutBottomLine(w);
    }

    private void layoutBottomLine(final int w) {
        // the CTA takes at most 40% of the available width
        int ctaWidth = w * 40 / 100;
        measureLine(w, ViewLine.of(LineElement.of(snippetView).stretch(),
                LineElement.of(ctaView).withMaxWidth(ctaWidth)));
    }

    protected void layoutProgressText() {
        // Centres the progress text inside the padding. With a measured width of 1000, left and
        // right padding of 20 and a text width of 200, x = (1000 - 40 - 200) / 2 + 20 = 400, so
        // the text spans 400 to 600. y is found the same way.
        int x = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - progressTextView.getMeasuredWidth()) / 2;
        x += getPaddingLeft();
        int y = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - progressTextView.getMeasuredHeight()) / 2;
        y += getPaddingTop();
        progressTextView.layout(x, y, x + progressTextView.getMeasuredWidth(), y + progressTextView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The progress text is placed after the base layout, using the size measured in onMeasure.
        layoutProgressText();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The progress text is measured after the base pass, with the same specs this view
        // received; onLayout needs that size for centring.
        measureChild(progressTextView, widthMeasureSpec, heightMeasureSpec);
    }

    private void setLabelView(View labelView) {
        this.labelView = labelView;
    }

    private void setProgressTextView(View progressTextView) {
        this.progressTextView = progressTextView;
    }

    protected void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }

    protected void setCheckboxView(View checkboxView) {
        this.checkboxView = checkboxView;
    }

    protected void setSnippetView(View snippetView) {
        this.snippetView = snippetView;
    }

    @Nullable
    public View getAdChoicesView() {
        return adChoicesView;
    }

    protected View getSnippetView() {
        return snippetView;
    }

    protected View getCtaView() {
        return ctaView;
    }

    protected View getLabelView() {
        return labelView;
    }

    public View getLawInfoView() {
        return lawInfoView;
    }

    /**
     * Returns the same view as getSnippetView, but publicly.
     */
    public View getMainSnippetView() {
        return snippetView;
    }

}
