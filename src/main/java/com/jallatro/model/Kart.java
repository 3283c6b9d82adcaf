/*
 * Moves a kart along a TrackPath, turns that motion into a jPCT pose each frame, and runs the
 * kart's timed effects, jumps, tricks and launches. move (player-style) and moveWithCollision
 * (lane-wandering and launched karts) advance trackIndex and trackOffset, clamp lateralOffset
 * inside the track's half width, and derive position, yaw and pitch from the current TrackNode.
 * Both then call updateTransform, which handles track-specific jumps, smooths the angles and
 * rebuilds rotation and translation. For the player it also eases a 4-float camera pose toward a
 * keyframe and hands it to MathUtil.followCamera. triggerEffect and setState change speed
 * multipliers, tints and child effect objects, and share state through RaceScene statics. track
 * and position must be set through reset or placeAt before the first update.
 */
package com.jallatro.model;

import android.util.Log;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.data.RandomSource;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.effect.EffectSprite;
import com.jallatro.race.GameConfig;
import com.jallatro.game.GameFlags;
import com.jallatro.game.ItemConfig;
import com.jallatro.race.RaceScene;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TrackNode;
import com.jallatro.tools.TrackPath;

import java.util.ArrayList;
import java.util.Random;

public final class Kart extends BaseKart {
    /**
     * Shared by every kart; cleared when any kart finishes a jump in updateTransform.
     */
    public static boolean jumpPending = false;
    /**
     * Launch lap tags stored by launch and launchSide. A launched kart tagged LAUNCH_DEFAULT earns
     * the player one coin when it leaves the screen in moveWithCollision.
     */
    public static int LAUNCH_DEFAULT = 0;
    public static int LAUNCH_MID = 1;
    public static int LAUNCH_END = 2;
    /**
     * Heading relative to the current node's heading, in radians. move feeds its cosine and sine
     * into forward and sideways motion. Each node rollover subtracts the heading change so the
     * kart's world direction stays continuous.
     */
    public float steerAngle;
    /**
     * Set for one move call when the kart hits a track edge while on the ground.
     */
    public boolean crossedLine;
    public SimpleVector trackDirection;
    public EffectSprite smokeLeft;
    public EffectSprite smokeRight;
    public EffectSprite sparkLeft;
    public EffectSprite sparkRight;
    int section;
    /**
     * Roll applied with rotateZ. steer moves it opposite to the steer delta, clamped to
     * ±maxSteerAngle.
     */
    public float wheelYaw;
    public boolean isPlayer;
    int hitFlag;
    int stepCount;
    int itemLimit;
    int settled;
    int slot;
    int timeout;
    int lapCount;
    int lapTotal;
    int boostLevel;
    int itemCount;
    public float wheelSpin;
    int effectType;
    public long nextCheckTime;
    private Kart shadowKart;
    KartListener listener;
    private int stateCode;
    private int currentState;
    private float prevYaw;
    private float prevPitch;
    private float steerSmooth;
    private float yawBase;
    private float climbSpeed;
    private float jumpTargetHeight;
    private boolean jumpStarted;
    private float landDist;
    private float startY;
    private float startProgress;
    private float spinAngle;
    private int levelBoost;
    private float spinTarget;
    private boolean jumpBoostReady;
    private boolean jumpLanding;
    private float lapEdge;
    protected float yaw;
    protected float pitch;
    public float renderYaw;
    public float renderPitch;
    public SimpleVector position;
    public boolean jumping;
    public float jumpY;
    public float jumpScale;
    /**
     * World position used by respawn to place shadowKart.
     */
    private float[] coords = new float[]{ 0f, 0f, 0f };
    public boolean marked = false;
    public int count = 0;
    public boolean hideFlag = false;
    public boolean animationDone = false;
    public int variant = 0;
    public Long duration = 3000L;
    public float speedFactor = 1.0F;
    public Long lastTime = 0L;
    public Long endTime = -1L;
    boolean needsInit = true;
    /**
     * Reused each frame to cancel the current translation without allocating a new vector.
     */
    private SimpleVector translationBuffer = new SimpleVector(0f, 0f, 0f);
    public float phase = 0f;
    public int laps = 0;
    /**
     * Per-frame increase of climbSpeed during a jump: fastRate for the player, slowRate for other
     * karts.
     */
    private float slowRate = 0.015F;
    private float fastRate = 0.03F;
    /**
     * Camera pose passed to MathUtil.followCamera. For the player it moves 9% of the way toward
     * targetQuat on each updateTransform.
     */
    public float[] quatCur = new float[4];
    public float[] targetQuat = new float[4];
    /**
     * Camera target rows. Row 0 is the default and reset pose; row 1 is used by effect type 2; row
     * 2 by jump start and type 1; row 3 by sliding in control mode 1; row 4 by types 0 and 3; row
     * 5 near the end of a jump climb.
     */
    public final float[][] keyframes = new float[][]{
        {0.0f, 1.5f, 8.0f, 0.0f},
        {0.0f, 4.0f, 15.0f, 0.0f},
        {0.0f, 4.5f, 23.0f, 0.0f},
        {0.0f, 2.5f, 8.0f, 0.17452008f},
        {0.0f, 4.0f, 19.0f, 0.0f},
        {0.0f, 0.0f, 6.0f, 0.0f},
        {5.0f, 2.0f, -6.0f, 0.0f}
    };
    /**
     * Node list the kart runs on. trackIndex names the current node, trackOffset is the distance
     * into it, and lateralOffset is the sideways offset, held within ±(halfWidth − 0.1).
     */
    public TrackPath track = null;
    public int trackIndex = 0;
    public float trackOffset = 0f;
    public float lateralOffset = 0f;
    /**
     * Minimum forward step per move, set to 80% of the speed passed in.
     */
    public float stepDistance = 0f;
    /**
     * Set on the rival by item type 8. It makes updateTransform place the kart 1.8 units lower in
     * y.
     */
    public boolean offRoad = false;
    public boolean inPit = false;
    Kart linkA = null;
    Kart linkB = null;
    Kart linkC = null;
    Kart linkD = null;
    Kart linkE = null;
    Kart linkF = null;
    Kart linkG = null;
    public float lastDistance = 0f;
    public boolean resetFlag = false;
    /**
     * Lane-wander state used by moveWithCollision when trackFollow is set. respawnTimer counts
     * down updates (random 80 to 600). respawnOffset is the lateral target. respawnReady is true
     * once that target has been reached.
     */
    public int respawnTimer = 200;
    public float respawnOffset = 0f;
    public boolean respawnReady = false;
    Long startTime = 0L;
    int roundIndex = 0;
    /**
     * Total distance run: the previous node's distance, plus laps times the loop length, plus
     * trackOffset. It is recomputed at the end of updateTransform.
     */
    public float progress = 0f;
    int laneIndex = 0;
    Kart glowEffect = null;
    Kart flashKart = null;
    Object3D model = null;
    Object3D altModel = null;
    Kart shadow = null;
    public float idleTime = 0f;
    public String textureName = "";
    /**
     * Pitch target for non-player karts while leftLock is set.
     */
    public float maxWheelAngle = 0.62831855F;
    public boolean hidden = false;
    public boolean leftLock = false;
    public float steerBlend = 0f;
    /**
     * Limit for wheelYaw. At exactly this value updateTransform gives the player the full ±18°
     * steer target.
     */
    public float maxSteerAngle = 0.5235988F;
    public float steerVelocity = 0f;
    public boolean trackFollow = false;
    public int counterA = 0;
    public int counterB = 0;
    public int counterC = 0;
    public int counterD = 1;
    public boolean drifting = false;
    public float driftTime = 0f;
    public boolean boosting = false;
    public boolean shielded = false;
    public boolean finished = false;
    public int rank = 0;
    public float speed = 0f;
    public float baseSpeed = 0f;
    public int bumpCount = 0;
    public int coinCount = 0;
    public float effectB = 0f;
    float effectA = 0f;
    float effectTargetA = 0f;
    float baseScale = 0f;
    int timerA = 0;
    int timerB = 0;
    float effectScaleA = 0f;
    float effectScaleB = 0f;
    float effectC = 0f;
    float effectD = 0f;
    float effectE = 0f;
    float effectF = 0f;
    public boolean crossing = false;
    Kart rival = null;
    boolean hurt = false;
    public boolean visible = false;
    public boolean locked = false;
    Kart wheelLeft = null;
    Kart wheelRight = null;
    Kart guardKart = null;
    private int guardTime = 0;
    Kart prevKart = null;
    Kart nextKart = null;
    Kart hurtEffect = null;
    Kart guard = null;
    Kart tintKart = null;
    Kart skidEffect = null;
    Kart smokeEffect = null;
    Kart sparkEffect = null;
    Kart flashEffect = null;
    Long timeStamp = 0L;
    Long offsetA = 0L;
    Long offsetB = 0L;
    Long timeA = 0L;
    Long timeB = 0L;
    Long timeC = 0L;
    float animTime = 0f;
    float hitOffset = 0f;
    int frameTick = 0;
    public int lineIndexA = 1;
    public int lineIndexB = 2;
    public boolean guardPlaying = false;
    public Kart parentKart = null;
    /**
     * Launch state set by launch or launchSide. While launched, moveWithCollision skips
     * updateTransform and tumbles the kart instead.
     */
    int launchType = -1;
    public float hitTime = 0f;
    boolean launched = false;
    int launchLap = -1;
    public boolean lapFinished = false;
    public int baseIndex = 0;
    public float lastPos = 0f;
    public int checkIndex = 0;
    public boolean markDone = false;
    public boolean active = true;
    public boolean boosted = false;
    public boolean ghostMode = false;
    public int defaultFlagCount = 0;
    TintListener tintListener = null;
    public int kartId;

