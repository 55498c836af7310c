/*
 * Keeps the list of mail headers the pager pages over and rebuilds the FragmentStatePagerAdapter
 * around it. onCreateView seeds the list with the opened mail, or after recreation with the saved
 * current one, and asks the subclass to loadHeaders(). The subclass answers with onHeadersLoaded,
 * which swaps in the full list while keeping the shown mail in view. setPrimaryItem tracks the
 * visible page, so getCurrentFragment and getCurrentMessageId can answer for the rest of the
 * screen.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * The read screen's pages: one MailViewFragment per mail of the list the subclass loads, swiped
 * through, starting at the mail the screen was opened with (first in the list when the list does
 * not hold it). It offers the undo of the operations its pages start.
 */
public abstract class ReadMailsAccessorFragment extends AbstractUndoHandlerFragment {

    /**
     * Bundle key under which only the header of the page in view is saved, not the whole list.
     */
    private static final String KEY_HEADER = "read_header";

    /**
     * Backs the adapter's getCount and getItem; every change to it is followed by
     * notifyDataSetChanged on the pager's adapter.
     */
    private final List<HeaderInfo> headers = new ArrayList<>();
    private ViewPager pager;
    /**
     * Set by setPrimaryItem; null until the pager has shown a page.
     */
    private MailViewFragment currentFragment;

    /** Loads the mails to page through and hands them to onHeadersLoaded. */
    protected abstract void loadHeaders();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = (ViewPager) inflater.inflate(R.layout.read_mails_fragment, container, false);
        // On this path the pager gets no adapter yet; onHeadersLoaded attaches one once the list
        // arrives.
        if (headers.isEmpty() && savedInstanceState != null && savedInstanceState.containsKey(KEY_HEADER)) {
            // the pages brought back after a recreation stand at their places in the list read again
            headers.add(savedInstanceState.getParcelable(KEY_HEADER));
            loadHeaders();
            return pager;
        }
        pager.setAdapter(newPages());
        if (headers.isEmpty()) {
            // A first start shows the mail from the intent at once as the only page, and the
            // loaded list replaces it later. Without that extra the pager stays empty until the
            // list loads.
            HeaderInfo opened = requireActivity().getIntent().getParcelableExtra("extra_mail_header_info");
            if (opened != null) {
                headers.add(opened);
                pager.getAdapter().notifyDataSetChanged();
            }
            loadHeaders();
        }
        return pager;
    }

    // The pages are the activity's fragments, as the mail view adds its progress dialogs, which it targets, there.
    private FragmentStatePagerAdapter newPages() {
        // With this behavior only the page in view is resumed; its neighbours stay started.
        return new FragmentStatePagerAdapter(getParentFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Pages are built from the header at their position. When the list shifts under
                // existing pages, they would show other mails, so onHeadersLoaded replaces the
                // adapter in that case.
                return MailViewFragment.newInstanceWithArguments(headers.get(position), true);
            }

            @Override
            public int getCount() {
                return headers.size();
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.setPrimaryItem(container, position, object);
                currentFragment = (MailViewFragment) object;
            }
        };
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pager != null && pager.getCurrentItem() < headers.size()) {
            outState.putParcelable(KEY_HEADER, headers.get(pager.getCurrentItem()));
        }
    }

    protected void onHeadersLoaded(List<HeaderInfo> loaded) {
        // The mail in view before the swap, or null when there is none or the pager is not made
        // yet.
        HeaderInfo current = pager != null && pager.getCurrentItem() < headers.size() ? headers.get(pager.getCurrentItem()) : null;
        headers.clear();
        headers.addAll(loaded);
        int position = -1;
        // Finds the shown mail in the new list by message id; the loop has no break, so the last
        // match wins.
        for (int i = 0; i < headers.size() && current != null; i++) {
            if (headers.get(i).getMailMessageId().equals(current.getMailMessageId())) {
                position = i;
            }
        }
        // A shown mail that the new list lacks is put first, so it stays on screen. Its position
        // stays -1, which Math.max turns into page 0.
        if (position < 0 && current != null) {
            headers.add(0, current);
        }
        if (pager != null) {
            if (pager.getAdapter() == null) {
                // a recreated screen's pager takes its pages back
                pager.setAdapter(newPages());
            }
            // E.g. the shown mail was page 0 and now sits at index 3: the adapter is replaced so
            // the pages made for the old order are dropped, then page 3 is selected. When the
            // position equals the current item, the pages are kept.
            if (Math.max(position, 0) != pager.getCurrentItem()) {
                // the pages made so far stand where the list now holds other mails: they are made anew
                pager.setAdapter(newPages());
            }
            pager.getAdapter().notifyDataSetChanged();
            // false: jumps to the page without the swipe animation.
            pager.setCurrentItem(Math.max(position, 0), false);
        }
    }

    public MailViewFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Null when no pager exists yet or its current page lies beyond the list.
     */
    public String getCurrentMessageId() {
        if (pager != null && pager.getCurrentItem() < headers.size()) {
            return headers.get(pager.getCurrentItem()).getMailMessageId();
        }
        return null;
    }
}
