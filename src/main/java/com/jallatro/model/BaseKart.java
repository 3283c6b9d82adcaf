/*
 * Most members either store a race value in a private field or forward straight to a Kart accessor
 * through kart(). So the descriptive names here (rider, missile, boost flame, sparks) are other
 * names for Kart's own slots. A boost lives in two Kart values, effect A and its target.
 * setTargetSpeed makes them equal, and getThrottle turns their ratio into the factor getMaxSpeed
 * applies while the flame's start time still lies after RaceScene.now. Several Kart slots sit
 * behind more than one name here (velocity and energy, anim time, lap total), so writing through
 * one name changes what the others read.
 */
package com.jallatro.model;

import com.jallatro.race.RaceScene;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * The car and rider half of a kart. It holds the parts VehicleModels attaches (kept in the Kart
 * fields that Kart reads them back from), the race-setup values, and the per-frame state the race
 * loop keeps on each kart. Speeds are in track units per frame; a kart's boost or pad multiplies
 * its top speed by its effect factor while its flame burns.
 */
public abstract class BaseKart extends Object3D {
    /** A normal boost pad was hit: the landmine explosion no longer shows. */
    public static boolean boostHit = false;
    /** The shared scene models are loaded. */
    public static boolean loadFlag = false;

    // ---- per-frame state the race keeps on a kart
    public float tilt;
    public float roll;
    public float steer;
    public int pendingDrift;
    public int stepsLeft;
    public float baseline;
    public float attackPower;
    public int stateTimer;
    public int hitEvent;
    public int spinRate = 1;
    public float tiltAngle;
    public boolean falling;
    public boolean exploded;
    public float burnout;
    public boolean ghost;
    public int effectTimer;
    public int wheelState;
    public float boost = 1.5f;
    public long nextToggleTime;
    public long recoverTime;
    public long delayEnd = -1L;
    public long slowUntil = -1L;
    public boolean hitMark;
    public int hitMarkTimer;
    public boolean bossKill;
    public boolean available = true;
    public boolean lockOn;
    public Object chaseDirection;
    public Object3D chaseTarget;
    public boolean wheelie;
    public int level;
    public int carType;
    public int unlockLevel;
    public int carLevel;
    public int carIndex;
    public boolean aiControlled;
    public boolean simpleModel;
    public float startDistance;
    public float startLane;

    // ---- race-setup values
    private float maxSpeed = 1f;
    /**
     * Only setBaseAcceleration writes this. The acceleration Kart uses is the separate effect C,
     * set by setAcceleration.
     */
    private float baseAcceleration;
    private float grip = 1f;
    private float roadWidth = 8f;
    private float speedLimit;
    private int startDelay;
    private int aiLevel;
    private int shieldLevel;
    private int itemSlots;
    private int maxItems;
    private int itemStock;
    private long boostInterval;
    private long shieldInterval;
    private long itemInterval;
    /**
     * Starts at 1. setDifficulty replaces it and derives maxHealth from it at the same time.
     */
    private float difficulty = 1f;
    private float primaryOffset;
    private float secondaryOffset;
    private int laneIndex;
    private int rowIndex;
    private int speedGrade;
    private int handlingGrade;
    /**
     * A boss's current health. getHealth and getSpeedX both read it, and setHealth and setSpeedX
     * both write it.
     */
    private float health;
    /**
     * Only setDifficulty sets it, to ten times the difficulty. getSpeedY reads it as the HUD bar's
     * full length.
     */
    private float maxHealth;
    private boolean lighting;
    /**
     * Kept in this class rather than in a Kart slot. Only setWeapon writes it and only getWeapon
     * reads it.
     */
    private Kart weapon;
    private EffectLayer effectLayer;
    private SpeedEffect speedEffect;
    private Kart victim;
    private Kart target;

    /**
     * Hands the model to the Object3D constructor that takes another Object3D. Nothing else is set
     * up here, so parts and speeds come from the setters afterwards.
     */
    protected BaseKart(Object3D model) {
        super(model);
    }

