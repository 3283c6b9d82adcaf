/*
 * A mutable static holding the starting id of the challenge rewards.
 */
package com.jallatro.race;

/** The first id of the challenge rewards. */
public final class RewardConfig {
    public static int baseRewardId = 1000;
}
