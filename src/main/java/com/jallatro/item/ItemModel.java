/*
 * Holds one track item: either three copies of a model placed and textured together, or a single
 * animated main model used as a pickup. ItemManager orients the parts with applyRotation,
 * translates them, and then adds them with addToWorld. The values of type, useAltTexture and
 * mainModel decide which collision and animation paths ItemManager takes.
 */
package com.jallatro.item;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.model.Kart;
import com.jallatro.model.VehicleModels;
import com.jallatro.race.RaceScene;
import com.jallatro.tools.TrackNode;

import java.util.ArrayList;

public final class ItemModel {
	public Object3D[] parts;
	float yOffset;
	Object3D marker;
	Object3D baseModel = null;
	long spawnTime = 0l;
	private int variant=0;
	/**
	 * ItemManager tests type codes 7 to 10 and 99; the strip constructors leave this at 0.
	 */
	private int type=0;
	private float rotation=0;
	private boolean hidden = false;
	private boolean active = false;
	public int pointIndex;
	Kart owner;
	long startTime = RaceScene.gameTime;
	long endTime = RaceScene.gameTime;
	float animProgress = 0f;
	/**
	 * Chooses the texture of part 2 and which collision branch in checkCollisions applies.
	 */
	boolean useAltTexture = false;
	Object3D mainModel = null;
	boolean collected = false;
	public int value = 0;
	ArrayList triggers=null;

	public ItemModel(boolean b) {
	parts = new Object3D[3];
	parts[0] = new Object3D(VehicleModels.speedBoostModel);
	parts[1] = new Object3D(VehicleModels.speedBoostModel);
	parts[2] = new Object3D(VehicleModels.speedBoostModel);
	useAltTexture = false;
	}	
	
	/**
	 * Same parts as the boolean constructor, but marked alternate; spawnItems uses this one.
	 */
	public ItemModel(){
	useAltTexture = true;
	parts = new Object3D[3];
	parts[0] = new Object3D(VehicleModels.speedBoostModel);
	parts[1] = new Object3D(VehicleModels.speedBoostModel);
	parts[2] = new Object3D(VehicleModels.speedBoostModel);
	
	}
	
	public ItemModel(int kind,Object3D model){
	//利用道具模型model
	type =99;//生成的是道具
	parts = new Object3D[3];
	parts[0] = new Object3D(model);
	parts[1] = new Object3D(model);
	parts[2] = new Object3D(model);
	// Parts start 100 units up with no rotation, parked outside the 1.2 pickup radius until
	// applyRotation clears the translation.
	for(int i=0;i<3;i++){
    parts[i].clearTranslation();
    parts[i].translate(0, 100, 0);
    parts[i].clearRotation();
	}
	}
	
	/** A pickup of the given type (9 adds time, 10 gives an item) shown by the model. */
	public ItemModel(Object3D model, int pickupType) {
		// parts stays null, so the part-based collision checks skip this pickup and only mainModel
		// is used.
		type = pickupType;
		mainModel = model;
	}

	public final int getType() {
		return type;
	}
	
	public final int getTypeAt(SimpleVector pos) {
		if (mainModel != null) {
			// Example: a kart 2.5 units from the main model's centre gets the type, while one at 3
			// gets -1.
			float dist = mainModel.getTransformedCenter().distance(pos);
			if (dist < 3f) {
				return type;
			}
		}
		return -1;
	}
	public final void addToWorld(World w){
		for(int i=0;i<3;i++){
			// build runs before strip and addObject; parts 0 and 1 always get it_jiasu, and part
			// 2's texture depends on useAltTexture.
			parts[i].build();
			parts[i].strip();
			w.addObject(parts[i]);
			if(i!=2)
			this.parts[i].setTexture("it_jiasu");
			
		}
			if (!useAltTexture)
			{
				//正常道具
				this.parts[2].setTexture("it_jiasu");
				
			}
			else{
				//假道具
				this.parts[2].setTexture("it_jiasu_x");
			}
		
	}
	public final void applyRotation(TrackNode curWP) {
		for(int i=0;i<3;i++){
			parts[i].clearRotation();
		}
		// Type 99 also loses its translation, so callers translate after this, and its pitch is
		// reduced by pi/2.
		if(type ==99){
		parts[0].clearTranslation();
			parts[1].clearTranslation();
			parts[2].clearTranslation();
		    parts[0].rotateX((float)(curWP.pitch-1.5707963267948966));
		    parts[1].rotateX((float)(curWP.pitch-1.5707963267948966));
		    parts[2].rotateX((float)(curWP.pitch-1.5707963267948966));	
		}
		else{
		parts[0].rotateX(curWP.pitch);
		parts[1].rotateX(curWP.pitch);
		parts[2].rotateX(curWP.pitch);
		}
	    // Yaw becomes a Y rotation of pi/2 minus yaw; yaw 0 gives pi/2.
	    parts[0].rotateY((float)(1.5707963267948966-curWP.yaw));     
	    parts[1].rotateY((float)(1.5707963267948966-curWP.yaw));     
	    parts[2].rotateY((float)(1.5707963267948966-curWP.yaw));  
	}

	public final int getActiveType() {
		if (mainModel != null) {
			return type;
		}
		return -1;
	}

	public final void addLandmineToWorld(World w){
		for(int i=0;i<3;i++){
			parts[i].build();
			parts[i].strip();
			w.addObject(parts[i]);
			this.parts[i].setTexture("landmine");
		}
	}

	/**
	 * triggers must be set before this is called. Only targets of types 7 to 10 spin their kart.
	 */
	public final void updateTriggers() {
		for (int i = 0; i < triggers.size(); i++) {
			final int targetType = ((ItemTarget) triggers.get(i)).type;
			if (targetType == 7 || targetType == 8||targetType==10||targetType==9)
				((ItemTarget) triggers.get(i)).model.spin(0.01f,100000,1);
		}
	}
	public final void removeFromWorld(World w) {
		if (mainModel != null) {
			// Removes only mainModel, and only when the world finds an object by its name; parts
			// are untouched.
			if (w.getObjectByName(mainModel.getName()) != null) {
				w.removeObject(mainModel);
			}
		}
	}
}
