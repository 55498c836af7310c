/*
 * A single no-argument callback: it says the on-top state changed, not what the state became.
 */
package ru.pelraro.utils.lifecycle;

/**
 * An activity told when it becomes or stops being the one on top.
 */
public interface OnTopStateListener {

	void onTopStateChanged();
}
