/*
 * Holds three lists created empty and handed out directly, so callers fill them through the
 * getters. The two first-time flags are fixed at construction.
 */
package com.platform.data.reward;

import java.util.ArrayList;
import java.util.List;

/** What a settled race gave: its rewards, the bonus rewards, and whether each was a first time. */
public final class RewardData {
    private final List rewards = new ArrayList();
    private final List bonusRewards = new ArrayList();
    private final List challengeRewards = new ArrayList();
    private final boolean raceFirstTime;
    private final boolean challengeFirstTime;

    public RewardData(boolean raceFirstTime, boolean challengeFirstTime) {
        this.raceFirstTime = raceFirstTime;
        this.challengeFirstTime = challengeFirstTime;
    }

    public List getRewards() {
        return rewards;
    }

    public List getBonusRewards() {
        return bonusRewards;
    }

    /**
     * This returns the same list as getRewards, so an addition through either getter shows in
     * both.
     */
    public List getRaceRewards() {
        return rewards;
    }

    public List getChallengeRewards() {
        return challengeRewards;
    }

    public boolean isRaceFirstTime() {
        return raceFirstTime;
    }

    public boolean isChallengeFirstTime() {
        return challengeFirstTime;
    }

    @Override
    public String toString() {
        // The string counts only rewards and bonus rewards, leaving out challenge rewards.
        return "rewards " + rewards.size() + ", bonus " + bonusRewards.size();
    }
}