    /**
     * Every forwarding accessor casts through here, so a subclass that is not a Kart fails with
     * ClassCastException on its first forwarded call.
     */
    private Kart kart() {
        return (Kart) this;
    }

    /** The shared state of every kart back to its start: a new race's karts start fresh. */
    public static void resetShared() {
        // Both flags are static and shared by every kart, so one call clears them for the whole
        // field.
        boostHit = false;
        Kart.jumpPending = false;
    }

    public void addPartsTo(World world) {
    }

    // ---- parts built by VehicleModels, stored where Kart reads them

    /** The rider sits on the car: a child of it, animated as its shadow kart. */
    public void setRider(Kart rider) {
        // Registering the rider as the shadow kart is what lets getAnimator wrap it later.
        // addChild then ties its transform to the car's.
        kart().setShadowKart(rider);
        addChild(rider);
    }

    /** The rider's base animation state. */
    public void setRiderMode(int mode) {
        kart().setStateCode(mode);
    }

    /** Where the rider rests on the car. */
    public void setRiderOffset(float x, float y, float z) {
        kart().setCoords(x, y, z);
    }

    /** The rider's weapon, and the level (1 to 5) its hits land with. */
    public void setWeapon(Kart w, int weaponLevel) {
        weapon = w;
        // The current guard kart is stored again with weaponLevel as the second argument, so a
        // second missile set by setMissile stays in that slot.
        kart().setGuard(kart().getGuardKart(), weaponLevel);
        // attackPower and baseline start equal, at five per level: level 3 gives 15, and level 5
        // gives 25.
        attackPower = weaponLevel * 5f;
        baseline = attackPower;
    }

    public Kart getWeapon() {
        return weapon;
    }

    public void setFrontWheel(Kart wheel) {
        kart().setWheelLeft(wheel);
    }

    public Kart getFrontWheel() {
        return kart().getWheelLeft();
    }

    public void setRearWheel(Kart wheel) {
        kart().setWheelRight(wheel);
    }

    public Kart getRearWheel() {
        return kart().getWheelRight();
    }

    public void addWheel(Kart wheel) {
        addChild(wheel);
    }

    /** The missile that runs along the track, and a second one that homes in on a target. */
    public void setMissile(Kart missile) {
        kart().setRival(missile);
        // The second missile is a new Kart around a clone of the first missile's object, with the
        // same kartId and name.
        Kart second = new Kart(missile.cloneObject(), missile.kartId, missile.getName());
        // Stored as the guard kart, keeping the current guard time, where getSecondMissile reads
        // it back. setWeapon also writes this slot's second argument, so the order of the two
        // calls matters.
        kart().setGuard(second, kart().getGuardTime());
    }

    public Kart getMissile() {
        return kart().getRival();
    }

    public Kart getSecondMissile() {
        return kart().getGuardKart();
    }

    /** The boost flame. */
    public void setBoost(Kart flame) {
        kart().setFlashKart(flame);
    }

    public Kart getBoost() {
        return kart().getFlashKart();
    }

    public void setCollLeft(Kart sparks) {
        kart().setPrevKart(sparks);
    }

    public Kart getCollLeft() {
        return kart().getPrevKart();
    }

    public void setCollRight(Kart sparks) {
        kart().setNextKart(sparks);
    }

    public Kart getCollRight() {
        return kart().getNextKart();
    }

    /** The bomb that sticks to the kart when it is hit. */
    public void setHurtEffect(Kart bomb) {
        kart().setFrontWheelie(bomb);
    }

    public Kart getHurtEffect() {
        return kart().getGuard();
    }

    public void setRocketLauncher(Kart launcher) {
        kart().setSmokeEffect(launcher);
    }

    public Kart getRocketLauncher() {
        return kart().getSmokeEffect();
    }

    public void setRocketFire(Kart fire) {
        kart().setSparkEffect(fire);
    }

    public Kart getRocketFire() {
        return kart().getSparkEffect();
    }

    public void setDizzyEffect(Kart dizzy) {
        kart().setSkid(dizzy);
    }

    public Kart getDizzyEffect() {
        return kart().getSkidEffect();
    }

