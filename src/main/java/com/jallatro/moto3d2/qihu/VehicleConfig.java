/*
 * Holds static size, offset and limit tables, plus per-instance keyframe rows that tie a stage to
 * one of five point layers. The constructor fills layers from five track objects in a fixed order.
 * selectKeyframe reads one keyframe row: the stage comes from column 1, and the current frames
 * come from the layer whose index is in column 5. getFrames returns that layer, and currentFrames
 * stays null until selectKeyframe has run once.
 */
package com.jallatro.moto3d2.qihu;

import java.util.ArrayList;

public final class VehicleConfig {
   public static int[] defaultIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
   public static int[] altIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
   /** The scene parts each stage shows (indices into its parts). */
   public static int[][] visibleParts = new int[][]{{1, 4, 5}, {1}, {1}, {7, 8}, {5}};
   public static float[][] rowsQ = new float[0][];
   public static float[][] rowsR = new float[0][];
   public static float[][] rowsS = new float[0][];
   public static float[][] rowsT = new float[0][];
   public static float[][] rowsU = new float[0][];
   /**
    * sizeTable, offsetTable and limitTable each have 18 rows of two values, read in parallel by
    * the same row index, 0 to 17.
    */
   public static int[][] sizeTable = new int[][]{{130, 110}, {160, 170}, {170, 157}, {120, 120}, {132, 132}, {180, 180}, {132, 132}, {145, 132}, {120, 120}, {270, 250}, {190, 188}, {190, 190}, {228, 210}, {132, 132}, {240, 225}, {132, 150}, {137, 137}, {132, 132}};
   public static int[][] offsetTable = new int[][]{{645, 20}, {645, 20}, {635, 45}, {645, 50}, {650, 41}, {620, 20}, {670, 60}, {645, 40}, {650, 50}, {535, -12}, {640, 45}, {600, 25}, {570, 15}, {610, 50}, {562, 15}, {655, 15}, {645, 50}, {562, 15}};
   public static int[][] limitTable = new int[][]{{603, 55}, {605, 75}, {610, 115}, {595, 64}, {620, 71}, {640, 68}, {610, 100}, {638, 20}, {650, 33}, {610, 80}, {620, 110}, {620, 40}, {610, 60}, {615, 90}, {610, 110}, {650, 65}, {660, 30}, {610, 110}};
   /**
    * These are read while the keyframes rows below are built, where column 4 of every row takes
    * STATE_IDLE.
    */
   public int STATE_IDLE = 0;
   public int STATE_ACTIVE = 1;
   public int STATE_DONE = 2;
   ArrayList itemsF = new ArrayList<>();
   ArrayList layers = new ArrayList<>();
   private float[][] pendingRows = new float[0][];
   // column 1 holds the stage, column 5 the index into layers
   float[][] keyframes = new float[][]{{0.0F, 0.0F, 0.0F, -100.0F, this.STATE_IDLE, 0.0F, 0.0F, 0.0F, 5.09F}, {1.0F, 1.0F, 1.0F, -100.0F, this.STATE_IDLE, 1.0F, 0.0F, 0.0F, 5.09F}, {2.0F, 2.0F, 2.0F, -100.0F, this.STATE_IDLE, 2.0F, 0.0F, 0.0F, 5.08F}, {3.0F, 3.0F, 3.0F, -100.0F, this.STATE_IDLE, 3.0F, 0.0F, 0.0F, 5.07F}, {4.0F, 4.0F, 4.0F, -100.0F, this.STATE_IDLE, 4.0F, 0.0F, 0.0F, 5.06F}};
   /**
    * Null until selectKeyframe assigns it; setStage leaves it unchanged, so stage and frames can
    * disagree after a setStage call.
    */
   float[][] currentFrames;
   int stage;
   int[][] emptyGroups = new int[][]{new int[0]};
   public String[][] spriteNames = new String[][]{{"skySide2", "skyUpDown2"}, {"sky_0_other", "sky_0_top"}, {"sky_0_other", "sky_0_top"}, {"skySide1", "sky_0_top"}, {"sky_0_other", "sky_0_top"}, new String[0], new String[0], new String[0], new String[0], new String[0], new String[0], new String[0]};
   public int[][] spriteBounds = new int[][]{{570, 670}, {205, 290, 440, 470}, {18, 104, 334, 391}, {155, 170, 440, 460, 510, 600}, {145, 330}, new int[0], new int[0], new int[0], new int[0], new int[0], new int[0]};
   public int[] delays = new int[]{10, 7, 6, 10, 7};
   public int[] steps = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

   public VehicleConfig() {
      TrackWaypoints waypoints = new TrackWaypoints();
      TrackPath path = new TrackPath();
      TrackPath2 path2 = new TrackPath2();
      TrackPoints points = new TrackPoints();
      TrackPath3 path3 = new TrackPath3();
      // Insertion order sets each layer's index: waypoints 0, path 1, path2 2, points 3, path3 4.
      // Keyframe rows 0 to 4 select these through column 5.
      this.layers.add(waypoints.waypoints);
      this.layers.add(path.getPoints());
      this.layers.add(path2.getPoints());
      this.layers.add(points.getPoints());
      this.layers.add(path3.getPoints());
   }

   public final int getStage() {
      return this.stage;
   }

   public final void setStage(int stage) {
      this.stage = stage;
   }

   public final VehicleConfig selectKeyframe(int index) {
      // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException. For index 3, stage becomes
      // 3 and currentFrames becomes layer 3, the points from TrackPoints. The cast throws
      // ClassCastException if the stored element is not a float[][].
      float[] keyframe = this.keyframes[index];
      this.stage = (int)keyframe[1];
      this.currentFrames = (float[][])this.layers.get((int)keyframe[5]);
      return this;
   }

   public final float[][] getFrames() {
      return this.currentFrames;
   }
}
