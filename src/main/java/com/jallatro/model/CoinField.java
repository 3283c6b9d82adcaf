package com.jallatro.model;

/** The coins on the road that a kart picks up as it drives. */
public interface CoinField {
    /** How many coins the kart touched this frame; they are gone afterwards. */
    int collect(Kart kart);
}