    public Kart(Object3D object) {
        super(object);
    }

    /**
     * Creates the kart from a model and stores its id; the name is passed to jPCT's setName.
     */
    public Kart(Object3D object, int kartId, String name) {
        super(object);
        this.kartId = kartId;
        this.setName(name);
    }

    public static void noop() {}

    /**
     * Builds the render pose from position, yaw and pitch, which must already be computed for this
     * frame. The flag passed in does not change anything shown here.
     */
    void updateTransform(boolean moving) {
        // First call after construction or reset. It seeds the previous angles so the first blend
        // does not jump. It sets the jump target to the current height, resets both camera poses
        // to keyframe 0, and sets lapEdge to 1.
        if (this.needsInit) {
            this.prevPitch = this.pitch;
            this.prevYaw = this.yaw;
            this.needsInit = false;
            this.jumpTargetHeight = this.position.y;
            this.quatCur = new float[]{
                this.keyframes[0][0],
                this.keyframes[0][1],
                this.keyframes[0][2],
                this.keyframes[0][3]
            };
            this.targetQuat = new float[]{
                this.keyframes[0][0],
                this.keyframes[0][1],
                this.keyframes[0][2],
                this.keyframes[0][3]
            };
            this.lapEdge = 1.0F;
            this.jumpLanding = true;
        }

        // Track sections where a jump starts, per track
        if (Settings.currentTrack.getId() == 0) {
            if (this.trackIndex > 446 && this.trackIndex < 449 && !this.jumpStarted) {
                this.jumping = true;
                this.jumpTargetHeight = this.track.get(this.trackIndex + 10).point.y;
            } else if (this.trackIndex > 756 && this.trackIndex < 759 && !this.jumpStarted) {
                this.jumping = true;
                this.jumpTargetHeight = this.track.get(this.trackIndex + 5).point.y;
            }
        } else if (Settings.currentTrack.getId() == 1) {
            if (this.trackIndex > 585 && this.trackIndex < 588 && !this.jumpStarted) {
                this.jumping = true;
                this.jumpTargetHeight = this.track.get(this.trackIndex + 1).point.y;
            }
        } else if (Settings.currentTrack.getId() == 2) {
            if (this.trackIndex > 1130 && this.trackIndex < 1133 && !this.jumpStarted) {
                this.jumping = true;
                this.jumpTargetHeight = this.track.get(this.trackIndex + 1).point.y;
            }
        } else if (Settings.currentTrack.getId() == 3) {
            if (this.trackIndex > 858 && this.trackIndex < 861 && !this.jumpStarted) {
                this.jumping = true;
                this.jumpTargetHeight = this.track.get(this.trackIndex + 10).point.y;
            } else if (this.trackIndex > 1085 && this.trackIndex < 1088 && !this.jumpStarted) {
                this.jumping = true;
                this.jumpTargetHeight = this.track.get(1090).point.y;
            }
        }

        // Player angles move 30% toward the new value. Other karts' pitch moves only 5%, and their
        // yaw moves 80%.
        if (this.isPlayer) {
            this.renderPitch = blendAngle(this.pitch, this.prevPitch, 0.3F);
            this.renderYaw = blendAngle(this.yaw, this.prevYaw, 0.3F);
        } else {
            if (this.leftLock) {
                this.renderPitch = blendAngle(-this.maxWheelAngle, this.prevPitch, 0.05F);
            } else {
                this.renderPitch = blendAngle(this.pitch, this.prevPitch, 0.05F);
            }

            this.renderYaw = blendAngle(this.yaw, this.prevYaw, 0.8F);
        }

        // Jump state machine. The first call records the start height and progress and aims the
        // camera at keyframe 2. It also calls triggerEffect(2, 650), so every jump sets hurt and a
        // 1.75× effectA. Later calls accelerate the climb: after n player frames climbSpeed is
        // 0.03n and jumpY has risen 0.03·n(n+1)/2, so 1.65 after 10 frames.
        if (this.jumping) {
            if (!this.jumpStarted) {
                this.jumpY = this.position.y;
                this.startY = this.position.y;
                this.jumpStarted = true;
                this.landDist = 0.0F;
                this.startProgress = this.progress;
                this.targetQuat = new float[]{
                    this.keyframes[2][0],
                    this.keyframes[2][1],
                    this.keyframes[2][2],
                    this.keyframes[2][3]
                };
                this.jumpBoostReady = true;
                this.renderPitch = 0.0F;
                this.triggerEffect(2, 650);
            } else if (this.jumpTargetHeight > this.jumpY) {
                if (this.isPlayer) {
                    this.climbSpeed += this.fastRate;
                } else {
                    this.climbSpeed += this.slowRate;
                }

                this.jumpY += this.climbSpeed;
                this.landDist = this.progress - this.startProgress;
                // Nose pitch is half the angle of height gained over horizontal distance plus 20.
                // For example, 5 up over 30 gives about −0.1 radians before negation.
                this.renderPitch = -((float) Math.atan2(-this.jumpY + this.startY, this.landDist + 20.0F) / 2.0F);
                if (this.shadow != null) {
                    this.shadow.setVisibility(false);
                }
            }

            // Fires once per jump, via jumpLanding, when the climb comes within 3 units of the
            // target: it switches the camera to keyframe 5 and sets jumpScale to 4.
            if (this.jumpTargetHeight - 3.0F <= this.jumpY && this.jumpLanding) {
                this.targetQuat = new float[]{
                    this.keyframes[5][0],
                    this.keyframes[5][1],
                    this.keyframes[5][2],
                    this.keyframes[5][3]
                };
                this.jumpScale = 4.0F;
                this.nextCheckTime = 0L;
                this.jumpLanding = false;
            }

            // Ends the jump. If the target node is not above the start height, this ends the jump
            // in the same call that started it. Any trick rotation still running moves into
            // spinTarget so it can finish after the jump.
            if (this.jumpTargetHeight <= this.jumpY) {
                this.jumping = false;
                this.spinTarget = this.spinAngle;
                this.spinAngle = 0.0F;
                if (this.shadow != null) {
                    this.shadow.setVisibility(true);
                }

                jumpPending = false;
                this.jumpLanding = true;
                this.jumpStarted = false;
                this.climbSpeed = 0.0F;
                this.landDist = 0.0F;
            }
        }

        // A global camera reset overrides any keyframe chosen above.
        if (MathUtil.resetCamera) {
            this.targetQuat = new float[]{
                this.keyframes[0][0],
                this.keyframes[0][1],
                this.keyframes[0][2],
                this.keyframes[0][3]
            };
        }

        // Rotations are rebuilt from identity every frame. Non-player karts get roll, pitch, then
        // yaw. The player gets only yaw here, and its full rotation is rebuilt further down.
        this.clearRotation();
        if (!this.isPlayer) {
            this.rotateZ(this.wheelYaw);
            this.rotateX(-this.renderPitch);
        }

        // Maps track yaw to model yaw as π/2 − renderYaw + π; renderYaw 0 gives 3π/2.
        this.rotateY((float) (Math.PI / 2 - (double) this.renderYaw + Math.PI));
        // Reading the translation, negating it and applying it moves the object back to the
        // origin. The absolute position can then be applied below.
        this.getTranslation(this.translationBuffer);
        this.translationBuffer.scalarMul(-1.0F);
        this.translate(this.translationBuffer);
        // The player sits 0.05 lower in y and uses jumpY while jumping. Other karts use jumpY only
        // when not offRoad.
        if (this.isPlayer) {
            if (this.jumping) {
                this.translate(this.position.x, this.jumpY - 0.05F, this.position.z);
            } else {
                this.translate(this.position.x, this.position.y - 0.05F, this.position.z);
            }
        } else if (this.offRoad) {
            this.translate(this.position.x, this.position.y - 1.8F, this.position.z);
        } else if (this.jumping) {
            this.translate(this.position.x, this.jumpY, this.position.z);
        } else {
            this.translate(this.position.x, this.position.y, this.position.z);
        }

        if (this.isPlayer) {
            // Arrays compare by identity here, so the blend runs whenever the two fields hold
            // different array objects. Each step closes 9% of the gap: 8 toward 23 becomes 9.35.
            if (!this.quatCur.equals(this.targetQuat)) {
                this.quatCur = new float[]{
                    this.quatCur[0] * 0.91F + this.targetQuat[0] * 0.09F,
                    this.quatCur[1] * 0.91F + this.targetQuat[1] * 0.09F,
                    this.quatCur[2] * 0.91F + this.targetQuat[2] * 0.09F,
                    this.quatCur[3] * 0.91F + this.targetQuat[3] * 0.09F
                };
            }

            MathUtil.followCamera(RaceScene.camera, this, this.quatCur);
            this.yawBase = (float) (Math.PI / 2 - (double) this.renderYaw + Math.PI);
            // Both control modes mark sliding when the absolute tilt exceeds 5. Other modes leave
            // the flag as it was.
            if (Settings.controlMode == 0) {
                if (Math.abs(RaceScene.tilt) > 5.0F) {
                    RaceScene.sliding = true;
                } else {
                    RaceScene.sliding = false;
                }
            } else if (Settings.controlMode == 1) {
                if (Math.abs(RaceScene.tilt) > 5.0F) {
                    RaceScene.sliding = true;
                } else {
                    RaceScene.sliding = false;
                }
            }

            // Sliding is suppressed during a jump and while a trick spin finishes.
            if (this.jumping || this.spinTarget != 0.0F) {
                RaceScene.tilt = 0.0F;
                RaceScene.sliding = false;
            }

            // Maps wheelYaw linearly onto ±18°. Half of maxSteerAngle gives a 9° target.
            if (this.wheelYaw == this.maxSteerAngle) {
                RaceScene.steerTarget = MathUtil.toRadians(18.0F);
            } else if (this.wheelYaw == -this.maxSteerAngle) {
                RaceScene.steerTarget = MathUtil.toRadians(-18.0F);
            } else {
                RaceScene.steerTarget = MathUtil.toRadians(18.0F) * this.wheelYaw / this.maxSteerAngle;
            }

            // Starts a trick at most once per jump, within the first 60 units of travel, if tricks
            // are on and no boost is active. Each trick step adds 18 degrees times the trick
            // direction.
            if (this.jumping && this.jumpBoostReady && this.landDist < 60f && RaceScene.trickEnabled && !RaceScene.boostActive) {
                this.levelBoost = RaceScene.trickDirection;
                this.spinAngle += this.levelBoost * 9.0F * 2.0F;
                this.jumpBoostReady = false;
            }

            // Player rotation has four modes, checked in this order: sliding, a trick spin in the
            // air, a spin finishing after landing, and normal steering. While sliding, steerAngle
            // decays 10% per frame and steerSmooth eases 4% toward the target.
            if (RaceScene.sliding) {
                this.steerAngle = this.steerAngle * 0.9F + 0f;
                this.steerSmooth = this.steerSmooth * 0.96F + RaceScene.steerTarget * 0.04F;
                this.clearRotation();
                this.rotateZ(this.wheelYaw);
                this.rotateX(-this.renderPitch);
                this.rotateY(this.yawBase);
                this.rotateY(this.steerSmooth);
                if (Settings.controlMode == 1) {
                    this.targetQuat = new float[]{
                        this.keyframes[3][0],
                        this.keyframes[3][1],
                        this.keyframes[3][2],
                        -this.keyframes[3][3] * RaceScene.trickDirection
                    };
                }
            } else if (this.spinAngle != 0.0F) {
                this.clearRotation();
                this.rotateZ(this.wheelYaw);
                this.rotateY(this.yawBase);
                // spinAngle is kept in degrees; dividing by 57.3 converts it to radians.
                this.rotateY(this.spinAngle / 57.3F);
                this.spinAngle += this.levelBoost * 9.0F * 2.0F;
            } else if (this.spinTarget != 0.0F) {
                // After landing, the spin keeps adding 18 degrees per frame until it reaches an
                // exact multiple of 360. Starting from 90, that takes 15 frames.
                this.spinTarget += this.levelBoost * 9.0F * 2.0F;
                if (this.spinTarget % 360.0F == 0.0F) {
                    this.spinTarget = 0.0F;
                }

                this.clearRotation();
                this.rotateY(this.yawBase);
                this.rotateY(this.spinTarget / 57.3F);
            } else {
                // Normal driving eases steerSmooth 12% per frame toward the steer target.
                this.steerSmooth = this.steerSmooth * 0.88F + RaceScene.steerTarget * 0.12F;
                this.clearRotation();
                this.rotateZ(this.wheelYaw);
                this.rotateX(-this.renderPitch);
                this.rotateY(this.yawBase);
                this.rotateY(this.steerSmooth);
            }
        }

        // prevPitch stores the rendered value, so pitch smoothing builds on itself over frames.
        // prevYaw stores the raw yaw, so renderYaw is only a blend of the last two raw headings.
        this.prevPitch = this.renderPitch;
        this.prevYaw = this.yaw;
        // Uses trackIndex from before this frame's node rollover, which move and moveWithCollision
        // do after calling here. Example: previous node distance 120, 1 lap, loopLength 1000 and
        // offset 3 give progress 1123 and phase 123.
        this.progress = (this.trackIndex > 0 ? this.track.get(this.trackIndex - 1).distance : 0.0F)
            + this.laps * this.track.loopLength + this.trackOffset;
        this.phase = this.progress % this.track.loopLength;
    }

