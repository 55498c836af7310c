package ru.pelraro.ui.fragments.mailbox;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The decoration drawn over a mail list; the list screen is told when it is replaced.
 */
public abstract class MailsDecoration extends RecyclerView.ItemDecoration {
}
