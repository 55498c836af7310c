/*
 * A base bottom sheet that lays out a fixed promo layout and fills it through hooks that
 * subclasses supply. onViewCreated calls those hooks for the logo, title, subtitle and button
 * text, and the overridable ones for the colours. A flag set by the button lets onDismiss tell a
 * button press from any other way of closing, so onDismissed is called only for the latter.
 */
package ru.pelraro.ui.promosheet;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.my.mail.R;

/**
 * A promo in a bottom drawer: a logo, a title, a subtitle and one button; closing it any other
 * way is a dismissal.
 */
public abstract class BottomDrawerPromoSheet extends BottomSheetDialogFragment {

    /**
     * These fields are null until onViewCreated runs, so getTitleView and getSubtitleView return
     * null before that.
     */
    private TextView titleView;
    private TextView subtitleView;
    private boolean primaryButtonClicked;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.promo_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in the order they appear here, after the view is inflated, so subclasses
        // can rely on the logo container and the text views existing.
        view.setBackgroundColor(getBackgroundColor());
        inflateLogo(view.findViewById(R.id.promo_sheet_logo));
        titleView = view.findViewById(R.id.promo_sheet_title);
        titleView.setText(createTitle());
        subtitleView = view.findViewById(R.id.promo_sheet_subtitle);
        subtitleView.setText(createSubtitle());
        Button button = view.findViewById(R.id.promo_sheet_button);
        button.setText(getButtonTextResId());
        button.setBackgroundTintList(ColorStateList.valueOf(getButtonColor()));
        button.setOnClickListener(v -> {
            // The flag is set before the handler runs, so the default handler's dismiss is not
            // reported as a dismissal.
            primaryButtonClicked = true;
            onPrimaryButtonClick();
        });
        ImageView close = view.findViewById(R.id.promo_sheet_close);
        close.setColorFilter(getIconColor());
        // The close icon only dismisses, and because the flag is still false that counts as a
        // dismissal.
        close.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!primaryButtonClicked) {
            onDismissed();
        }
        // The flag is reset after every dismissal, so a sheet shown again starts clean. An
        // override of onPrimaryButtonClick that does not dismiss leaves the flag set, and the next
        // dismissal is then not reported.
        primaryButtonClicked = false;
    }

    public void onPrimaryButtonClick() {
        dismiss();
    }

    public void onDismissed() {
    }

    public abstract Spannable createTitle();

    public abstract Spannable createSubtitle();

    public abstract void inflateLogo(ViewGroup logoContainer);

    public abstract int getButtonTextResId();

    public int getIconColor() {
        // requireContext throws if the sheet is not attached, so these colour getters work only
        // while it is.
        return ContextCompat.getColor(requireContext(), R.color.promo_sheet_icon);
    }

    public int getBackgroundColor() {
        return ContextCompat.getColor(requireContext(), R.color.promo_sheet_background);
    }

    public int getButtonColor() {
        return ContextCompat.getColor(requireContext(), R.color.promo_sheet_button);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * The highlighted part in the accent color, then the title.
     */
    protected Spannable createHighlightedTitle(int highlightResId, int titleResId) {
        SpannableStringBuilder title = new SpannableStringBuilder(getString(highlightResId));
        // Only the highlighted part is coloured, in the button colour. The span is exclusive at
        // both ends, so the appended text stays plain. For example, "New" and "Mail" give "New
        // Mail" with only "New" coloured.
        title.setSpan(new ForegroundColorSpan(getButtonColor()), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title.append(' ').append(getString(titleResId));
    }
}