    /**
     * Interpolates between two angles the short way round the circle. If they differ by more than
     * π, negative values are lifted by 2π first. For a = 3, b = −3, t = 0.3, a plain mix gives
     * −1.2; here b becomes 3.283 and the mix is 3.198 before MathUtil.normalize.
     */
    private static float blendAngle(float a, float b, float t) {
        if (Math.abs(a - b) > Math.PI) {
            if (a < 0.0F) {
                a = (float) ((double) a + 6.283185307179586D);
            }

            if (b < 0.0F) {
                b = (float) ((double) b + 6.283185307179586D);
            }
        }

        return MathUtil.normalize(t * a + (1.0F - t) * b);
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final float getBaseSpeed() {
        return this.baseSpeed;
    }

    public final Kart getRival() {
        return this.rival;
    }

    /**
     * Turns the left wheel by −50·effectB degrees and then −50 degrees, and the right wheel by −50
     * degrees. Both wheel references must be set.
     */
    public final void applyWheelSpin() {
        this.wheelLeft.rotateX(MathUtil.toRadians(-this.effectB * 50.0F));
        this.wheelLeft.rotateX(MathUtil.toRadians(-50.0F));
        this.wheelRight.rotateX(MathUtil.toRadians(-50.0F));
    }

    public final Kart getGuard() {
        return this.guard;
    }

    public final Kart getSkidEffect() {
        return this.skidEffect;
    }

    public final Kart getSmokeEffect() {
        return this.smokeEffect;
    }

    public final Kart getSparkEffect() {
        return this.sparkEffect;
    }

    public final Kart getFlashEffect() {
        return this.flashEffect;
    }

    /**
     * Turns the stored offsets into absolute deadlines measured from RaceScene.now.
     */
    public final void updateEffectTimes() {
        this.timeB = RaceScene.now + this.offsetA;
        this.timeA = RaceScene.now + this.timeStamp;
        this.timeC = RaceScene.now + this.offsetB;
    }

    public final int getSection() {
        return this.section;
    }

    public final int getLapCount() {
        return this.lapCount;
    }

    public final int getLapTotal() {
        return this.lapTotal;
    }

    public final Kart getParentKart() {
        return this.parentKart;
    }

    public final boolean isLaunched() {
        return this.launched;
    }

    /**
     * Switches to state 15 only once, resetting the shadow kart's animation clock; shadowKart must
     * be set.
     */
    public final void resetShadowState() {
        if (this.currentState != 15) {
            this.shadowKart.animTime = 0.0F;
            this.setState(15);
        }

    }

    /**
     * Puts the kart back on the track relative to the player's node, only when counterC is 0. Race
     * types 3 and 1 use a random offset from RandomSource times 2; type 0 puts it 40 nodes behind;
     * type 2 puts it 40 nodes ahead; any other type uses node 0.
     */
    public final void respawn() {
        if (this.counterC == 0) {
            this.bumpCount = 0;
            this.clearTranslation();
            this.clearRotation();
            int idx = RaceScene.playerCar.trackIndex;
            int newIdx;
            if (RaceScene.getRaceType() == 3) {
                if (RandomSource.instance == null) {
                    RandomSource.instance = new RandomSource();
                }

                int low = RandomSource.instance.pickIndex();
                if (RandomSource.instance == null) {
                    RandomSource.instance = new RandomSource();
                }

                // Adding nodeCount before the modulo keeps a negative offset in range.
                newIdx = (idx + MathUtil.randomInt(low, RandomSource.instance.pickOffset()) * 2 + RaceScene.playerCar.track.nodeCount) % RaceScene.playerCar.track.nodeCount;
            } else if (RaceScene.getRaceType() == 1) {
                if (RandomSource.instance == null) {
                    RandomSource.instance = new RandomSource();
                }

                int low = RandomSource.instance.pickIndexB();
                if (RandomSource.instance == null) {
                    RandomSource.instance = new RandomSource();
                }

                newIdx = (idx + MathUtil.randomInt(low, RandomSource.instance.pickOffsetB()) * 2 + RaceScene.playerCar.track.nodeCount) % RaceScene.playerCar.track.nodeCount;
            } else if (RaceScene.getRaceType() == 0) {
                idx -= 40;
                // Example: player at node 10 on an 800-node track gives (10 − 40 + 800) % 800 =
                // 770.
                newIdx = (idx + RaceScene.playerCar.track.nodeCount) % RaceScene.playerCar.track.nodeCount;
            } else if (RaceScene.getRaceType() == 2) {
                idx += 40;
                newIdx = (idx + RaceScene.playerCar.track.nodeCount) % RaceScene.playerCar.track.nodeCount;
            } else {
                newIdx = 0;
            }

            this.trackIndex = newIdx;
            // Random side of the track, 0 to 8 units from the centre line.
            if (MathUtil.randomBoolean()) {
                this.lateralOffset = MathUtil.randomInt(0, 8);
            } else {
                this.lateralOffset = -MathUtil.randomInt(0, 8);
            }

            this.shadowKart.clearTranslation();
            this.shadowKart.clearRotation();
            this.shadowKart.translate(this.coords[0], this.coords[1], this.coords[2]);
            // Outside race type 2 a new random multiplier of 0.8 to 2.0 is drawn. Type 2 restores
            // baseSpeed and starts the pending hint instead.
            float speedValue = MathUtil.randomFloat(0.8F, 2.0F);
            if (RaceScene.getRaceType() != 2) {
                this.effectA = speedValue;
                this.effectTargetA = speedValue;
            } else {
                this.speed = this.baseSpeed;
                if (RaceScene.hintPending) {
                    RaceScene.hintEndTime = RaceScene.now + RaceScene.hintDuration;
                    RaceScene.hintType = 6;
                    RaceScene.hintPending = false;
                }
            }

        }
    }

    public final int getBoostLevel() {
        return this.boostLevel;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    public final float getBaseScale() {
        return this.baseScale;
    }

    public final float getEffectScaleA() {
        return this.effectScaleA;
    }

    public final float getEffectScaleB() {
        return this.effectScaleB;
    }

    public final int getTimerA() {
        return this.timerA;
    }

    public final int getTimerB() {
        return this.timerB;
    }

    public final Kart getShadowKart() {
        return this.shadowKart;
    }

    /**
     * Applies one steering input; a positive delta raises steerAngle and lowers wheelYaw. On the
     * ground steerAngle is clamped to ±0.2618; in the air the input shifts lateralOffset directly
     * by 34 × delta. Nothing happens while a trick spin is finishing or in other control modes.
     */
    public final void steer(float delta) {
        if (this.spinTarget == 0.0F && Settings.controlMode == 0) {
            if (!this.jumping) {
                this.steerAngle += 1.2F * delta * 1.7F;
                if (this.steerAngle > 0.26179934F) {
                    this.steerAngle = 0.26179934F;
                }

                if (this.steerAngle < -0.26179934F) {
                    this.steerAngle = -0.26179934F;
                }
            } else {
                this.lateralOffset += 34.0F * delta;
            }

            // Mode 0 example: delta 0.1 lowers wheelYaw by 0.39. A second call passes
            // −maxSteerAngle, so the value is clamped and sliding is set.
            this.wheelYaw += -2.6F * delta * 1.5F;
            if (this.wheelYaw > this.maxSteerAngle) {
                RaceScene.sliding = true;
                this.wheelYaw = this.maxSteerAngle;
            }

            if (this.wheelYaw < -this.maxSteerAngle) {
                RaceScene.sliding = true;
                this.wheelYaw = -this.maxSteerAngle;
            }

            // Only in states 1, 8 and 9 does steering drive the lean animation. steerBlend is
            // clamped to 0.9 when the delta is positive and to −0.9 otherwise. The shadow kart
            // gets the matching positive time, with state 8 for positive and 9 for negative input.
            if (this.currentState == 1 || this.currentState == 8 || this.currentState == 9) {
                if (delta > 0.0F) {
                    this.steerBlend += 3.0F * delta * 1.7F;
                    if (this.steerBlend > 0.9F) {
                        this.steerBlend = 0.9F;
                    }

                    this.shadowKart.animTime = this.steerBlend;
                    this.setState(8);
                } else {
                    this.steerBlend += 3.0F * delta * 1.7F;
                    if (this.steerBlend < -0.9F) {
                        this.steerBlend = -0.9F;
                    }

                    this.shadowKart.animTime = -this.steerBlend;
                    this.setState(9);
                }
            }
        } else if (this.spinTarget == 0.0F && Settings.controlMode == 1) {
            if (!this.jumping) {
                this.steerAngle += 1.2F * delta * 1.7F;
                if (this.steerAngle > 0.26179934F) {
                    this.steerAngle = 0.26179934F;
                }

                if (this.steerAngle < -0.26179934F) {
                    this.steerAngle = -0.26179934F;
                }
            } else {
                this.lateralOffset += 34.0F * delta;
            }

            this.wheelYaw += -2.6F * delta * 1.4F;
            if (this.wheelYaw > this.maxSteerAngle) {
                RaceScene.sliding = true;
                this.wheelYaw = this.maxSteerAngle;
            }

            if (this.wheelYaw < -this.maxSteerAngle) {
                RaceScene.sliding = true;
                this.wheelYaw = -this.maxSteerAngle;
            }

            if (this.currentState == 1 || this.currentState == 8 || this.currentState == 9) {
                if (delta > 0.0F) {
                    this.steerBlend += 3.0F * delta * 1.7F;
                    if (this.steerBlend > 0.9F) {
                        this.steerBlend = 0.9F;
                    }

                    this.shadowKart.animTime = this.steerBlend;
                    this.setState(8);
                } else {
                    this.steerBlend += 3.0F * delta * 1.7F;
                    if (this.steerBlend < -0.9F) {
                        this.steerBlend = -0.9F;
                    }

                    this.shadowKart.animTime = -this.steerBlend;
                    this.setState(9);
                }
            }
        }

    }

    /**
     * Per-frame advance for a kart steered through steerAngle. It moves along and across the
     * current node, collects coins, builds the pose from this node, then rolls trackIndex over
     * into later nodes if trackOffset ran past the node length.
     */
    public final void move(float speed, float delta) {
        this.crossedLine = false;
        TrackNode node = this.track.get(this.trackIndex);
        this.trackDirection = node.point;
        float cosA = (float) Math.cos(this.steerAngle);
        float sinA = (float) Math.sin(this.steerAngle);
        // Forward progress is at least 80% of speed. Speed 2 at steer 0.39 gives 1.85, above the
        // 1.6 floor.
        float step = speed * cosA;
        float side = speed * sinA;
        this.stepDistance = 0.8F * speed;
        this.trackOffset += step < this.stepDistance ? this.stepDistance : step;
        node.getLength(-this.lateralOffset, this.track.halfWidth);
        this.lateralOffset += side;
        // Clamps 0.1 inside the edge; with halfWidth 6 the limits are ±5.9. On the ground this
        // marks crossedLine and keeps crossing true until 50 ms after the last edge contact.
        if (this.lateralOffset <= 0.1F - this.track.halfWidth) {
            if (!this.jumping) {
                this.crossedLine = true;
                this.crossing = true;
                this.nextCheckTime = RaceScene.now + 50L;
            }

            this.lateralOffset = 0.1F - this.track.halfWidth;
        } else if (this.lateralOffset >= this.track.halfWidth - 0.1F) {
            if (!this.jumping) {
                this.crossedLine = true;
                this.crossing = true;
                this.nextCheckTime = RaceScene.now + 50L;
            }

            this.lateralOffset = this.track.halfWidth - 0.1F;
        } else if (this.nextCheckTime < RaceScene.now) {
            this.crossing = false;
        }

        // Coin pickup: about 90% of pickups play the gold sprites, the rest the card sprites. Both
        // play the pickup sound and add the hit count to the race bonus.
        CoinField coinField = RaceScene.trackCamera;
        if (coinField != null) {
            int hits = coinField.collect(this);
            if (hits > 0) {
                if ((new Random()).nextFloat() > 0.1F) {
                    if (this.smokeLeft != null) {
                        this.smokeLeft.start(0.5F, 1.4F, 0.3F, 0, 256);
                        this.smokeLeft.setScaleSpeed(1.2F);
                        this.smokeLeft.rotateZ(MathUtil.randomFloat(-3.14F, 3.14F));
                    }

                    if (this.smokeRight != null) {
                        this.smokeRight.start(0.5F, 1.4F, 0.2F, 0, 256);
                        this.smokeRight.rotateZ(MathUtil.randomFloat(-3.14F, 3.14F));
                        this.smokeRight.setScaleSpeed(1.2F);
                    }

                    SoundPlayer.play(SoundId.PICKUP, 1.0F, 0, 50L);
                } else {
                    if (this.sparkLeft != null) {
                        this.sparkLeft.start(1.0F, 4.0F, 0.45F, 0, 256);
                        this.sparkLeft.setScaleSpeed(1.2F);
                        this.sparkLeft.rotateZ(MathUtil.randomFloat(-3.14F, 3.14F));
                    }

                    if (this.sparkRight != null) {
                        this.sparkRight.start(1.0F, 4.0F, 0.3F, 0, 256);
                        this.sparkRight.rotateZ(MathUtil.randomFloat(-3.14F, 3.14F));
                        this.sparkRight.setScaleSpeed(1.2F);
                    }

                    SoundPlayer.play(SoundId.PICKUP, 1.0F, 0, 50L);
                }

                RaceScene.addBonus(hits);
            }
        }

        // Lateral offset is negated for toWorld. Yaw adds the node heading to the steer direction
        // scaled by the node's cosFactor; pitch comes from its sinFactor.
        this.position = node.toWorld(this.trackOffset, -this.lateralOffset);
        this.yaw = MathUtil.normalize((float) Math.atan2(sinA, node.cosFactor * cosA) + node.heading);
        this.pitch = MathUtil.normalize((float) Math.asin(node.sinFactor * cosA));
        // The pose uses the node the kart started the frame on; the rollover below changes only
        // the index and offset used next frame.
        this.updateTransform(true);
        float length = node.getLength(-this.lateralOffset, this.track.halfWidth);

        // May cross several nodes in one call. After init lapEdge is 1, so reaching index
        // nodeCount − 1 counts a lap and wraps to node 0, resetting jump state.
        while (this.trackOffset > length) {
            this.trackOffset -= length;
            ++this.trackIndex;
            if (this.trackIndex >= this.track.nodeCount - this.lapEdge) {
                ++this.laps;
                this.jumpLanding = true;
                this.jumpStarted = false;
                this.climbSpeed = 0.0F;
                this.landDist = 0.0F;
                this.roundIndex = this.laps;
                this.trackIndex = 0;
                if (this.laps < 100) {
                    float rest = this.trackOffset;
                    Math.cos(this.steerAngle);
                    Math.sin(this.steerAngle);
                    node.getLength(-this.lateralOffset, this.track.halfWidth);
                }
            }

            // Subtracting the heading change keeps the world direction steady across nodes. 2π is
            // added when the new heading is negative, for example prev 3.1 and new −3.1 give
            // 0.083. The result is clamped to ±0.3927.
            float prevHeading = node.heading;
            node = this.track.get(this.trackIndex);
            length = node.getLength(-this.lateralOffset, this.track.halfWidth);
            float headingDelta = node.heading - prevHeading;
            if (node.heading < 0.0F) {
                headingDelta += 6.283186F;
            }

            this.steerAngle -= headingDelta;
            this.steerAngle = MathUtil.normalize(this.steerAngle);
            if (this.steerAngle > 0.392699F) {
                this.steerAngle = 0.392699F;
            } else if (this.steerAngle < -0.392699F) {
                this.steerAngle = -0.392699F;
            }
        }

        // Advances any pickup sprites started above.
        if (this.smokeLeft != null) {
            this.smokeLeft.update();
        }

        if (this.smokeRight != null) {
            this.smokeRight.update();
        }

        if (this.sparkLeft != null) {
            this.sparkLeft.update();
        }

        if (this.sparkRight != null) {
            this.sparkRight.update();
        }

    }

    /**
     * Places the kart offset units from the track start and lateralVal to the side, with zero
     * steer. It walks nodes by segmentLength and wraps at nodeCount without counting laps: with
     * 10-unit segments, offset 25 lands on node 2 at 5. An offset equal to a segment length moves
     * to the next node.
     */
    public final void placeAt(float offset, float lateralVal, float yawVal) {
        this.trackOffset = 0.0F;
        this.trackIndex = 0;
        this.progress = 0.0F;
        this.trackOffset = offset;
        this.lateralOffset = lateralVal;
        this.steerAngle = 0.0F;

        TrackNode node;
        for (node = this.track.get(this.trackIndex); this.trackOffset >= node.segmentLength; node = this.track.get(this.trackIndex)) {
            this.trackOffset -= node.segmentLength;
            ++this.trackIndex;
            if (this.trackIndex >= this.track.nodeCount) {
                this.trackIndex -= this.track.nodeCount;
            }
        }

        this.position = node.toWorld(this.trackOffset, -lateralVal);
        // With zero steer the yaw is the node heading, plus π when cosFactor is negative.
        float cosA = (float) Math.cos(0.0);
        this.yaw = MathUtil.normalize((float) Math.atan2((float) Math.sin(0.0), node.cosFactor * cosA) + node.heading);
        this.pitch = MathUtil.normalize((float) Math.asin(node.sinFactor * cosA));
        this.updateTransform(false);
    }

    public final void setHitFlag(int flag) {
        this.hitFlag = 2;
    }

    /**
     * Effect dispatcher. Types 0 to 3 change speed and camera; 4 to 7 tint the glow object; 8, 9
     * and 11 start item effects; 12 shows the guard object. Other types do nothing. duration is in
     * the same units as RaceScene.now.
     */
    public final void triggerEffect(int type, int duration) {
        if (type != 0 && type != 1 && type != 2 && type != 3) {
            if (type != 4 && type != 5 && type != 6 && type != 7) {
                if (type != 8 && type != 9 && type != 11 && type != 11) {
                    if (type == 12) {
                        this.guardKart.clearTranslation();
                        this.guardKart.setVisibility(true);
                        this.guardKart.moveBy(this.getTransformedCenter().calcSub(new SimpleVector(0.0F, 1.0F, 0.0F)));
                        this.guardKart.effectA = 5.0F;
                        this.guardKart.effectC = 0.1F;
                        this.guardKart.effectB = 1.0F;
                    }
                } else {
                    if (type == 11) {
                        type = 11;
                    }

                    if (type == 8) {
                        Analytics.logEvent("2", Analytics.itemEvent, "", "0");
                        // Sends the rival kart out from this kart's centre at the same node,
                        // marked offRoad for 10000 time units of RaceScene.now.
                        this.rival.startTime = RaceScene.now + 10000L;
                        this.rival.offRoad = true;
                        this.rival.clearRotation();
                        this.rival.clearTranslation();
                        this.rival.setVisibility(true);
                        this.rival.moveBy(this.getTransformedCenter());
                        this.rival.trackIndex = this.trackIndex;
                        this.lastDistance = this.lateralOffset;
                        this.rival.effectB = 0.01F;
                        if ((this.isPlayer || !this.guardPlaying) && Settings.soundOn) {
                            SoundPlayer.play(SoundId.ITEM_USE);
                        }
                    } else if (type == 9) {
                        // Each call creates a new hurt object from item model 2, tints it, adds it
                        // to the world and attaches it as a child for 3000 units.
                        this.hurtEffect = new Kart(VehicleModels.getInstance().getItems()[2].cloneObject(), Settings.effectKartId, "HURT_STONE");
                        this.hurtEffect.setAdditionalColor(125, 0, 0);
                        Kart hurtEffect = this.hurtEffect;
                        RaceScene.world.addObject(this.hurtEffect);
                        this.addChild(this.hurtEffect);
                        this.hurtEffect.animTime = 0.0F;
                        this.hurtEffect.setVisibility(true);
                        this.hurtEffect.startTime = RaceScene.now + 3000L;
                        RaceScene.effectManager.resetVisibility();
                        this.hurtEffect.effectType = 3;
                        if (!this.isPlayer && !this.guardPlaying) {}
                    } else if (type == 11) {
                        // Replaces the current hurt object, so a type 9 call must have created one
                        // first. If the player is among the effect manager's targets, a tip image
                        // is shown.
                        this.hurtEffect.clearObject();
                        this.hurtEffect = new Kart(VehicleModels.getInstance().getItems()[2].cloneObject(), Settings.effectKartId, "HURT_FLASH");
                        this.hurtEffect.setAdditionalColor(255, 0, 0);
                        Kart hurtEffect = this.hurtEffect;
                        RaceScene.world.addObject(this.hurtEffect);
                        this.addChild(this.hurtEffect);
                        this.hurtEffect.animTime = 0.0F;
                        this.hurtEffect.setVisibility(true);
                        this.hurtEffect.startTime = RaceScene.now + duration;
                        this.hurtEffect.effectType = 0;
                        if (!this.isPlayer) {
                            boolean guardPlaying = this.guardPlaying;
                        }

                        ArrayList candidates = RaceScene.effectManager.findTargets(this);
                        if (candidates != null) {
                            for (int i = 0; i < candidates.size(); ++i) {
                                if (((Kart) candidates.get(i)).equals(RaceScene.playerCar)) {
                                    RaceScene.tipImage = "tsh_shandianyujing";
                                    RaceScene.tipEndTime = RaceScene.now + RaceScene.tipDuration;
                                }
                            }
                        }
                    }
                }
            } else {
                // Each call clears and recolours the glow object, adds it to the world again and
                // re-attaches it. It is shown only for the player, or when guardPlaying is off.
                this.glowEffect.clearAdditionalColor();
                if (type == 4) {
                    this.glowEffect.setAdditionalColor(new RGBColor(208, 208, 208));
                } else if (type == 5) {
                    this.glowEffect.setAdditionalColor(new RGBColor(238, 94, 255));
                } else if (type == 6) {
                    this.glowEffect.setAdditionalColor(RGBColor.WHITE);
                } else if (type == 7) {
                    this.glowEffect.setAdditionalColor(new RGBColor(255, 94, 136));
                }

                Kart glowEffect = this.glowEffect;
                RaceScene.world.addObject(this.glowEffect);
                this.glowEffect.setTransparencyMode(1);
                this.addChild(this.glowEffect);
                this.glowEffect.animTime = 0.0F;
                this.glowEffect.frameTick = 1;
                this.visible = true;
                if (this.isPlayer || !this.guardPlaying) {
                    this.glowEffect.setVisibility(true);
                }

                this.glowEffect.startTime = RaceScene.now + duration;
                if (this.isPlayer) {
                    Log.w("Guardtime", "" + (RaceScene.now + duration));
                }
            }
        } else {
            if (type == 0) {
                if (this.isPlayer) {
                    this.targetQuat = new float[]{
                        this.keyframes[4][0],
                        this.keyframes[4][1],
                        this.keyframes[4][2],
                        this.keyframes[4][3]
                    };
                }

                // Boost multipliers are taken from effectTargetA: with 1.2, types 0, 2 and 3 give
                // 2.1 and type 1 gives 1.8.
                this.effectA = this.effectTargetA * 1.75F;
                RaceScene.boostActive = true;
                if (this.tintListener != null) {
                    this.tintListener.setColor(new RGBColor(255, 255, 255));
                    this.tintListener.setIndex(this.lapTotal);
                }
            } else if (type == 2) {
                if (this.isPlayer) {
                    this.targetQuat = new float[]{
                        this.keyframes[1][0],
                        this.keyframes[1][1],
                        this.keyframes[1][2],
                        this.keyframes[1][3]
                    };
                }

                this.hurt = true;
                this.effectA = this.effectTargetA * 1.75F;
                if (this.listener != null) {
                    this.listener.onEvent(3);
                }
            } else if (type == 1) {
                if (this.isPlayer) {
                    this.targetQuat = new float[]{
                        this.keyframes[2][0],
                        this.keyframes[2][1],
                        this.keyframes[2][2],
                        this.keyframes[2][3]
                    };
                }

                this.hurt = true;
                this.effectA = this.effectTargetA * 1.5F;
                if (this.listener != null) {
                    this.listener.onEvent(3);
                }
            } else if (type == 3) {
                if (this.isPlayer) {
                    this.targetQuat = new float[]{
                        this.keyframes[4][0],
                        this.keyframes[4][1],
                        this.keyframes[4][2],
                        this.keyframes[4][3]
                    };
                }

                RaceScene.superBoostActive = true;
                // Type 3 tints flashKart before the null check below, so that object must exist.
                this.flashKart.setAdditionalColor(new RGBColor(255, 94, 136));
                this.effectA = this.effectTargetA * 1.75F;
                if (this.tintListener != null) {
                    this.tintListener.setColor(new RGBColor(255, 94, 136));
                    this.tintListener.setIndex(this.lapTotal);
                }
            }

            // The flash object's deadline follows every type from 0 to 3.
            if (this.flashKart != null) {
                this.flashKart.startTime = RaceScene.now + duration;
            }

            // Puts the player into state 7 with hideFlag set, which animateEffect sequence 7 plays
            // through. The log line reads flashKart, so the player needs one.
            if (this.isPlayer) {
                if (this.currentState != 7) {
                    this.shadowKart.animTime = 0.0F;
                    this.setState(7);
                    this.shadowKart.hideFlag = true;
                }

                Analytics.log("ttime", this.flashKart.startTime + "--" + RaceScene.now + "::" + duration);
            }

        }
    }

    public final void setModelNull(Object3D model) {
        this.model = null;
    }

    public final void setTint(RGBColor color) {
        super.setAdditionalColor(color);
    }

    public final void moveBy(SimpleVector translation) {
        super.translate(translation);
    }

    /**
     * Adds only the pickup sprites made by buildEffects, so call it after buildEffects.
     */
    @Override
    public final void addPartsTo(World world) {
        if (this.smokeLeft != null) {
            world.addObject(this.smokeLeft);
        }

        if (this.smokeRight != null) {
            world.addObject(this.smokeRight);
        }

        if (this.sparkLeft != null) {
            world.addObject(this.sparkLeft);
        }

        if (this.sparkRight != null) {
            world.addObject(this.sparkRight);
        }

    }

    public final void setTintListener(TintListener listener) {
        this.tintListener = listener;
    }

    public final void clearHurtEffect(Kart kart) {
        this.hurtEffect = null;
    }

    public final void setGuard(Kart kart, int time) {
        this.guardKart = kart;
        this.guardTime = time;
    }

    public final void setListener(KartListener listener) {
        this.listener = listener;
    }

    public final void setTimeStamp(Long ts) {
        this.timeStamp = ts;
    }

    /**
     * Shows or hides the kart and its shadow; shadow must be set.
     */
    public final void setShown(boolean visible) {
        this.setVisibility(visible);
        this.shadow.setVisibility(visible);
    }

    /**
     * Advances a fixed 0.025 per call. From 0.3 it fades the transparency (10 at 0.3, 1 at 0.75).
     * About 32 calls reach 0.8, which hides the object, clears GameFlags.fadePlaying and returns
     * true.
     */
    public final boolean animateFade(float delta, int frameRate) {
        boolean done = true;
        this.animTime += 0.025F;
        this.animate(this.animTime, 1);
        if (this.animTime >= 0.3) {
            this.setTransparency((int) (16.0F - 20.0F * this.animTime));
        }

        if (this.animTime >= 0.8) {
            this.animTime = 0.0F;
            this.setVisibility(false);
            this.setTransparency(10);
            GameFlags.fadePlaying = false;
        } else {
            done = false;
        }

        return done;
    }

    /**
     * Advances 0.04 per call and hides the object after about 23 calls, at 0.9.
     */
    public final boolean animateFade2(float delta, int frameRate, float offset) {
        boolean done = true;
        this.animTime += 0.04F;
        this.animate(this.animTime, 1);
        if (this.animTime >= 0.9F) {
            this.animTime = 0.0F;
            this.setVisibility(false);
        } else {
            done = false;
        }

        return done;
    }

    /**
     * Plays only the fractional part of animTime, so the sequence loops. It finishes once the
     * whole part exceeds frames: delta 0.2 with 10 frames finishes after about 55 calls.
     */
    public final boolean animateTimed(float delta, int frames, int loops) {
        boolean done = true;
        this.animTime += delta;
        this.animate(this.animTime - (float) ((int) this.animTime), 1);
        int totalFrames = (int) this.animTime / 1;
        if (totalFrames > frames) {
            this.animTime = 0.0F;
            this.setVisibility(false);
        } else {
            done = false;
        }

        return done;
    }

    public final float[] getCoords() {
        return this.coords;
    }

    public final int getState() {
        return this.currentState;
    }

    public final int getStateCode() {
        return this.stateCode;
    }

    public final boolean isHurt() {
        return this.hurt;
    }

    public final KartListener getListener() {
        return this.listener;
    }

    @Override
    public final void addCollisionListener(CollisionListener listener) {
        super.addCollisionListener(listener);
    }

    public final float distanceTo(SimpleVector vec) {
        return super.getTransformedCenter().distance(vec);
    }

    /**
     * Returns the kart to the track start with zero laps and offsets. It sets needsInit so the
     * next updateTransform reseeds the camera and angle history, then resets the pickup sprites
     * and the lane-wander timer. The new pose is applied on the next move.
     */
    public final void reset() {
        this.clearTranslation();
        this.clearRotation();
        this.position = new SimpleVector(this.track.startPosition);
        this.trackDirection = new SimpleVector(this.track.startPosition);
        this.needsInit = true;
        TrackNode node = this.track.get(0);
        this.yaw = (float) Math.atan2(0.0D, node.cosFactor) + node.heading;
        this.pitch = (float) Math.asin(node.sinFactor);
        this.steerAngle = 0.0F;
        this.laps = 0;
        this.trackIndex = 0;
        this.trackOffset = 0.0F;
        this.lateralOffset = 0.0F;
        this.effectB = 0.0F;
        this.resetFlag = false;
        if (this.smokeLeft != null) {
            this.smokeLeft.reset();
        }

        if (this.smokeRight != null) {
            this.smokeRight.reset();
        }

        if (this.sparkLeft != null) {
            this.sparkLeft.reset();
        }

        if (this.sparkRight != null) {
            this.sparkRight.reset();
        }

        this.respawnTimer = MathUtil.randomInt(80, 600);
        this.respawnOffset = 0.0F;
        this.respawnReady = true;
    }

    public final void setAnimTime(float t) {
        this.animTime = t;
    }

    /**
     * Update for karts that follow the track heading, where yaw ignores steerAngle. With
     * trackFollow set, the kart wanders between random lateral targets. There is no coin pickup
     * here, and steerAngle is clamped to ±π/2 on rollover.
     */
    public final void moveWithCollision(float speed, float delta) {
        this.crossedLine = false;
        TrackNode t = this.track.get(this.trackIndex);
        this.trackDirection = t.point;
        float cosAngle = (float) Math.cos(this.steerAngle);
        Math.sin(this.steerAngle);
        float step = speed * cosAngle;
        this.stepDistance = 0.8F * speed;
        this.trackOffset += step < this.stepDistance ? this.stepDistance : step;
        t.getLength(-this.lateralOffset, this.track.halfWidth);
        // Lane wander: when the timer expires and the last target was reached, a new target within
        // halfWidth − 1 is picked and the kart returns to its stateCode. lateralOffset then
        // approaches the target by 0.04 per frame and snaps once within 0.2. Going from 0 to 3
        // takes about 70 frames, leaning (state 8 or 9) while more than 1 away.
        if (this.trackFollow) {
            --this.respawnTimer;
            if (this.respawnTimer <= 0) {
                this.respawnTimer = MathUtil.randomInt(80, 600);
                if (this.respawnReady) {
                    this.respawnReady = false;
                    this.respawnOffset = MathUtil.randomFloat(-this.track.halfWidth + 1.0F, this.track.halfWidth - 1.0F);
                    this.steerBlend = 0.0F;
                    this.wheelYaw = 0.0F;
                    this.setState(this.stateCode);
                }
            }

            if (!this.respawnReady) {
                if (this.respawnOffset - this.lateralOffset > 1.0F) {
                    this.wheelYaw = MathUtil.approach(this.wheelYaw, -this.maxSteerAngle, 0.1F);
                    this.steerBlend = MathUtil.approach(this.steerBlend, 0.9F, 0.1F);
                    this.shadowKart.animTime = this.steerBlend;
                    this.setState(8);
                } else if (this.lateralOffset - this.respawnOffset > 1.0F) {
                    this.wheelYaw = MathUtil.approach(this.wheelYaw, this.maxSteerAngle, 0.1F);
                    this.steerBlend = MathUtil.approach(this.steerBlend, 0.9F, 0.1F);
                    this.shadowKart.animTime = this.steerBlend;
                    this.setState(9);
                }

                this.lateralOffset = MathUtil.approach(this.lateralOffset, this.respawnOffset, 0.04F);
                if (Math.abs(this.respawnOffset - this.lateralOffset) < 0.2F) {
                    this.lateralOffset = this.respawnOffset;
                    this.respawnReady = true;
                }
            } else if (this.steerBlend > 0.05F) {
                this.wheelYaw = MathUtil.approach(this.wheelYaw, 0.0F, 0.1F);
                this.steerBlend = MathUtil.approach(this.steerBlend, 0.0F, 0.1F);
                this.shadowKart.animTime = this.steerBlend;
            } else {
                this.steerBlend = 0.0F;
                this.wheelYaw = 0.0F;
            }
        }

        if (this.lateralOffset <= 0.1F - this.track.halfWidth) {
            if (!this.jumping) {
                this.crossedLine = true;
            }

            this.lateralOffset = 0.1F - this.track.halfWidth;
        } else if (this.lateralOffset >= this.track.halfWidth - 0.1F) {
            if (!this.jumping) {
                this.crossedLine = true;
            }

            this.lateralOffset = this.track.halfWidth - 0.1F;
        }

        this.position = t.toWorld(this.trackOffset, -this.lateralOffset);
        this.yaw = MathUtil.normalize(t.heading);
        this.pitch = MathUtil.normalize((float) Math.asin(t.sinFactor * cosAngle));
        // While launched, the pose is left alone so the tumble rotations below add up frame after
        // frame.
        if (!this.launched) {
            this.updateTransform(false);
        }

        float segmentLength = t.getLength(-this.lateralOffset, this.track.halfWidth);

        // Same node rollover as move, but jumpLanding is not reset and the steer clamp is ±π/2.
        while (this.trackOffset > segmentLength) {
            this.trackOffset -= segmentLength;
            ++this.trackIndex;
            if (this.trackIndex >= this.track.nodeCount - this.lapEdge) {
                ++this.laps;
                this.jumpStarted = false;
                this.climbSpeed = 0.0F;
                this.landDist = 0.0F;
                this.roundIndex = this.laps;
                this.trackIndex = 0;
                if (this.laps < 100) {
                    float rest = this.trackOffset;
                    Math.cos(this.steerAngle);
                    Math.sin(this.steerAngle);
                    t.getLength(-this.lateralOffset, this.track.halfWidth);
                }
            }

            float prevHeading = t.heading;
            t = this.track.get(this.trackIndex);
            segmentLength = t.getLength(-this.lateralOffset, this.track.halfWidth);
            float headingDelta = t.heading - prevHeading;
            if (t.heading < 0.0F) {
                headingDelta += 6.283186F;
            }

            this.steerAngle -= headingDelta;
            this.steerAngle = MathUtil.normalize(this.steerAngle);
            if (this.steerAngle > 1.570796F) {
                this.steerAngle = 1.570796F;
            } else if (this.steerAngle < -1.570796F) {
                this.steerAngle = -1.570796F;
            }
        }

        // In race type 3, a launched kart is respawned once jPCT cannot project its centre onto
        // the frame buffer. A LAUNCH_DEFAULT launch adds one coin and a stat.
        if (RaceScene.getRaceType() == 3 && this.launched && this.getVisibility()) {
            // Once the launched kart leaves the screen, it is put back on the track
            if (Interact2D.projectCenter3D2D(RaceScene.frameBuffer, this) == null && this.launched) {
                this.respawn();
                this.launched = false;
                this.setVisibility(true);
                this.shadow.setVisibility(true);
                if (this.launchLap == LAUNCH_DEFAULT) {
                    GameConfig.setCoins(GameConfig.getCoins() + 1);
                    GameConfig.addStat(1, false);
                }

                Analytics.log("tran", "" + this.getTransformedCenter());
            } else {
                // Launch type 6 rolls +50° per frame and slides along the camera's negative Z
                // axis, scaled by effectB and sideSpeed. Type 2 mirrors this; other types pitch
                // instead. Every type shifts y by −0.15 each frame.
                if (this.launchType == 6) {
                    this.rotateZ(MathUtil.toRadians(50.0F));
                    SimpleVector tmp = RaceScene.camera.getZAxis();
                    tmp.scalarMul(-this.effectB * RaceScene.sideSpeed);
                    this.translate(tmp);
                    this.translate(new SimpleVector(0.0F, -0.15F, 0.0F));
                } else if (this.launchType == 2) {
                    this.rotateZ(MathUtil.toRadians(-50.0F));
                    SimpleVector tmp = RaceScene.camera.getZAxis();
                    tmp.scalarMul(this.effectB * RaceScene.sideSpeed);
                    this.translate(tmp);
                    this.translate(new SimpleVector(0.0F, -0.15F, 0.0F));
                } else {
                    this.rotateX(MathUtil.toRadians(-50.0F));
                    this.translate(new SimpleVector(0.0F, -0.15F, 0.0F));
                }

                // The shadow kart tumbles 0.03 radians on each axis and shifts 0.12 in y, with up
                // to ±0.25 of random drift in x and z.
                this.shadowKart.rotateX(0.03F);
                this.shadowKart.rotateY(0.03F);
                this.shadowKart.rotateZ(0.03F);
                float dx = (float) (Math.random() - 0.5D) * 0.5F;
                Math.random();
                float dz = (float) (Math.random() - 0.5D) * 0.5F;
                this.shadowKart.translateBy(dx, 0.12F, dz);
            }
        }

        // Only the player owns pickup sprites, so only the player updates them here.
        if (this.isPlayer) {
            if (this.smokeLeft != null) {
                this.smokeLeft.update();
            }

            if (this.smokeRight != null) {
                this.smokeRight.update();
            }

            if (this.sparkLeft != null) {
                this.sparkLeft.update();
            }

            if (this.sparkRight != null) {
                this.sparkRight.update();
            }
        }

    }

    public final void setCoords(float x0, float x1, float x2) {
        this.coords[0] = 0.0F;
        this.coords[1] = x1;
        this.coords[2] = x2;
    }

    public final void clearStepCount(int reset) {
        this.stepCount = 0;
    }

    /**
     * Counts the launch in RaceScene and arms the tumble handled in moveWithCollision.
     */
    public final void launch(int type, int lap) {
        RaceScene.launchCount++;
        RaceScene.totalLaunches++;
        this.launched = true;
        this.launchType = type;
        this.launchLap = lap;
    }

    public final void clearAltModel(Object3D altModel) {
        this.altModel = null;
    }

    public final void addToWorld(World world) {
        world.addObject(this);
    }

    public final void setPrevKart(Kart kart) {
        this.prevKart = kart;
    }

    public final void setOffsetA(Long offset) {
        this.offsetA = offset;
    }

    public final void setHurt(boolean hurt) {
        this.hurt = false;
    }

    /**
     * Advances the animation for one state sequence and returns true on the call that finishes it.
     * Sequence 7 moves only while hideFlag is set, clearing it between 0.68 and 0.715. Sequences 8
     * and 9 hold the time set by steering and report animationDone. Other sequences run to 1.0 and
     * then reset animTime.
     */
    public final boolean animateEffect(float delta, int frameRate, int sequence) {
        boolean done;
        if (sequence == 7) {
            float currentTime = this.animTime;
            if (this.hideFlag) {
                float nextTime = currentTime + delta;
                this.animate(nextTime, sequence);
                this.animTime = nextTime;
                if (nextTime > 0.68 && nextTime < 0.715) {
                    this.hideFlag = false;
                } else if (nextTime > 1.0F) {
                    this.animTime = 0.0F;
                    return true;
                }

                done = false;
            } else {
                this.animate(currentTime, sequence);
                done = false;
            }
        } else if (sequence != 8 && sequence != 9) {
            float currentTime = this.animTime;
            // Hit sequences 2, 3, 10, 11 and 14 slow to 0.04 per call after 0.3 and disable input.
            // They raise stoneHit while still below 0.35, for example at 0.31.
            if ((sequence == 2 || sequence == 3 || sequence == 10 || sequence == 11 || sequence == 14) && currentTime > 0.3) {
                delta = 0.04F;
                RaceScene.inputEnabled = false;
                if (currentTime < 0.35F) {
                    RaceScene.stoneHit = true;
                }
            }

            float nextTime = delta + currentTime;
            this.animate(nextTime, sequence);
            // Sequence 12 also drives the parent kart's smoke and spark objects, so the first
            // parent must be a Kart with both set.
            if (sequence == 12) {
                ((Kart) this.getParents()[0]).smokeEffect.animate(nextTime);
                ((Kart) this.getParents()[0]).sparkEffect.animateTimed(0.2F, 10, 1);
            }

            this.animTime = nextTime;
            // Event windows: sequence 6 flags a huge hit between 0.48 and 0.52, and sequence 12
            // flags a shadow hit between 0.3 and 0.32.
            if (nextTime > 0.48 && nextTime < 0.52 && sequence == 6) {
                RaceScene.hugeStoneHit = true;
            } else if (nextTime > 0.3 && nextTime < 0.32 && sequence == 12) {
                RaceScene.shadowHit = true;
            } else if (nextTime > 1.0F) {
                this.animTime = 0.0F;
                if (sequence == 12) {
                    ((Kart) this.getParents()[0]).sparkEffect.setVisibility(false);
                }

                return true;
            }

            done = false;
        } else {
            this.animate(this.animTime, sequence);
            done = this.animationDone;
        }

        return done;
    }

    /**
     * Only the player gets pickup sprites: two gold and two card sprites attached as children, 2.5
     * units back in z. The card pair starts hidden. addPartsTo must run afterwards to put them in
     * a world.
     */
    public final void buildEffects() {
        if (this.isPlayer) {
            this.smokeLeft = new EffectSprite(2.0F, 2.0F, 0.0F, -0.5F, 1.0F);
            this.smokeLeft.loadTexture("effect_pick_gold_a.png");
            this.smokeLeft.setTransparencyMode(1);
            this.smokeLeft.translate(0.0F, 0.0F, -2.5F);
            this.addChild(this.smokeLeft);
            this.smokeRight = new EffectSprite(4.0F, 4.0F, 0.0F, -0.5F, 1.01F);
            this.smokeRight.loadTexture("effect_pick_gold_b.png");
            this.smokeRight.setTransparencyMode(1);
            this.smokeRight.translate(0.0F, 0.0F, -2.5F);
            this.addChild(this.smokeRight);
            this.sparkLeft = new EffectSprite(2.0F, 2.0F, 0.0F, -0.5F, 1.0F);
            this.sparkLeft.loadTexture("effect_pick_card_a.png");
            this.sparkLeft.setTransparencyMode(1);
            this.sparkLeft.translate(0.0F, 0.0F, -2.5F);
            this.addChild(this.sparkLeft);
            this.sparkLeft.setVisibility(false);
            this.sparkRight = new EffectSprite(4.0F, 2.0F, 0.0F, -0.5F, 1.01F);
            this.sparkRight.loadTexture("effect_pick_card_b.png");
            this.sparkRight.setTransparencyMode(1);
            this.sparkRight.translate(0.0F, 0.0F, -2.5F);
            this.addChild(this.sparkRight);
            this.sparkRight.setVisibility(false);
        }

    }

    public final void setEffectTargetA(float value) {
        this.effectTargetA = value;
    }

    public final void translateBy(float x, float y, float z) {
        super.translate(x, y, z);
    }

    public final void setItemLimit(int val) {
        this.itemLimit = 3;
    }

    public final void attachChild(Object3D obj) {
        super.addChild(obj);
    }

    public final void setNextKart(Kart next) {
        this.nextKart = next;
    }

    public final void setOffsetB(Long offset) {
        this.offsetB = offset;
    }

    public final int getStepCount() {
        return this.stepCount;
    }

    public final void setEffectA(float val) {
        this.effectA = val;
    }

    public final void settle(int time) {
        this.settled = 1;
    }

    public final void setFlashKart(Kart kart) {
        this.flashKart = kart;
    }

    public final void setStartTime(Long time) {
        this.startTime = time;
    }

    public final int getItemLimit() {
        return this.itemLimit;
    }

    public final void setEffectB(float val) {
        this.effectB = val;
    }

    /**
     * Each call raises boostLevel by 3, capped at 10, and sets both multipliers to baseScale × (1
     * + 0.05·level). With baseScale 1, the first call gives 1.15 and the fourth reaches the cap at
     * 1.5.
     */
    public final void addBonus(int bonus) {
        bonus = this.boostLevel + 3;
        if (bonus > 10) {
            bonus = 10;
        }

        if (bonus < 0) {
            bonus = 0;
        }

        this.boostLevel = bonus;
        this.effectA = this.baseScale * (this.boostLevel * 0.05F + 1.0F);
        this.effectTargetA = this.baseScale * (this.boostLevel * 0.05F + 1.0F);
    }

    public final void setShadow(Kart kart) {
        this.shadow = kart;
    }

    public final void setTimeA(Long time) {
        this.timeA = time;
    }

    public final Long getTimeStamp() {
        return this.timeStamp;
    }

    public final void setEffectC(float val) {
        this.effectC = val;
    }

    public final void setEffectType(int type) {
        this.effectType = 2;
    }

    public final void setWheelLeft(Kart left) {
        this.wheelLeft = left;
    }

    public final Kart getPrevKart() {
        return this.prevKart;
    }

    public final void setEffectD(float val) {
        this.effectD = val;
    }

    public final void setSection(int val) {
        this.section = val;
    }

    public final void setWheelRight(Kart right) {
        this.wheelRight = right;
    }

    public final Kart getNextKart() {
        return this.nextKart;
    }

    public final void setEffectE(float val) {
        this.effectE = val;
    }

    public final void setSlot(int val) {
        this.slot = val;
    }

    public final void setRival(Kart rival) {
        this.rival = rival;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final void setEffectF(float val) {
        this.effectF = val;
    }

    public final void setTimeout(int val) {
        this.timeout = 5000;
    }

    public final void clearTintKart(Kart kart) {
        this.tintKart = null;
    }

    public final int getDistanceInt() {
        return (int) this.progress;
    }

    public final void setSpeed(float value) {
        this.speed = value;
    }

    public final void setLapCount(int value) {
        this.lapCount = value;
    }

    public final void setFrontWheelie(Kart kart) {
        this.guard = kart;
    }

    public final int getRoundIndex() {
        return this.roundIndex;
    }

    /**
     * Sets the current speed together with the base speed, which respawn restores in race type 2.
     */
    public final void setBaseSpeed(float value) {
        this.speed = value;
        this.baseSpeed = value;
    }

    public final void setLapTotal(int value) {
        this.lapTotal = value;
    }

    public final void setSkid(Kart kart) {
        this.skidEffect = kart;
    }

    public final float getEffectTargetA() {
        return this.effectTargetA;
    }

    public final void setBaseScale(float scale) {
        this.baseScale = scale;
    }

    public final void launchSide(int type) {
        RaceScene.launchCount++;
        RaceScene.totalLaunches++;
        this.launched = true;
        this.launchType = 6;
        this.launchLap = LAUNCH_DEFAULT;
    }

    public final void setSmokeEffect(Kart kart) {
        this.smokeEffect = kart;
    }

    public final Kart getFlashKart() {
        return this.flashKart;
    }

    public final void setEffectScaleA(float value) {
        this.effectScaleA = value;
    }

    public final void resetBoostLevel(int value) {
        this.boostLevel = 0;
    }

    public final void setSparkEffect(Kart kart) {
        this.sparkEffect = kart;
    }

    public final Kart getShadow() {
        return this.shadow;
    }

    public final void setEffectScaleB(float value) {
        this.effectScaleB = value;
    }

    /**
     * Caps the count at ItemConfig.maxItems.
     */
    public final void setItemCount(int count) {
        this.itemCount = count > ItemConfig.maxItems ? ItemConfig.maxItems : count;
    }

    public final void setFlashEffect(Kart kart) {
        this.flashEffect = kart;
    }

    public final Kart getWheelLeft() {
        return this.wheelLeft;
    }

    public final void setTimerA(int timer) {
        this.timerA = timer;
    }

    public final void setShadowKart(Kart kart) {
        this.shadowKart = kart;
    }

    public final Kart getWheelRight() {
        return this.wheelRight;
    }

    public final void setTimerB(int timer) {
        this.timerB = timer;
    }

    public final int getGuardTime() {
        return this.guardTime;
    }

    /**
     * Any state other than 12 hides the smoke and spark objects if the smoke is showing. State 12
     * shows the smoke object, which must exist.
     */
    public final void setState(int state) {
        if (state != 12) {
            if (this.smokeEffect != null && this.sparkEffect != null && this.smokeEffect.getVisibility()) {
                this.smokeEffect.setVisibility(false);
                this.sparkEffect.setVisibility(false);
            }
        } else {
            this.smokeEffect.setVisibility(true);
        }

        this.currentState = state;
    }

    public final Kart getGuardKart() {
        return this.guardKart;
    }

    /**
     * Remembers the code so moveWithCollision can return to it when a new lane change starts.
     */
    public final void setStateCode(int code) {
        this.setState(code);
        this.stateCode = code;
    }

    public final void hideParts() {
        this.setVisibility(false);
        if (this.wheelLeft != null) {
            this.wheelLeft.setVisibility(false);
        }

        if (this.wheelRight != null) {
            this.wheelRight.setVisibility(false);
        }

        if (this.shadow != null) {
            this.shadow.setVisibility(false);
        }

    }

    /**
     * Non-positive scale values are ignored.
     */
    @Override
    public final void setScale(float scale) {
        if (scale > 0.0F) {
            this.scale(scale);
        }

    }

    @Override
    public final void setTexture(String texture) {
        // Loads the texture only when the name differs from the last one set.
        if (this.textureName.equals("") || !this.textureName.equals(texture)) {
            super.setTexture(texture);
            this.textureName = texture;
        }

    }

    public final void showParts() {
        this.setVisibility(true);
        if (this.wheelLeft != null) {
            this.wheelLeft.setVisibility(true);
        }

        if (this.wheelRight != null) {
            this.wheelRight.setVisibility(true);
        }

        if (this.shadow != null) {
            this.shadow.setVisibility(true);
        }

    }

    public final float getEffectA() {
        return this.effectA;
    }

    public final float getEffectB() {
        return this.effectB;
    }

    public final float getEffectC() {
        return this.effectC;
    }

    public final float getEffectD() {
        return this.effectD;
    }

    public final float getEffectE() {
        return this.effectE;
    }

    public final float getEffectF() {
        return this.effectF;
    }
}
