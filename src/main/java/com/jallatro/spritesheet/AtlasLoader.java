/*
 * Fills one shared frame-name-to-AtlasFrame map by parsing every atlas in AtlasPaths in order, so
 * later files win on duplicate names, then logs the elapsed milliseconds.
 */
package com.jallatro.spritesheet;

import com.jallatro.moto3d2.qihu.Analytics;

import java.util.HashMap;

import org.json.JSONException;

public final class AtlasLoader {
	
	public HashMap frames = new HashMap();

	public final void loadAll() {
		long startTime = System.currentTimeMillis();
		for (int i=0; i < AtlasPaths.ATLAS_JSON_PATHS.length; i++) {
			AtlasJsonParser parser = new AtlasJsonParser();
			try {
				frames = parser.parseAtlas(AtlasPaths.ATLAS_JSON_PATHS[i], frames);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		Analytics.log("", System.currentTimeMillis() - startTime + "");
	}	
}