    public void setKnockBomb(Kart explosion) {
        kart().setFlashEffect(explosion);
    }

    public Kart getKnockBomb() {
        return kart().getFlashEffect();
    }

    /** The effect a landmine sets off on the kart. */
    public Kart getEffect() {
        return kart().getGuard();
    }

    public void setLight() {
        lighting = true;
    }

    public void moveBy(float x, float y, float z) {
        translate(x, y, z);
    }

    // ---- speeds

    /** The speed the kart runs at unboosted; its effect factors scale it. */
    public void setTargetSpeed(float speed) {
        // Writing the target and the current value together makes their ratio 1. getThrottle then
        // reads 1 until effect A changes.
        kart().setEffectTargetA(speed);
        kart().setEffectA(speed);
    }

    public void setMaxSpeed(float speed) {
        maxSpeed = speed;
        // Also resets the target speed, so setting a new maximum cancels any factor getThrottle
        // was reporting.
        setTargetSpeed(speed);
    }

    /** The top speed, raised by the effect factor while a boost or a pad's flame burns. */
    public float getMaxSpeed() {
        // Example: maxSpeed 1.2, with effect A at 1.75 times its target and the flame burning,
        // gives 2.1. Once the flame's time has passed, it gives 1.2.
        return maxSpeed * getThrottle();
    }

    /** 1, or the effect factor (1.5, 1.75) while the flame of a boost, pad or hit burns. */
    public float getThrottle() {
        Kart flame = kart().getFlashKart();
        float target = kart().getEffectTargetA();
        // The flame's start time works as its end time: the factor applies only while that time is
        // still after RaceScene.now. A missing flame counts as not burning.
        boolean burning = flame != null && flame.getStartTime() > RaceScene.now;
        // A target of zero or less falls back to 1 instead of being divided by. Example: target
        // 1.2 with effect A 1.8 gives 1.5.
        return burning && target > 0f ? kart().getEffectA() / target : 1f;
    }

    /** The speed the kart returns to when a slowdown ends. */
    public float getScaleA() {
        // Unlike getMaxSpeed, this applies no throttle factor.
        return maxSpeed;
    }

    public float getBaseEffect() {
        return kart().getEffectTargetA();
    }

    public void setStartSpeed(float speed) {
        kart().setSpeed(speed);
    }

    public void limitSpeed(float max) {
        // Only ever lowers the speed. A kart at or under max is left as it is.
        if (kart().getSpeed() > max) {
            kart().setSpeed(max);
        }
    }

    public void setAcceleration(float acceleration) {
        // Effect C also backs getAcceleration for projectiles. setBaseAcceleration does not touch
        // it.
        kart().setEffectC(acceleration);
    }

    /** A kart's acceleration; a projectile's too. */
    public float getAcceleration() {
        return kart().getEffectC();
    }

    public void setBaseAcceleration(float acceleration) {
        baseAcceleration = acceleration;
    }

    public void setGrip(float grip) {
        this.grip = grip;
    }

    public void setRoadWidth(float width) {
        roadWidth = width;
    }

    public float getRoadWidth() {
        return roadWidth;
    }

    public void setSpeedLimit(float limit) {
        speedLimit = limit;
    }

    public float getSpeedLimit() {
        return speedLimit;
    }

    // ---- projectiles

    public float getVelocity() {
        // Effect B also backs getEnergy and setEnergy, so a projectile's velocity and a kart's
        // energy are one stored value.
        return kart().getEffectB();
    }

    public void setVelocity(float velocity) {
        kart().setEffectB(velocity);
    }

    public float getMaxVelocity() {
        // This is effect A, the same slot that setTargetSpeed and setMaxSpeed write.
        return kart().getEffectA();
    }

    /** Runs along the track at the projectile's velocity, or at the target when it has one. */
    public void chase(Object direction, Object3D target) {
        if (target != null) {
            // Normalising makes each call move exactly getVelocity units toward the target's
            // centre, whatever the distance. Example: velocity 2, with the target 10 units away
            // along x, moves the kart 2 along x.
            SimpleVector step = target.getTransformedCenter().calcSub(getTransformedCenter()).normalize();
            step.scalarMul(getVelocity());
            translate(step);
        } else if (kart().track != null) {
            kart().moveWithCollision(getVelocity(), kart().lateralOffset);
        }
    }

