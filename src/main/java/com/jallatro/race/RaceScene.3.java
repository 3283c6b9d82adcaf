package com.jallatro.race;
import com.threed.jpct.FrameBuffer;
import com.common.data.reward.RewardItem;
import com.common.data.result.RewardData;
import com.jallatro.tools.DrawUtils;

public class RaceScene extends BaseScreen {
	public static float fadeLevel;
	public static int levelCount;
	/**
	 * Reward icons are drawn at this y, with counts 55 px below and the bonus marker 30 px below.
	 */
	static int rewardY = 285;
	public static int bonusGold = 0;
	public static int bonusItem = 0;
	public static RewardData rewardList = null;
	static boolean hasTarget = false;
	static boolean hasGoldReward = false;
	static boolean hasItemReward = false;
	static int goldIndex = -1;
	static int itemIndex = -1;
	static int itemCount;
	static float[] itemProgress;
	static int itemSpacing;
	static int startX;
	static float panelProgress;
	public static int particleSlots = 10;
	public static float[][] starData = null;
	public static float[] particleOffsetB = new float[10];
	public static float[] particleArcB = new float[particleSlots];
	public static float[] particleOffsetA = new float[particleSlots];
	public static float[] particleArcA = new float[particleSlots];
	public static boolean[] slotsAvailable = null;
	static float alphaThreshold = 0.3f;
	
	public static FrameBuffer frameBuffer;
	
