/*
 * RecyclerView adapter for the smart reply chips: each template text is one row, and a tap hands
 * that text to the delegate, which opens the reply.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart replies under a mail, one chip each; a tap replies with that text.
 */
public class SmartReplyAdapter extends RecyclerView.Adapter<SmartReplyAdapter.ReplyHolder> {

    private final List<String> templates;
    private final SmartReplyActionDelegate<?> delegate;

    public SmartReplyAdapter(List<String> templates, SmartReplyActionDelegate<?> delegate) {
        // Copied, so later changes to the caller's list cannot change the item count without the
        // adapter knowing.
        this.templates = new ArrayList<>(templates);
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public ReplyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The smart_reply_item layout must have a TextView as its root, or this cast fails.
        return new ReplyHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smart_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        String text = templates.get(position);
        holder.textView.setText(text);
        // Bound anew each time because holders are recycled; the lambda captures this row's text,
        // not its position.
        holder.textView.setOnClickListener(v -> delegate.onSmartReplyClicked(text));
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    static class ReplyHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ReplyHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