    // ---- race-setup values

    public void setInvincibleTime(int ms) {
        // Kart's lap total also backs getEffectDuration and getEffectLength.
        kart().setLapTotal(ms);
    }

    public void setStartDelay(int ms) {
        startDelay = ms;
    }

    public void setRecoverTime(int ms) {
        // The value is kept both in this class and in Kart's lap count.
        recoverTime = ms;
        kart().setLapCount(ms);
    }

    public void setAiLevel(int level) {
        aiLevel = level;
    }

    public void setBoostLevel(int level) {
        kart().boostLevel = level;
    }

    public void setShieldLevel(int level) {
        shieldLevel = level;
    }

    public void setItemSlots(int slots) {
        itemSlots = slots;
    }

    public void setMaxItems(int max) {
        maxItems = max;
    }

    public void setItemStock(int stock) {
        itemStock = stock;
    }

    /**
     * The Long is unboxed, so a null argument throws NullPointerException. The two interval
     * setters below behave the same way.
     */
    public void setBoostInterval(Long ms) {
        boostInterval = ms;
    }

    public void setShieldInterval(Long ms) {
        shieldInterval = ms;
    }

    public void setItemInterval(Long ms) {
        itemInterval = ms;
    }

    /** How hard the kart drives; a boss's health grows with it. */
    public void setDifficulty(float difficulty) {
        this.difficulty = difficulty;
        // Health refills to the new maximum, so calling this mid-race heals fully. Example:
        // difficulty 2.5 gives 25 of 25.
        maxHealth = difficulty * 10f;
        health = maxHealth;
    }

    public void setPrimaryOffset(float offset) {
        primaryOffset = offset;
    }

    public void setSecondaryOffset(float offset) {
        secondaryOffset = offset;
    }

    public void setLaneIndex(int lane) {
        laneIndex = lane;
    }

    public void setRowIndex(int row) {
        rowIndex = row;
    }

    public void setSpeedGrade(int grade) {
        speedGrade = grade;
    }

    public void setHandlingGrade(int grade) {
        handlingGrade = grade;
    }

    public void setEffectLayer(EffectLayer layer) {
        effectLayer = layer;
    }

    public void setSpeedEffect(SpeedEffect effect) {
        speedEffect = effect;
    }

    /** Back to the race start's lane, with no start run left. */
    public void resetAi() {
        startDistance = 0f;
        startLane = 0f;
    }

    // ---- health (a boss's; the HUD bar shows speedX of speedY)

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public float getSpeedX() {
        // speedX and health are one field under two names, just as speedY and maxHealth are.
        return health;
    }

    public void setSpeedX(float health) {
        this.health = health;
    }

    public float getSpeedY() {
        return maxHealth;
    }

    // ---- timing, animation and placement

    public Long getEndTime() {
        // Reads this kart's own start time. getThrottle and hasActiveEffect read the flame's start
        // time instead.
        return kart().getStartTime();
    }

    public void setEndTime(Long time) {
        kart().setStartTime(time);
    }

    public void setProgress(float t) {
        // setProgress and setAlpha both write the same anim time, so the later call wins.
        kart().setAnimTime(t);
    }

    public void setAlpha(float t) {
        kart().setAnimTime(t);
    }

    /** Plays a sequence; true on the frame it ends. */
    public boolean advance(float delta, int frameRate, int sequence) {
        // The two advance overloads are told apart by argument types: (float, int, int) plays a
        // sequence, and (float, float) moves along the track.
        return kart().animateEffect(delta, frameRate, sequence);
    }

    /** Drives on along the track. */
    public void advance(float speed, float lateral) {
        kart().move(speed, lateral);
    }

    public boolean animate(float delta, int frames, int loops) {
        // An int third argument selects this overload and a float selects the fade below. A
        // literal such as 2 picks this one.
        return kart().animateTimed(delta, frames, loops);
    }

