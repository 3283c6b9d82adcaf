/*
 * Loads the vehicle, rider, scene and item meshes from Android assets into template objects, then
 * builds race-ready Kart objects by cloning those templates and attaching wheels, shadows, weapons
 * and effect parts. loadModels is the entry point. It runs loadCarModels while bodyModels is still
 * null, then fills the other templates; each group is guarded by a null check, so a second call
 * reloads only what was released. buildScene (reached lazily through getCars or getSceneRoot) and
 * the two create methods all read these templates, so they must run after loading; refresh also
 * needs loadWayPoints to have set the static track path. The object is shared through getInstance,
 * and currentCar and motoManCar are scratch fields that each build overwrites.
 */
package com.jallatro.model;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.core.store.cars.CarDataManager;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.item.ItemModel;
import com.jallatro.moto3d2.qihu.VehicleConfig;
import com.jallatro.race.RaceScene;
import com.jallatro.race.GameConfig2;
import com.jallatro.tools.AssetPath;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TrackPath;

import java.io.IOException;

/**
 * Holds one set of template meshes; the body, wheel, rider and item templates reach the world only
 * as clones, while the ground and sky meshes are added to the world themselves by buildScene.
 */
public final class VehicleModels {

    /**
     * Eleven karts, one per model index, built by buildScene; null until getCars or getSceneRoot
     * first runs.
     */
    public  Kart[] cars;

    /**
     * Template loaded by loadCarModels; buildScene passes this object itself, not a clone, to the
     * Kart that becomes beam.
     */
    public Object3D turntable;
    /**
     * Plane of one quad at scale 4.0 created by loadModels; releaseDriftMark clears it so the next
     * loadModels call builds a new one.
     */
    public Object3D driftMark;
    /**
     * Meshes from the latest loadPathParts call; each call replaces the whole array.
     */
    public Object3D[] pathParts;
    /**
     * Static, so it is loaded once for all instances and survives releaseItems and
     * releaseDriftMark.
     */
    public static Object3D speedBoostModel=null;
   
    /**
     * Track path of the last loadWayPoints call; refresh picks its pickup positions from it, so it
     * must be set first.
     */
    public static TrackPath wayPointReader;
    /**
     * The scene root's X axis, read after the quarter turn about Y in buildScene, so it follows
     * the turned frame rather than the mesh's own X.
     */
    public SimpleVector xAxis;

    /**
     * Set by loadCarModels and used as they are, not cloned: buildScene makes groundMesh the scene
     * root and skyMesh the static sky.
     */
    private  Object3D groundMesh, skyMesh;
    public static Object3D sky;
    /**
     * Same object as groundMesh once buildScene has run; getSceneRoot builds the scene while this
     * is null.
     */
    private  Object3D sceneRoot;
    public static VehicleModels instance;
    /**
     * Templates indexed 0 to 10 by vehicle, with that vehicle's wheels at the same index in the
     * next two arrays; this class only ever puts clones of them into a world.
     */
    public Object3D[] bodyModels; 
    public Object3D[] frontWheelModels; 
    public Object3D[] rearWheelModels;
    
