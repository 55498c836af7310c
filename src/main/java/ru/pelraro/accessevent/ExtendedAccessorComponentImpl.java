/*
 * Narrows the mailbox accessor component to error-delegate providers and hands the log tag class
 * straight to the superclass. The getAccessor override only calls the superclass version, which
 * meets ExtendedAccessorComponent's declaration.
 */
package ru.pelraro.accessevent;

import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.ui.fragments.mailbox.AccessorComponentImpl;

/**
 * The fragments' accessor component: events are owned by the fragment as error delegate provider.
 */
public class ExtendedAccessorComponentImpl extends AccessorComponentImpl<AccessibilityErrorDelegateProvider> implements ExtendedAccessorComponent {

    public ExtendedAccessorComponentImpl(Class<?> logTag) {
        super(logTag);
    }

    @Override
    public SimpleAccessor getAccessor() {
        return super.getAccessor();
    }
}
