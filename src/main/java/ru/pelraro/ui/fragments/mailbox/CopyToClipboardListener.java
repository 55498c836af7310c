/*
 * Puts a fixed text on the system clipboard under a labelled plain-text ClipData, either on a
 * view's long click or through a direct copy call. Each copy confirms with a short toast. The
 * label and toast are kept as string resource ids and resolved against the context at copy time.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.my.mail.R;

/**
 * Copies a text to the clipboard on a long click, then shows a toast.
 */
public class CopyToClipboardListener implements View.OnLongClickListener {

    @StringRes
    private final int labelRes;
    private final String text;
    @StringRes
    private final int toastRes;

    public CopyToClipboardListener(@StringRes int labelRes, String text) {
        // The two-argument form shows the default copied toast.
        this(labelRes, text, R.string.copied_to_clipboard_toast);
    }

    public CopyToClipboardListener(@StringRes int labelRes, String text, @StringRes int toastRes) {
        this.labelRes = labelRes;
        this.text = text;
        this.toastRes = toastRes;
    }

    @Override
    public boolean onLongClick(View v) {
        copy(v.getContext());
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    public void copy(Context context) {
        // With a null context, nothing is copied and no toast is shown.
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is resolved at copy time from the current context's resources, and the copied
        // text is the one passed to the constructor.
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(labelRes), text));
        Toast.makeText(context, toastRes, Toast.LENGTH_SHORT).show();
    }
}
