/*
 * Places three-part item models along the track path and tests registered karts against them.
 * spawnItems and spawnCluster create models at waypoints and add them to the world and to items,
 * while placeItem repositions a pooled model from RaceScene. updateItems advances animations and
 * target spins. checkCollisions compares each kart registered through addTrigger with every item
 * near it on the track, and applies energy, bonus time, effects and pickups through RaceScene and
 * the karts. The first registered kart is the reference position for trigger targets and pickups.
 */
package com.jallatro.item;

import android.util.Log;

import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.model.Kart;
import com.jallatro.model.VehicleModels;
import com.jallatro.race.RaceScene;
import com.jallatro.race.ResultScreen;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.TrackNode;
import com.jallatro.tools.TrackPath;

import java.util.ArrayList;

public final class ItemManager {
	public ArrayList	items		= null;
	/**
	 * Holds Kart objects registered by addTrigger; index 0 is the reference kart in
	 * checkCollisions.
	 */
	ArrayList			triggers	= null;
	World				world		= null;
	public TrackPath path;

	public ItemManager(final World w) {
		world = w;
		items = new ArrayList();
		triggers = new ArrayList();
		// Read once here, so a later reassignment of VehicleModels.wayPointReader is not seen.
		path = VehicleModels.wayPointReader;
	}

	/**
	 * Undoes the hiding done by checkCollisions for every target of every item whose target list
	 * is set.
	 */
	public final void resetVisibility() {
		Log.w("reset", "!!!!!!!!!!!!!!!!!");
		for (int i = 0; i < items.size(); i++) {
			if (((ItemModel) items.get(i)).triggers != null) {
				final ItemModel item = (ItemModel) items.get(i);
				if (item.triggers != null) {
					for (int j = 0; j < item.triggers.size(); j++) {
						((ItemTarget) item.triggers.get(j)).model.setVisibility(true);
					}
				}
			}
		}
	}

