/*
 * Keeps one view per section in an EnumMap and rebuilds a vertical LinearLayout from it whenever a
 * section is added or removed. Each view goes to its section's delegate with a running position.
 * setComponent only records a view, so a later build or getFooter is needed to show it. Height,
 * offset and visible-rect queries read the section view's direct parent once it is laid out.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nobu_games.android.view.web.MailMessageContainer;

import java.util.EnumMap;
import java.util.Map;

/**
 * The footer under a message body: its sections (smart reply, card, ad bars …) stacked in the order
 * of their enum, each added through the section's delegate, with room left at the bottom for the
 * reply button.
 */
public class MailFooterConfiguration<T extends Enum<T> & AddFooterComponentDelegate.DelegateProvider> {

    /**
     * The screen that hosts the footer inside its message container.
     */
    public interface MailFooterContainer {

        MailMessageContainer getMessageContainer();
    }

    private final MailFooterContainer container;
    private final LinearLayout footerContainer;
    /**
     * Null until the first section is set, because the EnumMap needs the enum class, which is
     * known only from a constant.
     */
    private Map<T, View> components;

    public MailFooterConfiguration(Context context, MailFooterContainer container) {
        this.container = container;
        footerContainer = new LinearLayout(context);
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        footerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        components = null;
    }

    private Map<T, View> components(T section) {
        if (components == null) {
            // getDeclaringClass gives the enum type even for constants with their own bodies.
            components = new EnumMap<>(section.getDeclaringClass());
        }
        return components;
    }

    /** Puts the view into its section (replacing what was there) without rebuilding the footer. */
    public void setComponent(View view, T section) {
        components(section).put(section, view);
    }

    /** Puts the view into its section and shows it at once. */
    public void addView(View view, T section) {
        setComponent(view, section);
        build();
    }

    public void addSection(View view, T section) {
        addView(view, section);
    }

    public void removeView(T section) {
        // Rebuilds only when the section was present.
        if (components != null && components.remove(section) != null) {
            build();
        }
    }

    public boolean contains(T section) {
        return components != null && components.containsKey(section);
    }

    /** Lays the sections out again, in enum order. */
    @SuppressWarnings("unchecked")
    public View build() {
        // Every build starts from an empty container, so views are re-added rather than
        // duplicated.
        footerContainer.removeAllViews();
        if (components != null) {
            int position = 0;
            // EnumMap iterates in ordinal order: with sections of ordinals 0 and 2 present, the
            // delegates get positions 0 and 1.
            for (Map.Entry<T, View> entry : components.entrySet()) {
                View view = entry.getValue();
                // A view can have only one parent, so it is detached from its previous parent
                // before being added again.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                entry.getKey().getDelegate().addComponent(this, view, position++);
            }
        }
        notifyComponentsChanged();
        return footerContainer;
    }

    public View getFooter() {
        // Unlike getFooterView, this rebuilds on every call.
        return build();
    }

    public View getFooterView() {
        return footerContainer;
    }

    public ViewGroup getFooterContainer() {
        return footerContainer;
    }

    /** The wrappers changed: the footer is measured again. */
    public void notifyComponentsChanged() {
        footerContainer.requestLayout();
    }

    private View getWrapper(T section) {
        View view = components != null ? components.get(section) : null;
        // The section view's direct parent is taken as its wrapper; this is null when the section
        // is missing or its view is not yet added.
        return view != null && view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    public int getSectionHeight(T section) {
        View wrapper = getWrapper(section);
        // 0 when there is no wrapper, and also before layout, while getHeight is still 0.
        return wrapper != null ? wrapper.getHeight() : 0;
    }

    public int getSectionOffset(T section) {
        View wrapper = getWrapper(section);
        // getTop is relative to the wrapper's own parent.
        return wrapper != null ? wrapper.getTop() : 0;
    }

    public void setReplyButtonOffset(int offset) {
        // Only the bottom padding changes; the other three sides are kept.
        footerContainer.setPadding(footerContainer.getPaddingLeft(), footerContainer.getPaddingTop(),
                footerContainer.getPaddingRight(), offset);
    }

    /** The part of the view visible in the message container, in the container's coordinates. */
    public void getViewRect(View view, RectF rect) {
        MailMessageContainer messageContainer = container.getMessageContainer();
        Rect visible = new Rect();
        // getLocalVisibleRect returns false when none of the view is on screen, and then the rect
        // is emptied.
        if (messageContainer != null && view.getLocalVisibleRect(visible)) {
            int[] viewLocation = new int[2];
            int[] containerLocation = new int[2];
            view.getLocationInWindow(viewLocation);
            messageContainer.getLocationInWindow(containerLocation);
            // For a view at window (10, 300), a container at (0, 100) and a visible part (0, 50,
            // 200, 120), the rect is (10, 250, 210, 320).
            float left = viewLocation[0] - containerLocation[0];
            float top = viewLocation[1] - containerLocation[1];
            rect.set(left + visible.left, top + visible.top, left + visible.right, top + visible.bottom);
        } else {
            rect.setEmpty();
        }
    }
}
