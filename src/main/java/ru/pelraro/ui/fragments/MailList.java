/*
 * A RecyclerView that defers to an optional, settable QaEnableInfo on whether its rows may open
 * quick actions.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The mail list; its rows may open their quick actions only while the screen allows it (not in
 * edit mode).
 */
public class MailList extends RecyclerView {

    public interface QaEnableInfo {
        boolean isQaEnabled();
    }

    private QaEnableInfo qaEnableInfo;

    public MailList(Context context) {
        super(context);
    }

    public MailList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQaEnableInfo(QaEnableInfo qaEnableInfo) {
        this.qaEnableInfo = qaEnableInfo;
    }

    public boolean isQaEnabled() {
        // With no info set, quick actions stay allowed, so a list used before setQaEnableInfo
        // behaves as if they are enabled.
        return qaEnableInfo == null || qaEnableInfo.isQaEnabled();
    }
}
