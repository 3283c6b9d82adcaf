/*
 * Holds static numeric lookup tables in public arrays that are not final, so any code can read or
 * change their entries at run time. Most of the tables have eleven entries or rows, so one index
 * from 0 to 10 can select a matching entry in each.
 */
package com.jallatro.model;

public final class ConfigTables
{
  /**
   * Twenty-one values rising from 5.0 to 15.0 in steps of 0.5, so index n holds 5.0 + 0.5 * n.
   */
  public static float[] speedLevels = { 5.0F, 5.5F, 6.0F, 6.5F, 7.0F, 7.5F, 8.0F, 8.5F, 9.0F, 9.5F, 10.0F, 10.5F, 11.0F, 11.5F, 12.0F, 12.5F, 13.0F, 13.5F, 14.0F, 14.5F, 15.0F };
  public static int[] sizeTableB = { 3, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7 };

  public static int[] sizeTableC = { 3, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7 };
  public static int[] sizeTableD = { 3, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7 };
  public static int[] sizeTableE = { 3, 4, 4, 4, 5, 5, 5, 6, 6, 7, 7 };
  /**
   * Eleven rows of four ints each; several rows end in zeros and one row is entirely zero.
   */
  public static int[][] rectTable = { { 756, 491, 0, 0 }, { 176, 0, 196, 0 }, { 700, 673, 0, 0 }, { 242, 0, 576, 0 }, { 0, 0, 643, 0 }, { 82, 204, 376, 386 }, { 0, 0, 0, 0 }, { 1084, 135, 0, 0 }, { 57, 0, 0, 0 }, { 1670, 1680, 0, 0 }, { 741, 754, 35, 0 } };

  public static float[][] scaleRanges = { { 0.32F, 1.6F }, { 0.32F, 1.6F }, { 0.32F, 1.6F }, { 0.32F, 1.6F }, { 0.3F, 1.6F }, { 0.29F, 1.6F }, { 0.3F, 1.6F }, { 0.28F, 1.6F }, { 0.3F, 1.6F }, { 0.3F, 1.6F }, { 0.32F, 1.6F } };
  public static float[][] offsetRanges = { { 0.0F, 3.2F }, { 0.0F, 3.0F }, { 0.0F, 2.7F }, { 0.0F, 2.8F }, { 0.0F, 3.2F }, { 0.0F, 3.1F }, { 0.0F, 3.0F }, { 0.0F, 3.0F }, { 0.0F, 2.8F }, { 0.0F, 3.1F }, { 0.0F, 3.0F } };
}
