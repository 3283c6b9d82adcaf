package com.jallatro.model;

/** The road's model; the race keeps a field of this type and builds none. */
public final class RoadModel {
}
