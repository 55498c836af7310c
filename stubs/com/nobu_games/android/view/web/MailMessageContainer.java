// Stand-in for the nobu_games web view library (not served by any registry): a vertical scroll
// container holding the mail header, the body web view and the footer, reporting scrolls to a
// ScrollRegistry.
package com.nobu_games.android.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MailMessageContainer extends ScrollView {

    public interface ClickListener {
        void onClick();
    }

    private final LinearLayout content;
    private final MailWebView webView;
    private View header;
    private View footer;
    private ScrollRegistry scrollRegistry;
    private ClickListener clickListener;
    private Object toolbarAnimator;
    private int contentHeight;

    public MailMessageContainer(Context context) {
        this(context, null);
    }

    public MailMessageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        webView = new MailWebView(context);
        content.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick();
            }
        });
    }

    public MailWebView getWebView() {
        return webView;
    }

    public void setHeader(ViewGroup newHeader) {
        replace(header, newHeader, 0);
        header = newHeader;
    }

    public void setFooter(View newFooter) {
        replace(footer, newFooter, content.getChildCount());
        footer = newFooter;
    }

    private void replace(View old, View view, int index) {
        if (old != null) {
            content.removeView(old);
            index = Math.min(index, content.getChildCount());
        }
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view, index);
        }
    }

    public void setScrollListener(ScrollRegistry registry) {
        scrollRegistry = registry;
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setToolbarAnimator(Object animator) {
        toolbarAnimator = animator;
    }

    public void setNeedDrawBody(boolean needDrawBody) {
        webView.setVisibility(needDrawBody ? View.VISIBLE : View.INVISIBLE);
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setContentHeight(int height) {
        contentHeight = height;
        requestLayout();
    }

    public int getScrollContainerY() {
        return getScrollY();
    }

    public int getMaxScrollContainerY() {
        return Math.max(0, content.getHeight() - getHeight());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollRegistry != null) {
            scrollRegistry.onScrolled(this, l - oldl, t - oldt);
        }
    }
}
