/*
 * Adds a view to a mail footer, wrapped in a vertical layout with dividers. Default puts a divider
 * above the view only when it goes to position 0, then the view, then a divider below. It inserts
 * the wrapper at that position in the footer container and then notifies the configuration.
 * BlankFrame uses a blank divider layout and leaves the view itself out, so its wrapper holds only
 * spacers. Providers hand out the delegate to use.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.my.mail.R;

public interface AddFooterComponentDelegate<T extends MailFooterConfiguration> {

    void addComponent(T footerConfiguration, View footerComponentFactory, int componentFactoryPosition);

    interface DelegateProvider<T extends MailFooterConfiguration> {

        AddFooterComponentDelegate<T> getDelegate();
    }

    class Default<T extends MailFooterConfiguration> implements AddFooterComponentDelegate<T> {

        @Override
        public void addComponent(T footerConfiguration, View footerComponentFactory, int componentFactoryPosition) {
            // A null view adds nothing and sends no notification. For example, position 0 gives
            // divider, view, divider, while position 2 gives view, divider.
            if (footerComponentFactory != null) {
                LinearLayout wrapperLayout = createWrapperLayout(footerComponentFactory);
                if (componentFactoryPosition == 0) {
                    addDivider(footerComponentFactory, wrapperLayout);
                }
                addContentView(footerComponentFactory, wrapperLayout);
                addDivider(footerComponentFactory, wrapperLayout);
                attachToFooter(footerConfiguration, wrapperLayout, componentFactoryPosition);
            }
        }

        protected void addDivider(View footerComponentFactory, LinearLayout wrapperLayout) {
            // The content view also gets full-width, wrap-content params here, before it is added.
            footerComponentFactory.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Inflated without a parent, so its size is set explicitly: full width and
            // divider_primary high.
            View dividerView = LayoutInflater.from(footerComponentFactory.getContext()).inflate(getLayoutResId(), null);
            int height = footerComponentFactory.getContext().getResources().getDimensionPixelSize(R.dimen.divider_primary);
            dividerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            wrapperLayout.addView(dividerView);
        }

        protected void addContentView(View footerComponentFactory, LinearLayout wrapperLayout) {
            wrapperLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            wrapperLayout.addView(footerComponentFactory);
        }

        @NonNull
        protected LinearLayout createWrapperLayout(View footerComponentFactory) {
            LinearLayout wrapperLayout = new LinearLayout(footerComponentFactory.getContext());
            wrapperLayout.setOrientation(LinearLayout.VERTICAL);
            return wrapperLayout;
        }

        protected void attachToFooter(T footerConfiguration, LinearLayout wrapperLayout, int componentFactoryPosition) {
            // The position is a child index in the footer container, so it must not exceed the
            // container's current child count.
            footerConfiguration.getFooterContainer().addView(wrapperLayout, componentFactoryPosition);
            footerConfiguration.notifyComponentsChanged();
        }

        @LayoutRes
        protected int getLayoutResId() {
            return R.layout.footer_divider;
        }
    }

    class BlankFrame<T extends MailFooterConfiguration> extends Default<T> {

        @Override
        protected int getLayoutResId() {
            return R.layout.footer_divider_blank;
        }

        @Override
        protected void addContentView(View footerComponentFactory, LinearLayout wrapperLayout) {
        }
    }
}
