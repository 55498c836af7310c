/*
 * Builds a plain vertical list of quick-action rows in code, from the infos a
 * QuickActionInfoFactory provides. Whether the debug action appears comes from the arguments set
 * by newInstance. Each row shows the action's icon and label, and a click only pops the parent
 * fragment manager's back stack.
 */
package ru.pelraro.ui.quickactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom sheet of a mail's "more" quick action: the quick actions a swipe offers, each with its
 * icon and label; a tap closes the sheet (it lies on the back stack).
 */
public class QuickActionDialog extends Fragment {

    private static final String ARG_WITH_DEBUG = "with_debug_action";

    /**
     * The flag goes into the arguments rather than a field, so it survives the fragment being
     * recreated.
     */
    public static QuickActionDialog newInstance(boolean withDebugAction) {
        QuickActionDialog dialog = new QuickActionDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_WITH_DEBUG, withDebugAction);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh provider is made on each view creation. The row order is fixed: mark read,
        // remove, archive, debug when asked for, then close.
        QuickActionInfoProvider provider = new QuickActionInfoFactory(requireContext()).create();
        List<QuickActionInfo> infos = new ArrayList<>();
        infos.add(provider.getMarkReadInfo());
        infos.add(provider.getRemoveInfo());
        infos.add(provider.getArchiveInfo());
        // requireArguments throws if the fragment was made without newInstance.
        if (requireArguments().getBoolean(ARG_WITH_DEBUG)) {
            infos.add(provider.getDebugAction());
        }
        infos.add(provider.getCloseAction());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.background_light));
        // 16 dp turned into pixels; at density 2.0 this is 32 px, used for the row padding and the
        // gap between icon and text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (QuickActionInfo info : infos) {
            TextView item = new TextView(requireContext());
            item.setPadding(padding, padding, padding, padding);
            item.setCompoundDrawablePadding(padding);
            // Relative bounds put the icon at the start side: on the left in left-to-right
            // layouts, on the right in right-to-left ones.
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(info.getIcon(), 0, 0, 0);
            // A row whose label is null shows only its icon.
            if (info.getLabel() != null) {
                item.setText(info.getLabel());
            }
            // Pops the parent fragment manager's back stack; no other work is done on the click.
            item.setOnClickListener(v -> getParentFragmentManager().popBackStack());
            root.addView(item);
        }
        return root;
    }
}
