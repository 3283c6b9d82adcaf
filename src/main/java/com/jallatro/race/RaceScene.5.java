package com.jallatro.race;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.model.Kart;
import com.jallatro.model.VehicleModels;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TrackNode;

public class RaceScene extends BaseScreen
{
    public static int raceType;
    public static Kart playerCar;
    public static Kart[] aiCars;
    public static Object3D carModel;
    public static float cameraStep = 1.0F;
    public static boolean dirty = false;
    /**
     * Each row is {first placeAt argument, factor times track width}. Row 0 is the player's slot.
     */
    public static final float[][] slotTable =
    { {0, 0}, {10,0.667F}, {30,-0.667F}, {50,0.667F},
    {70,-0.667F}, {90,0.667F}, {110,-0.667F}, {130,0.667F} };
     public static SimpleVector cameraOrigin = null;
    public static int focusIndex = 0;
    float blend = 0.5F;
    int leaderIndex = 0;

    private static void releaseModels()
    {
        int i;
        // Rear and front wheel arrays must be at least as long as bodyModels.
        for (i = 0; i < VehicleModels.getInstance().bodyModels.length; i++)
        {
            VehicleModels.getInstance().bodyModels[i].clearObject();
            VehicleModels.getInstance().rearWheelModels[i].clearObject();
            VehicleModels.getInstance().frontWheelModels[i].clearObject();
        }
        VehicleModels.getInstance().bodyModels = null;
        VehicleModels.getInstance().rearWheelModels = null;
        VehicleModels.getInstance().frontWheelModels = null;
        VehicleModels.getInstance().motoMan.clearObject();
        VehicleModels.getInstance().motoMan = null;
        VehicleModels.getInstance().turntable.clearObject();
        VehicleModels.getInstance().turntable = null;
        VehicleModels.getInstance().getDriftMark().clearObject();
        VehicleModels.getInstance().releaseDriftMark(null);
        for (i = 0; i < VehicleModels.getInstance().getItems().length; i++)
        {
            VehicleModels.getInstance().getItems()[i].clearObject();
        }
        VehicleModels.getInstance().releaseItems(null);
        VehicleModels.getInstance().shadowPlane.clearObject();
        VehicleModels.getInstance().shadowPlane = null;
        VehicleModels.speedBoostModel.clearObject();
        VehicleModels.speedBoostModel = null;
    }

    private static void updatePositions()
    {
        playerCar.reset();
        playerCar.placeAt(slotTable[0][0], ( (playerCar.track.width *
                                              slotTable[0][1])), 0.0F);
	for (int i = 0; i < aiCars.length; i++) {
	    aiCars[i].reset();
	    if (Settings.startLayout == 0) {
	        // the first four AI cars start from fixed spots further ahead
	        switch (i) {
		case 0:
		    aiCars[i].placeAt(800.0F,
				      playerCar.track.width * 0.0F, 0.0F);
		    break;
		case 1:
		    aiCars[i].placeAt(2430.0F,
				      playerCar.track.width * 0.65F, 0.0F);
		    break;
		case 2:
		    aiCars[i].placeAt(2430.0F,
				      playerCar.track.width * -0.65F, 0.0F);
		    break;
		case 3:
		    aiCars[i].placeAt(2430.0F,
				      playerCar.track.width * 0.0F, 0.0F);
		    break;
		default:
		    // From AI index 4 on, rows restart at 1 (i = 4 reads row 1), so indices up to 10 fit.
		    aiCars[i].placeAt(slotTable[i + 1 - 4][0],
				      playerCar.track.width *slotTable[i + 1 - 4][1],
				      0.0F);
		    break;
		}
	    } else
	        aiCars[i].placeAt(slotTable[i+1][0],
	        		(playerCar.track.width * slotTable[i+1][1]), 0.0F);
	    if ((raceType == 1) || (raceType == 3)) {
		aiCars[i].resetAi();
		aiCars[i].move(aiCars[i].startDistance, aiCars[i].startLane);
	    }
	}
        SimpleVector pos = ( (TrackNode) playerCar.track.get(0)).position;
        carModel.clearRotation();
        carModel.clearTranslation();
        carModel.rotateY( (float) ( Math.PI / 2
                                   - ( (TrackNode) playerCar.track.get(0)).angle + Math.PI));
        carModel.translate(pos.x, pos.y - 0.8F, pos.z);
        // Refreshes the camera target for the new start position.
        recordResult();
     }

    /**
     * The modulo wraps past the last node: with 300 nodes, index 280 gives node 30. nodeCount must
     * not be zero.
     */
    private static void recordResult()
    {
        // camera looks at the track node 50 steps ahead of the player
        focusIndex =
                (playerCar.trackIndex + 50 +
                 playerCar.track.nodeCount) %
                playerCar.track.nodeCount;
        TrackNode node = (TrackNode) playerCar.track.get(focusIndex);
        cameraOrigin = node.offsetPoint(0, - 10.0F);
        cameraOrigin.set(cameraOrigin.x, cameraOrigin.y - 3.0F,
                         cameraOrigin.z);
    }

    private float computeDistance(int gm, int npcID, int npcStanding)
    {
        // target speed of an AI car, derived from the player's speed
        float rate;
        float[][] raceArray;
        // Table row is abs(npcID - 6), so npcID 0 reads row 6 and npcID 6 reads row 0. Column 0 is
        // for the car at leaderIndex and column 1 for the rest.
        if (raceType == 2)
        {
            raceArray = altNpcRateTable;
        }
        else
        {
            raceArray = npcRateTable;
        }
        if (gm == leaderIndex)
        {
            rate =
        	raceArray[
                          Math.
                          abs(npcID -
                              6)][0];
        }
        else
        {
            rate =
        	raceArray[
                          Math.
                          abs(npcID -
                              6)][1];
        }

        // Columns 2 and 3 set the car's grades as a side effect of every call.
        aiCars[npcID].setSpeedGrade(
                (int) raceArray[
                        Math.
                        abs(npcID -
                            6)][2]);
        aiCars[npcID].setHandlingGrade(
                (int) raceArray[
                        Math.
                        abs(npcID -
                            6)][3]);
        float _rate;
        if (gm == leaderIndex)
        {
            // Leader bonus is 0.8 minus the player's relative lead in base scale, quartered and
            // clamped to 0..0.2. Equal scales give 0.8 / 4 = 0.2, and a player 40% larger gives
            // (0.8 - 0.4) / 4 = 0.1.
            _rate = (0.8F -
                            ((playerCar.getBaseScale() -
                              aiCars[
                              npcID].getBaseScale()) /
                             aiCars[
                             npcID].getBaseScale())) / 4.0F;
            if (_rate < 0F)
            {
                _rate = 0F;
            }
            else if (_rate > (5F / 25F))
            {
                _rate = (5F / 25F);
            }
            rate = (_rate + rate) *
                   playerCar.getBaseScale();
            // The leader is never given less than its own base scale.
            if (rate > aiCars[npcID].getBaseScale())
            {
                _rate = rate;
            }
            else
            {
                _rate = aiCars[npcID].getBaseScale();
            }
        }
        else
        {
            _rate = rate * playerCar.getBaseScale();
            // Other cars are capped at their own base scale. A NaN product also falls back to it.
            if (!(_rate < aiCars[npcID].getBaseScale()))
            {
                _rate = aiCars[npcID].getBaseScale();
            }
        }
        return _rate;
    }
}
