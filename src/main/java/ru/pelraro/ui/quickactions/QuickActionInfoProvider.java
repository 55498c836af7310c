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
}