	/**
	 * This is called once per frame. The first call after hasTarget is cleared merges bonusGold
	 * and bonusItem into rewardList in place and fixes the layout. Clearing hasTarget again would
	 * add the bonuses a second time to the same list.
	 */
	private static void drawRewardPanel() {
		int j;
		// First call: merge the bonus gold and parts into the reward list and lay out the slots
		if (!hasTarget) {
			hasGoldReward = false;
			hasItemReward = false;
			goldIndex = -1;
			itemIndex = -1;
			panelProgress = 0.01f;
			// If several entries share a type, the index of the last one is kept, and only that
			// entry receives the bonus.
			for (int i = 0; i < rewardList.getRewards().size(); i++) {
				if (((RewardItem) rewardList.getRewards().get(i)).getType() ==
						3) {
					hasGoldReward = true;
					goldIndex = i;
				}
				if (((RewardItem) rewardList.getRewards().get(i)).getType() ==
						6) {
					hasItemReward = true;
					itemIndex = i;
				}
			}
			// Bonus gold is added onto an existing type 3 entry if there is one. Otherwise it is
			// appended as a new entry, which adds one slot to the row.
			if (bonusGold > 0) 
				if (hasGoldReward) {
					((RewardItem) rewardList.getRewards().get(goldIndex)).setCount(((RewardItem) rewardList.getRewards().get(goldIndex)).getCount() +
							bonusGold);
				} else {
					RewardItem tempItem = new RewardItem();
					tempItem.setType(
							3);
					tempItem.setCount(bonusGold);
					rewardList.getRewards().add(tempItem);
				}
			if (bonusItem > 0) 
				if (hasItemReward) {
					((RewardItem) rewardList.getRewards().get(itemIndex)).setCount(((RewardItem) rewardList.getRewards().get(itemIndex)).getCount() +
							bonusItem);
				} else {
					RewardItem tempItem = new RewardItem();
					tempItem.setType(
							6);
					tempItem.setCount(bonusItem);
					rewardList.getRewards().add(tempItem);
				}
			// Progress slots and layout cover regular and bonus rewards together. The regular
			// rewards come first, so bonus entry j sits at index and column rewards.size() + j.
			itemCount = rewardList.getRewards().size() +
					rewardList.getBonusRewards().size();
			if (itemCount != 0) {
				// The 500 px row is split evenly across all entries, and each 90 px icon is
				// centred in its cell from x = 150. With 4 entries the spacing is 125 and startX
				// is (125 - 90) / 2 + 150 = 167. With 6 entries the spacing is 83, and integer
				// division gives startX = -7 / 2 + 150 = 147.
				itemSpacing = 500 /
						itemCount;
				startX = (itemSpacing -
						90) /
						2 +
						150;
				itemProgress = new float[itemCount];
				for (j = 0; j < itemCount; j++) 
					itemProgress[j] = 0.01f;
			}
			hasTarget = true;
		}
		// With no rewards at all, not even the header is drawn.
		if (itemCount != 0) {
			if (panelProgress < 1.0f) 
				panelProgress += 0.05f;
			else 
				panelProgress = 1.0f;
			DrawUtils.drawImageAnimated(frameBuffer, "jiesuan_ziti_huodejiangli.png", 321, 222, 0, 0, 255, false, null, panelProgress);
			// Entries only start appearing once the header animation has reached exactly 1.0f.
			if (panelProgress == 1.0f) {
				// Each item fades in only after the previous one has finished
				for (j = 0; j < rewardList.getRewards().size(); j++) {
					if (j == 0) {
						// Progress starts at 0.01 and grows by 0.05 per call, then is clamped to
						// exactly 1.0f. The clamp matters because the next entry only starts once
						// this one compares equal to 1.0f.
						if (itemProgress[j] < 1.0f) 
							itemProgress[j] += 0.05f;
						else 
							itemProgress[j] = 1.0f;
					} else if (itemProgress[j -
						1] ==
								1.0f) if (itemProgress[j] < 1.0f) itemProgress[j] += 0.05f;
						else 
							itemProgress[j] = 1.0f;
					// An entry whose type or subtype matches no case draws nothing, but its slot
					// and progress chain still advance.
					switch (((RewardItem) rewardList.getRewards().get(j)).getType()) 
					{
					case 1:
						DrawUtils.drawImageAnimated(frameBuffer, "jiesuan_jiangli_lantu.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						// The count is drawn 20 px right of and 55 px below the icon, at half the
						// icon's progress value.
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 3:
						DrawUtils.drawImageAnimated(frameBuffer, "car_jiesuan_shengli_jiangli_jinbi.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 4:
						DrawUtils.drawImageAnimated(frameBuffer, "car_jiesuan_shengli_jiangli_zuanshi.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 6:
						DrawUtils.drawImageAnimated(frameBuffer, "car_qiandao_lingjian.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 8:
						DrawUtils.drawImageAnimated(frameBuffer, "jiesuan_jiangli_menpiao.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 9:
						switch (((RewardItem) rewardList.getRewards().get(j)).getSubType()) {
						case 0:
							DrawUtils.drawImageAnimated(frameBuffer, "car_daoju_paodan.png", startX +
									itemSpacing *
									j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
							DrawUtils.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
							break;
						case 1:
							DrawUtils.drawImageAnimated(frameBuffer, "bisai_gongji.png", startX +
									itemSpacing *
									j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
							DrawUtils.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
							break;
						case 2:
							DrawUtils.drawImageAnimated(frameBuffer, "car_daoju_chongci.png", startX +
									itemSpacing *
									j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
							DrawUtils.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
							break;
						default:
							break;
						}
						break;
					}

				}
				// Bonus entries continue the same chain after the regular ones. They use progress
				// indices rewards.size() + j, so the first bonus waits for the last regular reward
				// to finish.
				for (j = 0; j < rewardList.getBonusRewards().size(); j++) {
					if (rewardList.getRewards().size() +
							j == 0) {
						if (itemProgress[rewardList.getRewards().size() +
								j] < 1.0f) itemProgress[rewardList.getRewards().size() +
								j] += 0.05f;
						else 
							itemProgress[rewardList.getRewards().size() +
									j] = 1.0f;
					} else if (itemProgress[rewardList.getRewards().size() +
						j -
						1] ==
								1.0f) if (itemProgress[rewardList.getRewards().size() +
									j] < 1.0f) itemProgress[rewardList.getRewards().size() +
									j] += 0.05f;
						else 
							itemProgress[rewardList.getRewards().size() +
									j] = 1.0f;
					switch (((RewardItem) rewardList.getBonusRewards().get(j)).getType()) 
					{
					case 1:
						DrawUtils.drawImageAnimated(frameBuffer, "jiesuan_jiangli_lantu.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 3:
						DrawUtils.drawImageAnimated(frameBuffer, "car_jiesuan_shengli_jiangli_jinbi.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 4:
						DrawUtils.drawImageAnimated(frameBuffer, "car_jiesuan_shengli_jiangli_zuanshi.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 6:
						DrawUtils.drawImageAnimated(frameBuffer, "car_qiandao_lingjian.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 8:
						DrawUtils.drawImageAnimated(frameBuffer, "jiesuan_jiangli_menpiao.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						DrawUtils.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 9:
						switch (((RewardItem) rewardList.getBonusRewards().get(j)).getSubType()) {
						case 0:
							DrawUtils.drawImageAnimated(frameBuffer, "car_daoju_paodan.png", startX +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
											j)]);
							DrawUtils.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
											j)] / 2.0f);
							break;
						case 1:
							DrawUtils.drawImageAnimated(frameBuffer, "bisai_gongji.png", startX +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
											j)]);
							DrawUtils.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
											j)] / 2.0f);
							break;
						case 2:
							DrawUtils.drawImageAnimated(frameBuffer, "car_daoju_chongci.png", startX +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
											j)]);
							DrawUtils.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
											j)] / 2.0f);
							break;
						default:
							break;
						}
						break;
					}
					// Bonus entries get an extra overlay 30 px below the icon row, fading with the
					// same progress as the entry.
					DrawUtils.drawImageAnimated(frameBuffer, "jiesuan_jiangli_ewai.png", startX +
							itemSpacing *
							j +
							rewardList.getRewards().size() *
							itemSpacing, rewardY +
							30, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
									j)]);
				}
			}
		}
	}
	
	/**
	 * Any slot whose slotsAvailable flag is true is refilled with a fresh random star on each
	 * call. starData and slotsAvailable must both be allocated with at least particleSlots entries
	 * before the first call.
	 */
	private static void updateStarEffects() {
		for (int i = 0; i < particleSlots; ++i) {
			if (slotsAvailable[i]) {
				float[][] stars = starData;
				// x, y, image number, scale, direction, fade height, delay
				float[] star = new float[7];
				// Spawn area: x is from 328 to 467 and y is from 100 to 149.
				star[0] = (int) (Math.random() * 140.0) + 328;
				star[1] = (int) (Math.random() * 50.0) + 100;
				if (Math.random() < 0.33000001311302185)
					star[2] = 1.0f;
				else if (Math.random() >= 0.33000001311302185 && Math.random() < 0.66000002622604370) {
					star[2] = 2.0f;
				} else {
					star[2] = 3.0f;
				}
				// Scale runs from 0.3 to 1.0, so the drawn star is about 13 to 44 px square.
				star[3] = (float) Math.random() * 0.7f + 0.3f;
				if (Math.random() < 0.50) {
					star[4] = 1.0f;
				} else {
					star[4] = 2.0f;
				}
				// Fade height runs from 160 to 309, and a star never draws at or below it.
				star[5] = (float) (Math.random() * 150.0) + 160.0f;
				// The delay is counted down once per call, and the star only moves and draws after
				// it drops below 10. A star can therefore sit unseen for up to about 90 calls.
				star[6] = (float) (Math.random() * 100.0);
				stars[i] = star;
				particleOffsetA[i] = 0.0f;
				particleOffsetB[i] = 0.0f;
				slotsAvailable[i] = false;
			}
		}
		for (int i = 0; i < particleSlots; ++i) {
			if (!slotsAvailable[i]) {
				starData[i][6] = starData[i][6] - 1.0f;
				if (starData[i][6] < 10.0f) {
					particleOffsetA[i] += 5.0f;
					// Both arcs are the same parabola, mirrored for the two directions. At offset
					// 0 the arc is 100*100*80/10000 - 80 = 0, at offset 100 it is -80 (the top, 80
					// px up), and at offset 200 it is back to 0. Past that it keeps growing, so
					// the star falls until the fade test below frees its slot.
					particleArcA[i] = (particleOffsetA[i] - 100.0f) * (particleOffsetA[i] - 100.0f) * 80.0f / 10000.0f - 80.0f;
					particleOffsetB[i] -= 5.0f;
					particleArcB[i] = (particleOffsetB[i] + 100.0f) * (particleOffsetB[i] + 100.0f) * 80.0f / 10000.0f - 80.0f;
					// A star is drawn only while its current y stays below its fade height, and
					// its slot is freed as soon as it passes. Alpha is 10 * (1 - y / fadeHeight),
					// truncated to an int. For example, y = 120 with a fade height of 200 gives
					// alpha 4.
					if (starData[i][1] + particleArcA[i] < starData[i][5]) {
						float fp1 = (float) (1.0f - (starData[i][1] + particleArcA[i]) / starData[i][5]);
						// Direction 1 moves right along arc A; any other value moves left along
						// arc B.
						if (starData[i][4] == 1.0f) {
							DrawUtils.drawImage(frameBuffer, "jiesuan_shengli_texiao_star" + (int) starData[i][2] + ".png", (int) (starData[i][0] + particleOffsetA[i]), (int) (starData[i][1] + particleArcA[i]), (int) (44.0f * starData[i][3]), (int) (44.0f * starData[i][3]), (int) (fp1 * 10.0f), false, null);
						}
						else {
							DrawUtils.drawImage(frameBuffer, "jiesuan_shengli_texiao_star" + (int) starData[i][2] + ".png", (int) (starData[i][0] + particleOffsetB[i]), (int) (starData[i][1] + particleArcB[i]), (int) (44.0f * starData[i][3]), (int) (44.0f * starData[i][3]), (int) (fp1 * 10.0f), false, null);
						}
					}
					else 
						slotsAvailable[i] = true;
				}
			}
		}
	}
}