	public final void spawnItems(final int diff, final int count) {
		int path_size = path.nodeCount;
		// Node spacing: 600 nodes with count 5 give 600 / 6 = 100; count 0 skips the loop.
		final int perCnt = path_size / (count + 1);
		Analytics.log("YAN", "一共多少个点" + path_size + "几个加速带:" + count);
		Analytics.log("YAN", "平均多少个点" + perCnt);
		for (int i = 0; i < count; i++) {
			// Node index is (i + 1) * perCnt + r + 50 for r from randomInt(0, 5), modulo
			// nodeCount. Example: 300 nodes, count 5, perCnt 50; i 4 gives 300 + r, which wraps to
			// node r.
			final int spawnPoint = ((i + 1) * perCnt + (MathUtil.randomInt(0, 5) - 10) + 60)
					% path_size;
			final TrackNode curWP = path.get(spawnPoint);
			SimpleVector pos = new SimpleVector(curWP.position);
			final ItemModel im = new ItemModel();
			im.pointIndex = spawnPoint;
			// Orients the parts to the waypoint before they are moved.
			im.applyRotation(curWP);
			pos.y -= 0.2f;
			// Part 0 goes to the node point, or 2 or 4 units out through entry 6 or 2 of
			// offsetPointsAround.
			switch (MathUtil.randomInt(0, 4)) {
			case 0:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 4f, pos)[6]);
				break;
			case 1:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 2f, pos)[6]);
				break;
			case 2:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 2f, pos)[2]);
				break;
			case 3:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 4f, pos)[2]);
				break;
			case 4:
				im.parts[0].translate(pos);
				break;
			}
			// Parts 1 and 2 are set 4 units from part 0 through offsetPoints entries 4 and 0, so
			// part 0 must be placed first.
			im.parts[1].translate(MathUtil.offsetPoints(im.parts[0], 4f)[4]);
			im.parts[2].translate(MathUtil.offsetPoints(im.parts[0], 4f)[0]);
			im.parts[0].setAdditionalColor(255, 255, 255);
			im.parts[1].setAdditionalColor(255, 255, 255);
			im.parts[2].setAdditionalColor(255, 255, 255);
			Analytics.log("YUAN", "O的位置：" + im.parts[0].getTransformedCenter()
					+ "1的位置：" + im.parts[1].getTransformedCenter() + "2的位置："
					+ im.parts[2].getTransformedCenter());
			// Part 2 gets the alternate texture, since the no-argument constructor sets
			// useAltTexture.
			im.addToWorld(world);
			items.add(im);
			Analytics.log("YAN", "生成的点为：" + spawnPoint);
		}
	}

	/**
	 * Places seven models at one node; because they share pointIndex, they all pass the
	 * track-index filter in checkCollisions together.
	 */
	public final void spawnCluster(final int spawnPoint, final int sf,
			final boolean big) {
		final TrackNode curWP = path.get(spawnPoint);
		SimpleVector pos = new SimpleVector(curWP.position);
		pos.y -= 0.2f;
		// Model 4 sits at the node point; the rest sit 3, 6 or 9 units out through entries 6 and
		// 2.
		for (int i = 0; i < 7; i++) {
			// These models keep useAltTexture false and take the second collision branch, which
			// also sets Kart.boostHit for the player.
			final ItemModel im = new ItemModel(false);
			im.pointIndex = spawnPoint;
			im.applyRotation(curWP);
			switch (i) {
			case 0:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 6f, pos)[6]);
				break;
			case 1:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 3f, pos)[6]);
				break;
			case 2:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 3f, pos)[2]);
				break;
			case 3:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 6f, pos)[2]);
				break;
			case 4:
				im.parts[0].translate(pos);
				break;
			case 5:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 9f, pos)[6]);
				break;
			case 6:
				im.parts[0].translate(MathUtil.offsetPointsAround(im.parts[0], 9f, pos)[2]);
				break;
			}
			im.parts[1].translate(MathUtil.offsetPoints(im.parts[0], 4f)[4]);
			im.parts[2].translate(MathUtil.offsetPoints(im.parts[0], 4f)[0]);
			im.parts[0].setAdditionalColor(255, 255, 255);
			im.parts[1].setAdditionalColor(255, 255, 255);
			im.parts[2].setAdditionalColor(255, 255, 255);
			im.addToWorld(world);
			items.add(im);
		}
		Analytics.log("YAN", "生成的点为：" + spawnPoint);
	}

	/**
	 * Registration order matters: the first kart added supplies the reference position in
	 * checkCollisions.
	 */
	public final void addTrigger(final Kart newTarget) {
		triggers.add(newTarget);
	}

	/**
	 * The registered karts a lightning from the kart strikes: the ones ahead of it on the track,
	 * within a third of a lap.
	 */
	public final ArrayList findTargets(final Kart source) {
		final ArrayList targets = new ArrayList();
		for (int i = 0; i < triggers.size(); i++) {
			final Kart k = (Kart) triggers.get(i);
			// Zero or negative means level or behind. Example: loopLength 900 gives a window of
			// 300; a kart 150 ahead is a target, one 350 ahead is not.
			final float ahead = k.progress - source.progress;
			if (k != source && ahead > 0f && ahead < path.loopLength / 3f) {
				targets.add(k);
			}
		}
		return targets;
	}

	/**
	 * Takes the next pooled model from RaceScene; it is not added to items or the world here, and
	 * the result is always true.
	 */
	public final boolean placeItem(final int index) {
		final TrackNode curWP = path.get(index);
		SimpleVector pos = curWP.position;
		final ItemModel item = (ItemModel) RaceScene.models.get(RaceScene.cycleIndex);
		RaceScene.advanceCycle();
		item.pointIndex = index;
		// For a type 99 model this clears the parked translation, so it must come before the
		// translations below.
		item.applyRotation(curWP);
		pos = new SimpleVector(pos.x, pos.y - 0.3f, pos.z);
		switch (MathUtil.randomInt(0, 4)) {
		case 0:
			item.parts[0].translate(MathUtil.offsetPointsAround(item.parts[0], 4f, pos)[6]);
			break;
		case 1:
			item.parts[0].translate(MathUtil.offsetPointsAround(item.parts[0], 2f, pos)[6]);
			break;
		case 2:
			item.parts[0].translate(MathUtil.offsetPointsAround(item.parts[0], 2f, pos)[2]);
			break;
		case 3:
			item.parts[0].translate(MathUtil.offsetPointsAround(item.parts[0], 4f, pos)[2]);
			break;
		case 4:
			item.parts[0].translate(pos);
			break;
		}
		// Unlike the spawn methods, parts 1 and 2 use offsetPoints entries 2 and 6.
		item.parts[1].translate(MathUtil.offsetPoints(item.parts[0], 4f)[2]);
		item.parts[2].translate(MathUtil.offsetPoints(item.parts[0], 4f)[6]);
		item.parts[0].setAdditionalColor(255, 255, 255);
		item.parts[1].setAdditionalColor(255, 255, 255);
		item.parts[2].setAdditionalColor(255, 255, 255);
		return true;
	}

	public final void updateItems() {
		for (int i = 0; i < items.size(); i++) {
			final int type = ((ItemModel) items.get(i)).getType();
			// updateTriggers walks the item's target list, so types 7 and 8 need that list set.
			if (type == 7 || type == 8) {
				((ItemModel) items.get(i)).updateTriggers();
			}
			if (type == 10) {
				final ItemModel cur = (ItemModel) items.get(i);
				if (cur.mainModel != null) {
					// Steps 0.002 per call and wraps after passing 1, which is about 500 calls per
					// cycle; type 10 plays sequence 1, type 9 the default.
					cur.animProgress += 0.002f;
					cur.mainModel.animate(cur.animProgress, 1);
					if (cur.animProgress > 1f) {
						cur.animProgress = 0f;
					}
				}
			}
			if (type == 9) {
				final ItemModel cur = (ItemModel) items.get(i);
				if (cur.mainModel != null) {
					cur.animProgress += 0.002f;
					cur.mainModel.animate(cur.animProgress);
					if (cur.animProgress > 1f) {
						cur.animProgress = 0f;
					}
				}
			}
		}
	}

	/**
	 * Time and item pickups return right after removal, so at most one is handled per call and the
	 * loops never continue on shifted indices.
	 */
	public final void checkCollisions() {
		System.currentTimeMillis();
		for (int i = 0; i < triggers.size(); i++) {
			for (int k = 0; k < items.size(); k++) {
				final int dist = ((Kart) triggers.get(i)).trackIndex
						- ((ItemModel) items.get(k)).pointIndex;
				// A kart at node 120 and an item at 106 differ by 14 and are checked; an item at
				// 105 differs by 15 and is skipped.
				if (dist <= -15 || dist >= 15)
					continue;
				int trigType = -1;
				ItemModel item = (ItemModel) items.get(k);
				// The first registered kart, not kart i, is measured for targets and pickups.
				final SimpleVector leadPos = ((Kart) triggers.get(0))
						.getTransformedCenter();
				if (item.triggers != null) {
					for (int l = 0; l < item.triggers.size(); l++) {
						// The first target within 20 units stops the search. It fires only while
						// visible, and hiding it stops it from firing again until resetVisibility.
						if (((ItemTarget) item.triggers.get(l)).model
								.getTransformedCenter().distance(leadPos) < 20f) {
							if (((ItemTarget) item.triggers.get(l)).model
									.getVisibility()) {
								((ItemTarget) item.triggers.get(l)).model
										.setVisibility(false);
								trigType = ((ItemTarget) item.triggers.get(l)).type;
							}
							break;
						}
					}
				}
				final int itemType = ((ItemModel) items.get(k))
						.getTypeAt(((Kart) triggers.get(0))
								.getTransformedCenter());
				// Positive only when the item's main model is within 3 units; items without a main
				// model give -1.
				if (itemType > 0) {
					if (9 == itemType) {
						((ItemModel) items.get(k)).removeFromWorld(world);
						items.remove(k);
						if (RaceScene.getRaceType() == 1) {
							// The added value is timeItemBonus times spawnInterval, for example 2
							// × 1500 = 3000.
							long nb_millis = ResultScreen.timeItemBonus
									* RaceScene.spawnInterval.longValue();
							ResultScreen.addBonusTime(nb_millis);
						}
						Analytics.log("item", "踩着时间了");
						return;
					}
					if (10 == itemType) {
						((ItemModel) items.get(k)).removeFromWorld(world);
						items.remove(k);
						// Every case returns, so the random value does not change the outcome.
						int rand = MathUtil.randomInt(0, 2);
						switch (rand) {
						case 0:
						case 1:
						default:
							Analytics.log("item", "踩着道具了");
							return;
						}
					}
				}
				if (trigType > 0) {
					if (7 == trigType) {
						// Type 7 adds 4 energy to the player car, whichever kart is being checked.
						RaceScene.playerCar.setEnergy(RaceScene.playerCar
								.getEnergy() + 4);
						Analytics.log("item", "踩着心形了");
					} else if (8 == trigType) {
						if (RaceScene.playerCar.getEffectType() == 8
								|| RaceScene.playerCar
										.getEffectType() == 9) {
							RaceScene.playerCar.setEffectType(9);
						}
						// With lightningBonus, effect 11 runs for 5000 if it is already 11 and for
						// 3000 otherwise. Without it, the current effect restarts with its own
						// duration; the end time is then recomputed.
						boolean shooting = RaceScene.lightningBonus && RaceScene.playerCar.getEffectType() == 11;
						if (RaceScene.lightningBonus) {
							if (shooting)
								RaceScene.playerCar.triggerEffect(11,
										5000);
							else
								RaceScene.playerCar.triggerEffect(11,
										3000);
						} else
							RaceScene.playerCar.triggerEffect(RaceScene.playerCar
									.getEffectType(), RaceScene.playerCar.getEffectDuration());
						RaceScene.playerCar.setEffectEndTime(RaceScene.gameTime
								+ RaceScene.playerCar.getEffectLength().longValue());
						Analytics.log("item", "踩着闪电了");
					}
				}
				// On difficulty 2 the player can pick up placed items (type 99)
				if (RaceScene.getRaceType() == 2
						&& ((Kart) triggers.get(i)).isPlayer
						&& ((ItemModel) items.get(k)).getType() == 99
						&& !((Kart) triggers.get(i)).isHurt()) {
					ItemModel cur = (ItemModel) items.get(k);
					SimpleVector kartPos = ((Kart) triggers.get(i))
							.getTransformedCenter();
					boolean hit = false;
					if (cur.parts != null) {
						if (cur.parts[2] == null || cur.parts[0] == null
								|| cur.parts[1] == null) {
							hit = false;
						} else if (kartPos.distance(cur.parts[0]
								.getTransformedCenter()) < 1.2) {
							hit = true;
							// All three parts are lifted 100 units, beyond the 1.2 radius and
							// matching the type 99 constructor's parking height.
							cur.parts[0].translate(0, 100, 0);
							cur.parts[1].translate(0, 100, 0);
							cur.parts[2].translate(0, 100, 0);
						} else if (kartPos.distance(cur.parts[2]
								.getTransformedCenter()) < 1.2) {
							hit = true;
							cur.parts[0].translate(0, 100, 0);
							cur.parts[1].translate(0, 100, 0);
							cur.parts[2].translate(0, 100, 0);
						} else if (kartPos.distance(cur.parts[1]
								.getTransformedCenter()) < 1.2) {
							hit = true;
							cur.parts[0].translate(0, 100, 0);
							cur.parts[1].translate(0, 100, 0);
							cur.parts[2].translate(0, 100, 0);
						} else
							hit = false;
					} else
						hit = false;
					// Kart.boostHit is shared by all karts; while it is set, pickups start no
					// effect.
					if (hit && !Kart.boostHit) {
						Kart target = (Kart) triggers.get(i);
						target.getEffect().setState(2);
						target.getEffect().setProgress(0f);
						target.getEffect().setEndTime(
								1000 + RaceScene.gameTime);
						target.getEffect().setVisibility(true);
					}
				}
				boolean isColl = false;
				ItemModel cur = (ItemModel) items.get(k);
				SimpleVector kartPos = ((Kart) triggers.get(i))
						.getTransformedCenter();
				// Pickups built around a main model have null parts and match neither branch.
				if (cur.useAltTexture && cur.parts != null) {
					if (cur.parts[2] == null || cur.parts[0] == null
							|| cur.parts == null || cur.parts[1] == null) {
						isColl = false;
					} else if (kartPos.distance(cur.parts[0]
							.getTransformedCenter()) < 2.5) {
						isColl = true;
					} else if (kartPos.distance(cur.parts[2]
							.getTransformedCenter()) < 2.5) {
						isColl = true;
					} else if (kartPos.distance(cur.parts[1]
							.getTransformedCenter()) < 2.5) {
						isColl = true;
					} else
						isColl = false;
				} else
					isColl = false;
				// Only the player gets the counter, task 112 and 40 energy; any kart that is not
				// hurt gets effect 2 for 650.
				if (isColl && !((Kart) triggers.get(i)).isHurt()) {
					if (((Kart) triggers.get(i)).isPlayer) {
						RaceScene.hitCount2++;
						RaceScene.uploadTask(112, 1);
						RaceScene.playerCar.setEnergy(RaceScene.playerCar
								.getEnergy() + 40);
					}
					boolean hit = RaceScene.bombActive;
					((Kart) triggers.get(i)).triggerEffect(
							2, 650);
				}
				isColl = false;
				cur = (ItemModel) items.get(k);
				kartPos = ((Kart) triggers.get(i))
						.getTransformedCenter();
				if (!cur.useAltTexture && cur.parts != null) {
					if (cur.parts[2] == null || cur.parts[0] == null
							|| cur.parts == null || cur.parts[1] == null) {
						isColl = false;
					} else if (kartPos.distance(cur.parts[0]
							.getTransformedCenter()) < 2.5) {
						isColl = true;
					} else if (kartPos.distance(cur.parts[2]
							.getTransformedCenter()) < 2.5) {
						isColl = true;
					} else if (kartPos.distance(cur.parts[1]
							.getTransformedCenter()) < 2.5) {
						isColl = true;
					} else
						isColl = false;
				} else
					isColl = false;
				// Type 99 models are handled only by the pickup check above.
				if (isColl && ((ItemModel) items.get(k)).getType() != 99
						&& !((Kart) triggers.get(i)).isHurt()) {
					if (((Kart) triggers.get(i)).isPlayer) {
						RaceScene.hitCount2++;
						RaceScene.uploadTask(112, 1);
						RaceScene.playerCar.setEnergy(RaceScene.playerCar
								.getEnergy() + 40);
						((Kart) triggers.get(i)).targetQuat = new float[] {
								((Kart) triggers.get(i)).keyframes[2][0],
								((Kart) triggers.get(i)).keyframes[2][1],
								((Kart) triggers.get(i)).keyframes[2][2],
								((Kart) triggers.get(i)).keyframes[2][3] };
						Kart.boostHit = true;
					}
					boolean hit = RaceScene.bombActive;
					((Kart) triggers.get(i)).triggerEffect(
							2, 650);
					// effectB is raised to at least 4 and never lowered.
					if (((Kart) triggers.get(i)).getEffectB() < 4f)
						((Kart) triggers.get(i)).setEffectB(4f);
				}
			}
		}
		System.currentTimeMillis();
	}

}
