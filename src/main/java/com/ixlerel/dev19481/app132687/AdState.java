/*
 * Four fixed int codes, 0 to 3, for the states that getState() reports; the private constructor
 * stops the class from being instantiated.
 */
package com.ixlerel.dev19481.app132687;

/**
 * When an interstitial helper runs its pending action, as returned by getState().
 */
public final class AdState {
    public static final int BEFORE_SHOW = 0;
    public static final int AFTER_SHOW = 1;
    public static final int ON_SESSION_START = 2;
    public static final int ON_SESSION_END = 3;

    private AdState() {
    }
}
