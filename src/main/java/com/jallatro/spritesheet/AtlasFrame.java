/*
 * One sprite frame: its image name and bounds as x, y, width, height; getBounds returns the stored
 * array itself, not a copy.
 */
package com.jallatro.spritesheet;

public final class AtlasFrame {
	private String imageName;
	private int[] bounds = new int[4];

	public AtlasFrame( String imgName, int x, int y, int w, int h) {
		imageName = imgName;
		bounds[0] = x;
		bounds[1] = y;
		bounds[2] = w;
		bounds[3] = h;
	}
	
	/**
	 * @return the bounds
	 */
	public int[] getBounds() {
		return bounds;
	}

	/**
	 * @return the imageName
	 */
	public String getImageName() {
		return imageName;
	}


}
