/*
 * Holds only the PlaybackState enum; the private constructor stops instantiation.
 */
package com.ixlerel.dev19481.app132687;

public final class AudioPlayback {

    public enum PlaybackState {
        Stopped, Preparing, Paused, Playing
    }

    private AudioPlayback() {
    }
}
