package com.jallatro.race;

/** A race's session; the race keeps a field of this type and opens none. */
public final class RaceSession {
}
