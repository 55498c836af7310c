/*
 * Hands fragments the host's toolbar animator and the scroll delegate that drives it.
 */
package ru.pelraro.ui;

import ru.pelraro.uikit.animation.ToolBarAnimator;

/**
 * An activity whose toolbar hides with the scrolling content of its fragments.
 */
public interface ToolbarAnimatorFactory {

    ToolBarAnimator getToolBarAnimator();

    ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate();
}
