package com.jallatro.race;

/** The HUD's offsets. */
public final class RaceHud {
    /** How far the defence icon is pushed in. */
    public static int defenseOffset;
}
