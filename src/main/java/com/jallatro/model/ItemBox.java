package com.jallatro.model;

/** An item box on the track; the race keeps a field of this type and places none. */
public final class ItemBox {
}
