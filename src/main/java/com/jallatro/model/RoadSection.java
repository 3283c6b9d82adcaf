package com.jallatro.model;

/** A section of the road; the race keeps a field of this type and builds none. */
public final class RoadSection {
}
