package com.jallatro.race;

/** Counts kept across races. */
public final class RaceStats {
    /** Bosses knocked out. */
    public static int bossKills;
}
