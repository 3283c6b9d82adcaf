package com.jallatro.game;

/** Game-wide flags. */
public final class GameFlags {
    /** A fading effect is playing. */
    public static boolean fadePlaying;
}
