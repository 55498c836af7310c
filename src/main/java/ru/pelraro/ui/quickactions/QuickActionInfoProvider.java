/*
 * The contract the swipe use cases read action looks from. Implementers supply only the five
 * abstract getters, because the two default methods just forward to getDebugAction and
 * getCloseAction.
 */
package ru.pelraro.ui.quickactions;

/**
 * The quick actions the lists offer on a swipe, each with its look.
 */
public interface QuickActionInfoProvider {

    QuickActionInfo getMarkReadInfo();

    QuickActionInfo getRemoveInfo();

    QuickActionInfo getArchiveInfo();

    QuickActionInfo getCloseAction();

    QuickActionInfo getDebugAction();

    /** The debug action under the name the banners' quick actions use. */
    default QuickActionInfo debugInfo() {
        return getDebugAction();
    }

    /** The close action under the name the banners' quick actions use. */
    default QuickActionInfo dismissInfo() {
        return getCloseAction();
    }
}
