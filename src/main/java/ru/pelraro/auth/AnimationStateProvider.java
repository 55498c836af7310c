/*
 * Activities implement it so that other code can ask whether transitions should play.
 */
package ru.pelraro.auth;

/**
 * An activity that can turn its screen transitions off.
 */
public interface AnimationStateProvider {

    boolean isAnimationEnabled();
}