    public boolean animate(float delta, int frameRate, float offset) {
        return kart().animateFade2(delta, frameRate, offset);
    }

    public void shake(float x, float y, float z) {
        // translate adds to the current position, as placeAt and moveBy also do. Only moveTo
        // clears the position first.
        translate(x, y, z);
    }

    public void placeAt(SimpleVector position) {
        translate(position);
    }

    public void moveTo(float x, float y, float z) {
        // Clearing first makes the position absolute, so calling moveTo twice with the same values
        // leaves the kart at the same place.
        clearTranslation();
        translate(x, y, z);
    }

    /** The shadow plane under the kart. */
    public Kart getShadowRef() {
        return kart().getShadow();
    }

    /** The rider's animation, whose speed is its pose time. */
    public Animator getAnimator() {
        // A new Animator wraps whichever rider is the shadow kart at the time of this call. An
        // Animator made before a later setRider keeps the old rider.
        return new Animator(kart().getShadowKart());
    }

    /** Sets a rider's pose time. */
    public static final class Animator {
        private final Kart rider;

        Animator(Kart rider) {
            this.rider = rider;
        }

        public void setSpeed(float t) {
            // The pose time goes straight to the rider's anim time.
            rider.setAnimTime(t);
        }
    }

    public int getAnimState() {
        return kart().getState();
    }

    public void setAnimState(int state) {
        kart().setState(state);
    }

    public void changeState(int state) {
        // Has the same effect as setAnimState.
        kart().setState(state);
    }

    public void updateTransform() {
        kart().updateTransform(false);
    }

    /** An eliminated kart leaves the race. */
    public void setEnabled(boolean enabled) {
        // Sets Kart's active flag and the visibility together, so a disabled kart is both inactive
        // and hidden, and re-enabling restores both.
        kart().active = enabled;
        setVisibility(enabled);
    }

    /** A boost or a pad's flame is burning. */
    public boolean hasActiveEffect() {
        Kart flame = kart().getFlashKart();
        // The same test as getThrottle's burning check, without its target guard.
        return flame != null && flame.getStartTime() > RaceScene.now;
    }

    public float getEnergy() {
        return kart().getEffectB();
    }

    public void setEnergy(float energy) {
        kart().setEffectB(energy);
    }

    public int getEffectType() {
        return kart().effectType;
    }

    public int getEffectDuration() {
        return kart().getLapTotal();
    }

    public Long getEffectLength() {
        // Boxes the lap total into a Long on each call. getEffectDuration returns the same value
        // as an int.
        return Long.valueOf(kart().getLapTotal());
    }

    public void setEffectEndTime(Long time) {
        // Writes the flame's start time, the value that getThrottle and hasActiveEffect compare
        // with RaceScene.now. Unlike them, this call does not allow for a missing flame, so
        // setBoost must have supplied one first.
        kart().getFlashKart().setStartTime(time);
    }

    /** An item the player is given: its effect for the milliseconds. */
    public void applyItem(int type, int ms) {
        kart().triggerEffect(type, ms);
    }

    public void spin(float delta, int frames, int loops) {
        // Plays the same timed animation as animate's int form, but drops whether it ended.
        kart().animateTimed(delta, frames, loops);
    }

    // ---- the links clearLinks drops

    public void setLeader(Kart k) {
        kart().linkA = k;
    }

    public void setAttachedObject(Kart k) {
        kart().linkB = k;
    }

    public void setHitEffect(Kart k) {
        kart().linkC = k;
    }

    public void setFollower(Kart k) {
        kart().linkD = k;
    }

    public void setAttacker(Kart k) {
        kart().linkE = k;
    }

    public void setTrailEffect(Kart k) {
        kart().linkF = k;
    }

    public void setMarkerObject(Kart k) {
        kart().linkG = k;
    }

    /**
     * Unlike the link setters above, this setter and setTarget keep the kart in this class's own
     * fields rather than in Kart.
     */
    public void setVictim(Kart k) {
        victim = k;
    }

    public void setTarget(Kart k) {
        target = k;
    }
}
