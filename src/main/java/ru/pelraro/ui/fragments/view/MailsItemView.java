/*
 * Lays out a mail list row. A header line of status icons, sender, folder, date and flag is built
 * around a stretched sender. The subject follows on its own line unless it is GONE, and optional
 * extra and tags rows are pinned to the bottom. Children are stored into fields by id as they are
 * added, and unmatched ids go to the base class. Measuring runs subject, header, extra, tags.
 * Layout places header and subject from the top, then anchors extra and tags to the bottom
 * padding, indented past the checkbox.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.my.mail.R;

import java.util.List;

public class MailsItemView extends AbstractMailsItemView {

    /**
     * tagsGroup is optional and is null-checked everywhere it is read.
     */
    protected View tagsGroup;

    private View unreadView;
    private View replyView;
    private View forwardView;
    private View senderView;
    private View folderView;
    private View importantView;
    private View dateView;
    private View attachView;
    private View flagView;
    private View checkboxView;
    private View avatarIconView;
    private View transactionIconView;
    private View reminderView;
    /**
     * extraContainer is read without a null check in getContentViews, onLayout and measureLines,
     * so the layout must contain a child with id extra_container.
     */
    protected View extraContainer;

    public MailsItemView(Context context) {
        this(context, null);
    }

    public MailsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MailsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getReplyView() {
        return replyView;
    }

    public View getSenderView() {
        return senderView;
    }

    public View getTransactionIconView() {
        return transactionIconView;
    }

    public View getUnreadView() {
        return unreadView;
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Each child is bound by id before the parent adds it. If an id repeats, only the last
        // child is kept.
        bindChild(child);
        super.addView(child, params);
    }

    @Override
    protected void bindChild(final View child) {
        switch (child.getId()) {
            case R.id.unread:
                unreadView = child;
                break;
            case R.id.reply:
                replyView = child;
                break;
            case R.id.forward:
                forwardView = child;
                break;
            case R.id.sender:
                senderView = child;
                break;
            case R.id.folder:
                folderView = child;
                break;
            case R.id.transaction_icon:
                transactionIconView = child;
                break;
            case R.id.reminder:
                reminderView = child;
                break;
            case R.id.attach:
                attachView = child;
                break;
            case R.id.important:
                importantView = child;
                break;
            case R.id.date:
                dateView = child;
                break;
            case R.id.flag:
                flagView = child;
                break;
            case com.vk.qr.R.id.checkbox:
                checkboxView = child;
                break;
            case R.id.avatar_icon:
                avatarIconView = child;
                break;
            case R.id.extra_container:
                extraContainer = child;
                break;
            case R.id.tags_group:
                tagsGroup = child;
                break;
            default:
                super.bindChild(child);
                break;
        }
    }

    @Override
    protected List<View> getContentViews() {
        List<View> views = super.getContentViews();
        // The sender is always added; extra and tags are added only when not GONE.
        views.add(senderView);
        if (extraContainer.getVisibility() != GONE) {
            views.add(extraContainer);
        }
        if (tagsGroup != null && tagsGroup.getVisibility() != GONE) {
            views.add(tagsGroup);
        }
        return views;
    }

    @Override
    protected int layoutLines(int w, int top) {
        top = layoutLine(w, top, 3, unreadView, replyView,
                forwardView, senderView, folderView, transactionIconView, reminderView, attachView, importantView,
                dateView, flagView);
        // A GONE subject takes no line, so the returned top stays at the bottom of the header
        // line.
        if (getSubjectView().getVisibility() != GONE) {
            top = layoutSenderRow(w, top);
        }
        return top;
    }

    protected int layoutSenderRow(int w, int top) {
        // The subject fills this line alone; being protected, this method can be overridden to
        // change that row.
        return layoutLine(w, top, 0, getSubjectView());
    }

    @Override
    protected View getCheckboxView() {
        return checkboxView;
    }

    @Override
    public View getAvatarView() {
        return avatarIconView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Extra and tags rows are anchored to the bottom padding, not to the top returned by
        // layoutLines. If both are visible the extra row sits directly above the tags row, and the
        // checkbox's occupied width indents them.
        int bottom = b - t - getPaddingBottom();
        if (extraContainer.getVisibility() != GONE) {
            // Both bottom rows start at the left padding plus the width the checkbox occupies.
            int x = getPaddingLeft() + getOccupiedWidth(getCheckboxView());
            int extraBottom = bottom;
            if (tagsGroup != null && tagsGroup.getVisibility() != GONE) {
                // Example: with b - t = 300, bottom padding 10, tags height 40 and extra height
                // 50, tags span 250..290 and extra spans 200..250.
                extraBottom -= tagsGroup.getMeasuredHeight();
            }
            int y = extraBottom - extraContainer.getMeasuredHeight();
            extraContainer.layout(x, y, x + extraContainer.getMeasuredWidth(), extraBottom);
        }
        if (tagsGroup != null && tagsGroup.getVisibility() != GONE) {
            int x = getPaddingLeft() + getOccupiedWidth(getCheckboxView());
            int y = bottom - tagsGroup.getMeasuredHeight();
            tagsGroup.layout(x, y, x + tagsGroup.getMeasuredWidth(), bottom);
        }
    }

    @Override
    protected void measureLines(int w) {
        // The subject line is measured first, even though layout places it below the header.
        layoutSenderLine(w);
        measureLine(w, ViewLine.of(
                LineElement.of(unreadView),
                LineElement.of(replyView),
                LineElement.of(forwardView),
                LineElement.of(senderView).stretch(),
                LineElement.of(folderView),
                LineElement.of(reminderView),
                LineElement.of(transactionIconView),
                LineElement.of(attachView),
                LineElement.of(importantView),
                LineElement.of(dateView),
                LineElement.of(flagView)));


        // Extra and tags each get their own stretched line, only when not GONE, the same condition
        // onLayout and getContentViews use.
        if (extraContainer.getVisibility() != GONE) {
            measureLine(w, ViewLine.of(LineElement.of(extraContainer).stretch()));
        }

        if (tagsGroup != null && tagsGroup.getVisibility() != GONE) {
            measureLine(w, ViewLine.of(LineElement.of(tagsGroup).stretch()));
        }
    }

    protected void layoutSenderLine(final int w) {
        // Measures the subject alone, stretched across w; it does not position it.
        measureLine(w, ViewLine.of(LineElement.of(getSubjectView()).stretch()));
    }

    public View getAttachView() {
        return attachView;
    }

    public View getDateView() {
        return dateView;
    }

    public View getFlagView() {
        return flagView;
    }

    public View getFolderView() {
        return folderView;
    }

    public View getForwardView() {
        return forwardView;
    }

    public View getImportantView() {
        return importantView;
    }

    public View getReminderView() {
        return reminderView;
    }

}