    /**
     * Builds the asset path from the track number, e.g. 3 gives wayPoint/wayPoint_3.txt, and
     * replaces the static path that refresh reads.
     */
    public static void loadWayPoints(int paramInt) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("wayPoint/wayPoint_");
        localStringBuilder.append(paramInt);
        localStringBuilder.append(".txt");
        // refresh later reads nodeCount and get from this path, so it must be loaded before
        // refresh runs.
        wayPointReader = new TrackPath(AssetPath.open(localStringBuilder.toString()));
    }

    // Attaches parts[1..] to the parent once, then gives the parts listed for the group full transparency value
    public static void attachParts(Object3D parent, int groupIndex, Object3D[] parts) {
        // In jPCT a transparency of -1 turns transparency off, so the parent body draws opaque.
        parent.setTransparency(-1);
        // Starts at 1, so parts[0] is never attached, though a group may still list index 0 below.
        // The hasChild check makes repeat calls skip the sort offset, the -1.3 shift and the link,
        // so a part is moved only once however often this runs.
        for (int i = 1; i < parts.length; i++) {
            if (!parent.hasChild(parts[i])) {
                parts[i].setSortOffset(10000.0F);
                parts[i].translate(0.0F, -1.3F, 0.0F);
                parent.addChild(parts[i]);
            }
            // Unlike the steps above, these two are reapplied on every call, whether the part was
            // just attached or already was.
            parts[i].setVirtualizer(Settings.virtualizer);
            parts[i].setCulling(false);
        }
        // Each row of VehicleConfig.visibleParts holds indices into parts; listed parts get
        // transparency 255 and unlisted ones keep whatever earlier calls gave them, e.g. a row {2,
        // 5} touches only parts[2] and parts[5].
        for (int i = 0; i < VehicleConfig.visibleParts[groupIndex].length; i++) {
            parts[VehicleConfig.visibleParts[groupIndex][i]].setTransparency(255);
        }
    }

    /**
     * Built by buildScene from the turntable; null before that.
     */
    public  Kart beam;
    /**
     * Scratch field overwritten by buildScene and both create methods; after a create call it
     * refers to the car just returned.
     */
    Kart currentCar;
    /**
     * Rider of the last created car, set to null at the start of each create call.
     */
    public  Kart motoManCar = null;
    /**
     * Fourteen templates loaded by loadModels; null after releaseItems until loadModels runs
     * again.
     */
    public Object3D[] items;
    /**
     * Passed to every shadow Kart made in buildScene and the create methods.
     */
    public Object3D shadowPlane;
    /**
     * Rider template loaded by loadCarModels; each create call clones it.
     */
    public  Object3D motoMan;

    /**
     * Runs from getCars or getSceneRoot while their field is null. It reads groundMesh, skyMesh,
     * the eleven body and wheel templates, shadowPlane and turntable, so loadCarModels must have
     * finished first.
     */
    private  void buildScene() {
        this.sceneRoot = this.groundMesh;
        GameConfig2.world.addObject(this.sceneRoot);
        VehicleModels.sky= this.skyMesh;
        // As a child of the ground, the sky is turned along with it by the rotation below.
        this.sceneRoot.addChild(VehicleModels.sky);
        GameConfig2.world.addObject(VehicleModels.sky);
        // -1.5707964 is -π/2 radians, a quarter turn about Y; xAxis is read after it so it
        // reflects the turn, and the cars added as children later inherit it too.
        this.sceneRoot.rotateY(-1.5707964F);
        this.xAxis = this.sceneRoot.getXAxis();
        GameConfig2.world.addObject(this.sceneRoot);

        // Eleven matches the number of body and wheel templates, which the loop indexes by i.
        this.cars = new Kart[11];
        ImageDrawer.log("Main_Moto = new M_object3D[11]");

        for ( int i = 0; i < this.cars.length; i++) {
            currentCar = null;
            // Each car gets its own clones of body and wheels, so changes to one car leave the
            // templates and the other cars untouched.
            currentCar= new Kart(this.bodyModels[i].cloneObject());
            currentCar.setFrontWheel(new Kart(this.frontWheelModels[i].cloneObject()));
            currentCar.setRearWheel(new Kart(this.rearWheelModels[i].cloneObject()));
            // The wheels are registered with the car as well as set on it, and all three are then
            // added to the world, since jPCT draws only objects added to a world.
            currentCar.addWheel(currentCar.getFrontWheel());
            currentCar.addWheel(currentCar.getRearWheel());
            currentCar.setLight();
            currentCar.getRearWheel().setLight();
            currentCar.getFrontWheel().setLight();
            currentCar.getFrontWheel().addToWorld(GameConfig2.world);
            currentCar.getRearWheel().addToWorld(GameConfig2.world);
            currentCar.addToWorld(GameConfig2.world);

            // shadowPlane is created at the end of loadCarModels, so it is non-null here only if
            // loading reached that line.
            currentCar.setShadow(new Kart(this.shadowPlane, Settings.partType, "Shade"));
            currentCar.getShadow().setTexture("car3d_yinying");
            // Here the shadow is a child of the car, so it follows the car's moves, including the
            // per-index offsets below.
            currentCar.addChild(currentCar.getShadow());
            currentCar.getShadow().setTransparency(255);
            currentCar.getShadow().setLight();
            GameConfig2.world.addObject(currentCar.getShadow());
            // Rotations compose in order: 90° about X first, then 90° about Y.
            currentCar.getShadow().rotateX(MathUtil.toRadians(90.0F));
            currentCar.getShadow().rotateY(MathUtil.toRadians(90.0F));
        	
            cars[i] = currentCar;
            cars[i].reset();
            
            // Per-model offset in Y, added to the shared -2.4 below. For example, index 0 ends
            // shifted by -1.15 - 2.4 = -3.55, index 4 by 0.2 - 2.4 = -2.2, and indices 1 and 7 by
            // the shared -2.4 only.
            switch (i) {
                case 0:
                    cars[i].moveBy(0.0f, -1.15f, 0.0f);
                    break;
                case 1:
                    cars[i].moveBy(0.0f, -0.0f, 0.0f);
                    break;
                case 2:
                    cars[i].moveBy(0.0f, -0.55f, -0.0f);
                    break;
                case 3:
                    cars[i].moveBy(0.0f, -1.1f, 0.0f);
                    break;
                case 4:
                    cars[i].moveBy(0.0f, 0.2f, 0.0f);
                    break;
                case 5:
                    cars[i].moveBy(0.0f, -1.2f, 0.0f);
                    break;
                case 6:
                    cars[i].moveBy(0.0f, 0.2f, 0.0f);
                    break;
                case 7:
                    cars[i].moveBy(0.0f, -0.0f, 0.0f);
                    break;
                case 8:
                    cars[i].moveBy(0.0f, -0.3f, 0.0f);
                    break;
                case 9:
                    cars[i].moveBy(0.0f, -0.3f, 0.0f);
                    break;
                case 10:
                    cars[i].moveBy(0.0f, -0.2f, 0.0f);
                    break;
                
                   
            }
            cars[i].moveBy(0.0f, -2.4f, 0.0f);
            // The shadow already follows the car, and this adds a further -0.1 in Y to the shadow
            // alone.
            cars[i].getShadow().moveBy(0.0f, -0.1f, 0.0f);
            // As children of sceneRoot the cars inherit its quarter turn about Y.
            this.sceneRoot.addChild(cars[i]);
        }

        // The turntable mesh is wrapped in a Kart, placed at (0, 3, 2), scaled by 2.5 and left
        // hidden with transparency 10; callers reach it through getBeam.
        beam = new Kart(turntable);
        beam.setLight();
        beam.setTransparency(10);
        beam.setCulling(false);
        beam.translate(0.0f, 3.0f, 2.0f);
        beam.scale(2.5f);
        beam.addToWorld(GameConfig2.world);
        beam.setVisibility(false);
        
        ImageDrawer.log("Main_Beam.setVisibility(false)");
	}

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static VehicleModels getInstance() {
        if(instance == null) {
            instance = new VehicleModels();
        }
        return instance;
    }

    /**
     * Clearing the field lets the next loadModels call build a new drift plane.
     */
    public final void releaseDriftMark(Object3D paramObject3D)
    {
        this.driftMark = null;
    }

    /**
     * paramInt picks the body, wheels, top-speed entry and car data, so it must be 0 to 10. Every
     * visible part goes into paramWorld, and the returned car also stays in currentCar until the
     * next build.
     */
    public final Kart createPlayerCar(int paramInt, World paramWorld)
    {
        currentCar = null;
        motoManCar = null;
        // Named car plus the index, e.g. car7.
        currentCar = new Kart(bodyModels[paramInt].cloneObject(), Settings.actorType, "car" + paramInt);
        if (paramInt >= 0) {
            motoManCar = new Kart(motoMan.cloneObject(), Settings.actorType, "motoman");
            currentCar.setRider(motoManCar);
         
            currentCar.carIndex = paramInt;
            
            motoManCar.setLight();
            // Indices 0 to 3 carry a clone of items[5] as weapon, 4 to 9 items[6] and 10 items[7].
            // Index 2 uses rider mode 13 and moves the rider by (0, -0.15, -0.2), 6 moves it by
            // (0, 0.1, 0), and 8 uses (0, 0.2, 1.0) both as rider offset and as a direct move.
            switch (paramInt) {
        	case 0:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[5].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            
        	break;
        	case 1:
        	    currentCar.setRiderMode(1);
        	    currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
        	    // Car 1 alone takes one weapon level below the stored one, e.g. stored level 3
        	    // gives level 2.
        	    currentCar.setWeapon(new Kart(items[5].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel() - 1);
        	    break;
        	case 2:
        	    currentCar.setRiderMode(13);
        	    currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                motoManCar.translate(0.0f, -0.15f, -0.2f);
        	    currentCar.setWeapon(new Kart(items[5].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
        	    break;
        	case 3:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[5].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
                break;
        	case 4:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
        	break;
        	case 5:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
        	case 6:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                motoManCar.translate(0.0f, 0.1f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
        	case 7:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
        	case 8:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.2f, 1.0f);
                motoManCar.translate(0.0f, 0.2f, 1.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
        	case 9:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
        	case 10:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[7].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
        	}
            
            // A jPCT child only inherits its parent's transform and must still be added to the
            // world to be drawn, which is why each addChild here is paired with addObject.
            currentCar.addChild(currentCar.getWeapon());
            paramWorld.addObject(currentCar.getWeapon());
            // Max and target speed both take the model's top speed, while the car starts at rest.
            currentCar.setMaxSpeed(CarSpecs.topSpeeds[paramInt]);
            currentCar.setTargetSpeed(CarSpecs.topSpeeds[paramInt]);
            currentCar.setSpeed(0.0f);
            currentCar.setLight();
            paramWorld.addObject(currentCar);
            // Wheels are fresh clones for each call, tinted white and given the same name front
            // and rear.
            currentCar.setFrontWheel(new Kart(this.frontWheelModels[paramInt].cloneObject(), Settings.partType, "Dipan()"));
            currentCar.addChild(currentCar.getFrontWheel());
            currentCar.getFrontWheel().setLight();
            currentCar.getFrontWheel().setTint(new RGBColor(255, 255, 255));
            currentCar.getFrontWheel().strip();
            paramWorld.addObject(currentCar.getFrontWheel());
            currentCar.setRearWheel(new Kart(this.rearWheelModels[paramInt].cloneObject(), Settings.partType, "Dipan()"));
            currentCar.addChild(currentCar.getRearWheel());
            currentCar.getRearWheel().setLight();
            currentCar.getRearWheel().setTint(new RGBColor(255, 255, 255));
            currentCar.getFrontWheel().strip();
            paramWorld.addObject(currentCar.getRearWheel());

            // Missiles come from the items[1] template and start hidden and marked as not the
            // player's. The second missile is read back from the car, not set here, and gets the
            // same settings.
            currentCar.setMissile(new Kart(items[1].cloneObject(), Settings.actorType, Settings.missileName));
            currentCar.getMissile().isPlayer = false;
            currentCar.getMissile().setAdditionalColor(255, 255, 255);
            currentCar.getMissile().setVisibility(false);
            currentCar.getMissile().setLight();
            paramWorld.addObject(currentCar.getMissile());
            currentCar.getSecondMissile().isPlayer = false;
            currentCar.getSecondMissile().setAdditionalColor(255, 255, 255);
            currentCar.getSecondMissile().setVisibility(false);
            currentCar.getSecondMissile().setLight();
            paramWorld.addObject(currentCar.getSecondMissile());
            // shadow
            currentCar.setShadow(new Kart(shadowPlane, Settings.partType, "Shade"));
            currentCar.getShadow().setTexture("car3d_yinying");
            currentCar.getShadow().setTransparency(255);
            currentCar.getShadow().setLight();
            // Unlike in buildScene, the shadow is added to the world but never passed to addChild
            // here, and it is moved 0.61 in Y on its own.
            paramWorld.addObject(currentCar.getShadow());
            currentCar.getShadow().rotateX(MathUtil.toRadians(90.0F));
            currentCar.getShadow().rotateY(MathUtil.toRadians(90.0F));
            currentCar.getShadow().moveBy(0.0f, 0.61f, 0.0f);
            // The boost, both collision parts and the hurt effect are clones of items[0] and
            // items[2] to items[4]; each starts as a hidden child of the car.
            currentCar.setBoost(new Kart(items[0].cloneObject(), Settings.actorType, "boosts"));
            currentCar.getBoost().setVisibility(false);
            currentCar.addChild(currentCar.getBoost());
            currentCar.getBoost().setLight();
            paramWorld.addObject(currentCar.getBoost());
            currentCar.setCollLeft(new Kart(items[2].cloneObject(), Settings.partType, "CollLeft"));
            currentCar.getCollLeft().setVisibility(false);
            currentCar.addChild(currentCar.getCollLeft());
            currentCar.getCollLeft().setLight();
            paramWorld.addObject(currentCar.getCollLeft());
            currentCar.setCollRight(new Kart(items[3].cloneObject(), Settings.partType, "CollRight"));
            currentCar.getCollRight().setVisibility(false);
            currentCar.addChild(currentCar.getCollRight());
            currentCar.getCollRight().setLight();
            paramWorld.addObject(currentCar.getCollRight());
            currentCar.setHurtEffect(new Kart(items[4].cloneObject(), Settings.actorType, "hurt"));
            currentCar.addChild(currentCar.getHurtEffect());
            currentCar.getHurtEffect().setTransparency(255);
            currentCar.getHurtEffect().setVisibility(false);
            currentCar.getHurtEffect().setLight();
            paramWorld.addObject(currentCar.getHurtEffect());
            // The glow of types 4 to 7 (the shield): a shell of the car, added when it shows.
            currentCar.glowEffect = new Kart(bodyModels[paramInt].cloneObject(), Settings.effectKartId, "glow");
            // The launcher fire, from items[11], starts hidden with culling off and is moved by
            // (-0.3, -0.2, 0.5). The launcher itself, from items[10], gets no visibility call
            // here.
            currentCar.setRocketFire(new Kart(items[11].cloneObject(), Settings.partType, "rocket_launcher_fire"));
            currentCar.getRocketFire().setVisibility(false);
            currentCar.getRocketFire().setTransparency(255);
            currentCar.getRocketFire().setCulling(false);
            currentCar.getRocketFire().moveBy(-0.3f, -0.2f, 0.5f);
            currentCar.addChild(currentCar.getRocketFire());
            currentCar.getRocketFire().setLight();
            paramWorld.addObject(currentCar.getRocketFire());
            currentCar.setRocketLauncher(new Kart(items[10].cloneObject(), Settings.partType, "rocket_launcher"));
            currentCar.addChild(currentCar.getRocketLauncher());
            currentCar.getRocketLauncher().setTransparency(255);
            currentCar.getRocketLauncher().setCulling(true);
            currentCar.getRocketLauncher().setLight();
            paramWorld.addObject(currentCar.getRocketLauncher());
        }
        return currentCar;
    }
    
    /**
     * Does nothing when resChannel is null. It fills the body and wheel arrays, the rider, the
     * turntable, the ground, the sky and shadowPlane; loadModels calls it while bodyModels is
     * null, and buildScene and the create methods depend on what it sets.
     */
    public final void loadCarModels(Resources resChannel){
    	
    	if(resChannel!=null){
    		AssetManager am=null;
    		try {
    			am= resChannel.getAssets();
    			ImageDrawer.log("LoadModel_Main");
    			
    			// The arrays are assigned before any file is read, so loadModels sees bodyModels
    			// as non-null after this point even if a later read throws.
    			bodyModels=new Object3D[11];
    			//前轮
    			frontWheelModels=new Object3D[11];
    			//后轮
    			rearWheelModels=new Object3D[11];
    			ImageDrawer.log("LoadModel_MainMOTO");
    			// Each index i reads three files from models/car/moto<i>/, all textured moto<i>;
    			// for example, i = 4 reads moto4.ser and the two wheel files in models/car/moto4/.
    			for (int i = 0; i < bodyModels.length; i++) {
    				bodyModels[i] = Loader.loadSerializedObject(am.open("models/car/moto"+i+"/moto"+i+".ser"));
    				bodyModels[i].setVirtualizer(Settings.virtualizer);
    				bodyModels[i].setTexture("moto"+i);
    				// strip comes last in each chain, after compress, compile and build, since it
    				// discards data those steps work on.
    				bodyModels[i].getMesh().compress();
    				bodyModels[i].compile();
    				bodyModels[i].build();
    				bodyModels[i].strip();
    				frontWheelModels[i] = Loader.loadSerializedObject(am.open("models/car/moto"+i+"/moto"+i+"_qianlun.ser"));
    				frontWheelModels[i].setVirtualizer(Settings.virtualizer);
    				frontWheelModels[i].setTexture("moto"+i);
    				frontWheelModels[i].getMesh().compress();
    				frontWheelModels[i].compile();
    				frontWheelModels[i].build(); 
    				frontWheelModels[i].strip();
    				rearWheelModels[i] = Loader.loadSerializedObject(am.open("models/car/moto"+i+"/moto"+i+"_houlun.ser"));
    				rearWheelModels[i].setVirtualizer(Settings.virtualizer);
    				rearWheelModels[i].setTexture("moto"+i);
    				rearWheelModels[i].getMesh().compress();
    				rearWheelModels[i].compile();
    				rearWheelModels[i].build(); 
    				rearWheelModels[i].strip();
    			}
    			ImageDrawer.log("motoaLL");
    			// Every car's rider is a clone of this template; culling is off, so both sides of
    			// its faces are drawn.
    			motoMan = Loader.loadSerializedObject(am.open("models/car/motoman/motuorenwu14.ser"));
    			
    			motoMan.setVirtualizer(Settings.virtualizer);
    			motoMan.setTexture("motoman0");
    			motoMan.setCulling(false);
    			motoMan.setAdditionalColor(255,255,255);
    			motoMan.getMesh().compress();
    			motoMan.build(); 
    			motoMan.strip();
    			
    			ImageDrawer.log("MotoMan");				
    			// Becomes the beam in buildScene.
    			turntable = Loader.loadSerializedObject(am.open("models/turntable/saiche.ser"));
    			turntable.setTexture("trail37");
    			turntable.getMesh().compress();
    			turntable.build(); 
    			turntable.strip();
    			ImageDrawer.log("Beam");
    			//地面
    			groundMesh = Loader.loadSerializedObject(am.open("models/scene/atmzs_0.ser"));
    			// Ground and sky are added to the world themselves in buildScene, so these
    			// settings apply to what is drawn.
    			groundMesh.setCulling(false);
    			groundMesh.setTexture("atmzs");
    			groundMesh.getMesh().compress();
    			groundMesh.setVirtualizer(Settings.virtualizer);
    			groundMesh.build();
    			groundMesh.strip();
    			groundMesh.setAdditionalColor(255,255,255);

    			
    			skyMesh = Loader.loadSerializedObject(am.open("models/scene/atmzs_1.ser"));
    			skyMesh.setTexture("atmzsbj");
    			skyMesh.getMesh().compress();
    			skyMesh.setVirtualizer(Settings.virtualizer);
    			skyMesh.setAdditionalColor(255,255,255);
    			skyMesh.build();
    			skyMesh.strip();
    			skyMesh.setCulling(false);//设置面片的剔除方式
    			
    			// A one-quad plane at scale 3.6, the same shape loadModels makes when shadowPlane
    			// is null.
    			shadowPlane = Primitives.getPlane(1,3.6f);

			}catch (Exception e) {
			}
    	}
    
    }
    
	public Kart[] getCars() {
			// buildScene sets both cars and sceneRoot, so whichever of getCars or getSceneRoot
			// runs first builds the scene for both.
			if(cars == null) {
				buildScene();
			}
	        return cars;
	}
	
	/**
	 * Null until buildScene has run through getCars or getSceneRoot.
	 */
	public Kart getBeam() {
	        return beam;
	}
	
	public Object3D getSceneRoot() {
            if(sceneRoot== null) {
                buildScene();
            }
		return sceneRoot;
	}
	
    public final void releaseItems(Object3D[] modelInstance)
    {
        // The next loadModels call then sees items as null and reloads all fourteen item
        // templates.
        items=null;
    }
    
    public final Object3D[] getItems() {
    	return items;
    }

    /**
     * Reads filename_0.ser up to filename_(paramInt-1).ser through AssetPath, e.g. ("road", 3)
     * gives road_0.ser, road_1.ser and road_2.ser, named path0--, path1-- and path2--. A count of
     * 0 gives an empty array, and a negative count throws NegativeArraySizeException.
     */
    public final Object3D[] loadPathParts(String filename, int paramInt) {
    	pathParts = new Object3D[paramInt];
        for (int i = 0; i < pathParts.length; i++) {
            pathParts[i] = Loader.loadSerializedObject(AssetPath.open(filename+"_"+ i +".ser"));
            pathParts[i].setName("path" + i + "--");
            pathParts[i].getMesh().compress();
            pathParts[i].setVirtualizer(Settings.virtualizer);
            pathParts[i].build();
            pathParts[i].strip();
		}
        return pathParts;
	}
    
    
    /**
     * Does nothing when resChannel is null. Each group loads only while its field is null, so a
     * call after releaseItems or releaseDriftMark reloads just that group; only IOException is
     * caught here, and it is printed.
     */
    public final void loadModels(Resources resChannel) {
    	
    	if(resChannel!=null){
    		AssetManager am=null;
    		try {
    			am=resChannel.getAssets();
    			
    			// Car models load on the first call only, since loadCarModels sets bodyModels.
    			if (this.bodyModels==null) {
    				loadCarModels(resChannel);
				}
				
    			if(speedBoostModel==null){
                	// Opened through AssetPath, unlike the item files, which use the AssetManager.
                	speedBoostModel = Loader.loadSerializedObject(AssetPath.open("models/item/jiasudai.ser"));
                }
    			if(shadowPlane==null){
    				// Normally already made by loadCarModels; this covers a call where that line
    				// was not reached.
    				shadowPlane = Primitives.getPlane(1,3.6f);
    			}
                if(this.driftMark==null){
                	// In jPCT a low transparency value like 5 leaves the plane mostly see-through.
                	this.driftMark = Primitives.getPlane(1,4.0f);
                	this.driftMark.setTexture("drift_mark");
                	this.driftMark.setTransparency(5);
                }
                if (items==null) {
                	// The index is how other code picks a template: 0 boost, 1 missile, 2 and 3
                	// left and right collision parts, 4 hurt, 5 to 7 weapons, 8 clock pickup, 9
                	// dizzy, 10 and 11 launcher and its fire, 12 knock bomb, 13 landmine.
                	items=new Object3D[14];
                	//item0 喷气
                	items[0] = Loader.loadSerializedObject(am.open("models/item/penqi.ser"));
                    // Scale, moves and turns are applied to each template before build, so every
                    // clone made in the create methods starts with them.
                    items[0].scale(0.65f);
                    items[0].setTexture("penqi2");
                    items[0].setTransparency(255);
                    items[0].setCulling(true);
                    items[0].setAdditionalColor(255, 255, 255);
                    items[0].translate(0.0f, -0.55f, -0.5f);
                    items[0].build();
                    
                	//item1 导弹
                	items[1] = Loader.loadSerializedObject(am.open("models/item/daodan.ser"));
                    items[1].setTexture("DAODAN.PNG");
                    items[1].setTransparency(255);
                    items[1].setAdditionalColor(255, 255, 255);
                    // Missile clones start at this (0, -2.9, 12) offset from the car's origin.
                    items[1].translate(0.0f, -2.9f, 12.0f);
                    items[1].calcNormals();
                    items[1].calcBoundingBox();
                    items[1].build();
            	    
                	//item2 左碰撞
                    items[2] = Loader.loadSerializedObject(am.open("models/item/huohua.ser"));
                    // items[2] and items[3] load the same file and mirror each other: x offset
                    // +0.3 against -0.3, and a turn about Y of +10° against -10°.
                    items[2].setTexture("HUOHUA.PNG");
                    items[2].scale(0.15384616f);
                    items[2].setTransparency(255);
                    items[2].setAdditionalColor(255, 255, 255);
                    items[2].setTransparencyMode(1);
                    items[2].translate(0.3f, 3.0f, -4.0f);
                    items[2].rotateY(MathUtil.toRadians(10.0f));
                    items[2].setCulling(false);
                    items[2].calcNormals();
                    items[2].calcBoundingBox();
                    items[2].build();
                    
                 	//item3 右碰撞
                    items[3] = Loader.loadSerializedObject(am.open("models/item/huohua.ser"));
                    items[3].setTexture("HUOHUA.PNG");
                    items[3].scale(0.15384616f);
                    items[3].setTransparency(255);
                    items[3].setAdditionalColor(255, 255, 255);
                    items[3].setTransparencyMode(1);
                    items[3].translate(-0.3f, 3.0f, -4.0f);
                    items[3].rotateY(MathUtil.toRadians(-10.0f));
                    items[3].setCulling(false);
                    items[3].calcNormals();
                    items[3].calcBoundingBox();
                    items[3].build();
                    
                    //item4 碰撞
                    items[4] = Loader.loadSerializedObject(am.open("models/item/bomb_test.ser"));
                    // Turned 180° about X in the template itself, so every hurt clone starts
                    // flipped.
                    items[4].setTexture("car_bomb0");
                    items[4].scale(0.6666667f);
                    items[4].translate(0.0f, -1.5f, 2.0f);
                    items[4].setTransparency(255);
                    items[4].setAdditionalColor(255, 255, 255);
                    items[4].rotateX(MathUtil.toRadians(180.0f));
                    items[4].setCulling(false);
                    items[4].build();
                    
                    //item5 啤酒瓶
                    items[5] = Loader.loadSerializedObject(am.open("models/item/beer_bottle.ser"));
                    items[5].setTexture("beer_bottle");
                    // Weapon templates: the bottle is scaled by 4, and the bat and the grenade
                    // below by 2, before any clone is made.
                    items[5].scale(4.0f);
                    items[5].setTransparency(255);
                    items[5].setAdditionalColor(255, 255, 255);
                    items[5].build();
                    
                  //item6 bat
                    items[6] = Loader.loadSerializedObject(am.open("models/item/bat.ser"));
                    items[6].setTexture("bat");
                    items[6].scale(2.0f);
                    items[6].setTransparency(255);
                    items[6].setAdditionalColor(255, 255, 255);
                    items[6].build();
                                
                  //item7 手榴弹
                    
                    items[7] = Loader.loadSerializedObject(am.open("models/item/grenade.ser"));
                    items[7].setTexture("grenade");
                    items[7].scale(2.0f);
                    items[7].setTransparency(255);
                    items[7].setAdditionalColor(255, 255, 255);
                    items[7].build();
                    
                  //item8 闹钟
                    items[8] = Loader.loadSerializedObject(am.open("models/item/naozhong03.ser"));
                    // The pickup that refresh places; unlike most items it gets no transparency or
                    // scale call.
                    items[8].setTexture("zt_r");
                   
                    items[8].setAdditionalColor(255, 255, 255);
                    items[8].setCulling(false);
                    items[8].build();
                    GameConfig2.logLoaded("naozhongmd2");
                    
                  //item9 眩晕
                    items[9] = Loader.loadSerializedObject(am.open("models/item/dizzy.ser"));
                    // Scaled by 3 here, and createSimpleCar's dizzy clones keep that size.
                    items[9].scale(3.0f);
                    items[9].setTexture("dizzy");
                    items[9].setTransparency(255);
                    items[9].setCulling(false);
                    items[9].setAdditionalColor(255, 255, 255);
                    items[9].build();
                    GameConfig2.logLoaded("dizzy.ser");
                    
                    // rocket launcher
                    items[10] = Loader.loadSerializedObject(am.open("models/item/huojiantong.ser"));
                    // items[10] and items[11] are the launcher and its fire, used only by
                    // createPlayerCar.
                    items[10].setTexture("huojt");
                    items[10].setTransparency(255);
                    items[10].setCulling(false);
                    items[10].setAdditionalColor(255, 255, 255);
                    items[10].build();
                    GameConfig2.logLoaded("huojiantong");
                    
                    // rocket launcher fire
                    items[11] = Loader.loadSerializedObject(am.open("models/item/huojiantonfire.ser"));
                    items[11].setTexture("rocket_launcher_fire");
                    items[11].setTransparency(255);
                    items[11].setCulling(true);
                    items[11].setAdditionalColor(255, 255, 255);
                    items[11].build();
                    GameConfig2.logLoaded("huojiantonfire");
                    
                    //baozha
                    items[12] = Loader.loadSerializedObject(am.open("models/item/baozha.ser"));
                    // Knock bomb template, used only by createSimpleCar.
                    items[12].setTexture("knock_bomb");
                    items[12].scale(0.7f);
                    items[12].setTransparency(255);
                    items[12].setCulling(true);
                    items[12].setAdditionalColor(255, 255, 255);
                    items[12].build();
                    
                    // landmine
                    items[13] = Loader.load3DS(am.open("models/item/dl.3ds"), 1.0f)[0];
                    // load3DS returns an array of objects, and only the first is kept.
                    items[13].setTexture("landmine");
                    items[13].setTransparency(255);
                    items[13].setCulling(true);
                    items[13].setAdditionalColor(255, 255, 255);
                    items[13].build();
                    GameConfig2.logLoaded("baozha.SER");
                    
                    // Second pass over all fourteen slots: names them Item0 to Item13, then
                    // compresses, rebuilds and strips each one; the null check skips any slot left
                    // empty.
                    for (int i = 0; i < items.length; i++) {
                		if(items[i]!=null){
                			items[i].setName("Item"+i);
                			items[i].getMesh().compress();
                			items[i].build();
                			items[i].strip();
                		}
                	}		
				}
    	
    			// Frees the loader's cache and compacts memory, which happens even when this call
    			// loaded nothing new.
    			Loader.clearCache();
    			
    			MemoryHelper.compact();
			}catch (IOException e) {
				e.printStackTrace();
			}
    	}
    	
	}
   
    /** Sets one alarm-clock pickup (items[8]) that adds time, at a random node of the race's track. */
    public final void refresh() {
        // Keeps the clock at least 50 nodes from either end of the path, so nodeCount must exceed
        // 100 for the lower bound to stay below the upper one.
        int node = MathUtil.randomInt(50, wayPointReader.nodeCount - 50);
        Object3D clock = new Object3D(items[8]);
        // The name counts up with the effect manager's list, e.g. clock4 when four items are
        // already listed.
        clock.setName("clock" + RaceScene.effectManager.items.size());
        // Placed at the world point the chosen node gives for offsets 0 and 0.
        clock.translate(wayPointReader.get(node).toWorld(0.0f, 0.0f));
        RaceScene.world.addObject(clock);
        // Registered with the effect manager as kind 9 alongside the other race items.
        RaceScene.effectManager.items.add(new ItemModel(clock, 9));
    }

    /**
     * Null after releaseDriftMark until loadModels runs again.
     */
    public final Object3D getDriftMark() {
        return driftMark;
    }
    
    /**
     * Uses the same rider, weapon, speed, wheel, shadow, boost and hurt setup as createPlayerCar,
     * without missiles, collision parts, glow or rocket parts, but with a dizzy effect and a knock
     * bomb added.
     */
    public final Kart createSimpleCar(int paramInt, World paramWorld)
    {
        currentCar = null;
        motoManCar = null;
        
        currentCar = new Kart(bodyModels[paramInt].cloneObject(), Settings.actorType, "car" + paramInt);
        if (paramInt >= 0) {
            motoManCar = new Kart(motoMan.cloneObject(), Settings.actorType, "motoman");
            currentCar.setRider(motoManCar);
        
            currentCar.carIndex = paramInt;
            
            motoManCar.setLight();
            switch (paramInt) {
        	case 0:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[5].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            
        	break;
        	case 1:
        	    currentCar.setRiderMode(1);
        	    currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
        	    // As in createPlayerCar, car 1 takes one weapon level below the stored one.
        	    currentCar.setWeapon(new Kart(items[5].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel() - 1);
        	    break;
            case 2:
                currentCar.setRiderMode(13);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                motoManCar.translate(0.0f, -0.15f, -0.2f);
                currentCar.setWeapon(new Kart(items[5].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
                break;
            case 3:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[5].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
                break;
            case 4:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
        	break;
            case 5:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
            case 6:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                motoManCar.translate(0.0f, 0.1f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
            case 7:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
            case 8:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.2f, 1.0f);
                motoManCar.translate(0.0f, 0.2f, 1.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
            case 9:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[6].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
            case 10:
                currentCar.setRiderMode(1);
                currentCar.setRiderOffset(0.0f, 0.0f, 0.0f);
                currentCar.setWeapon(new Kart(items[7].cloneObject(), Settings.weaponType, Settings.weaponName), CarDataManager.getInstance().getCarData(paramInt).getWeaponLevel());
            	break;
        	}
            
            currentCar.addChild(currentCar.getWeapon());
            paramWorld.addObject(currentCar.getWeapon());
            currentCar.setMaxSpeed(CarSpecs.topSpeeds[paramInt]);
            currentCar.setTargetSpeed(CarSpecs.topSpeeds[paramInt]);
            currentCar.setSpeed(0.0f);
            currentCar.setLight();
            paramWorld.addObject(currentCar);
            currentCar.setFrontWheel(new Kart(this.frontWheelModels[paramInt].cloneObject(), Settings.partType, "Dipan()"));
            currentCar.addChild(currentCar.getFrontWheel());
            currentCar.getFrontWheel().setLight();
            currentCar.getFrontWheel().setTint(new RGBColor(255, 255, 255));
            currentCar.getFrontWheel().strip();
            paramWorld.addObject(currentCar.getFrontWheel());
            currentCar.setRearWheel(new Kart(this.rearWheelModels[paramInt].cloneObject(), Settings.partType, "Dipan()"));
            currentCar.addChild(currentCar.getRearWheel());
            currentCar.getRearWheel().setLight();
            currentCar.getRearWheel().setTint(new RGBColor(255, 255, 255));
            currentCar.getFrontWheel().strip();
            paramWorld.addObject(currentCar.getRearWheel());
            // shadow
            currentCar.setShadow(new Kart(shadowPlane, Settings.partType, "Shade"));
            currentCar.getShadow().setTexture("car3d_yinying");
            currentCar.getShadow().setTransparency(255);
            currentCar.getShadow().setLight();
            paramWorld.addObject(currentCar.getShadow());
            currentCar.getShadow().rotateX(MathUtil.toRadians(90.0F));
            currentCar.getShadow().rotateY(MathUtil.toRadians(90.0F));
            currentCar.getShadow().moveBy(0.0f, 0.61f, 0.0f);
            currentCar.setBoost(new Kart(items[0].cloneObject(), Settings.actorType, "boosts"));
            currentCar.getBoost().setVisibility(false);
            currentCar.addChild(currentCar.getBoost());
            currentCar.getBoost().setLight();
            paramWorld.addObject(currentCar.getBoost());
       
            currentCar.setHurtEffect(new Kart(items[4].cloneObject(), Settings.actorType, "hurt"));
            currentCar.addChild(currentCar.getHurtEffect());
            currentCar.getHurtEffect().setTransparency(255);
            currentCar.getHurtEffect().setVisibility(false);
            currentCar.getHurtEffect().setLight();
            paramWorld.addObject(currentCar.getHurtEffect());
            
            
            // The dizzy effect from items[9] and the knock bomb from items[12] both start hidden;
            // the knock bomb is also moved -0.5 in Y and drawn with culling off.
            currentCar.setDizzyEffect(new Kart(items[9].cloneObject(), Settings.actorType, "hurtDizzy"));
            currentCar.addChild(currentCar.getDizzyEffect());
            currentCar.getDizzyEffect().setTransparency(255);
            currentCar.getDizzyEffect().setVisibility(false);
            currentCar.getDizzyEffect().setLight();
            paramWorld.addObject(currentCar.getDizzyEffect());
            
            currentCar.setKnockBomb(new Kart(items[12].cloneObject(), Settings.partType, "knock_bomb"));
            currentCar.getKnockBomb().setVisibility(false);
            currentCar.getKnockBomb().setTransparency(255);
            currentCar.getKnockBomb().setCulling(false);
            currentCar.getKnockBomb().moveBy(0.0f, -0.5f, 0.0f);
            currentCar.getKnockBomb().setLight();
           
            paramWorld.addObject(currentCar.getKnockBomb());
            
        }
        // Set outside the index check, so every car this method returns is flagged as a simple
        // model.
        currentCar.simpleModel=true;
        return currentCar;
    }
    

}
