/*
 * Reads one sprite-atlas JSON asset and puts an AtlasFrame into a caller-supplied map for each
 * entry of its frames array, keyed by the entry's filename. parseAtlas first reads the whole asset
 * into one string and then parses it with org.json. Every frame of one atlas shares the image name
 * read from meta.
 */
package com.jallatro.spritesheet;

import android.content.res.AssetManager;
import android.util.Log;

import com.jallatro.moto3d2.qihu.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AtlasJsonParser {
	JSONObject root = null;
	JSONArray frames = null; 
	
	AtlasJsonParser() {
	}
	
	private static String readAssetText(String path) {
		StringBuilder t = new StringBuilder();
		try {
			// Needs MainActivity.getInstance to be set, which onCreate does; lines are joined
			// without separators.
			final AssetManager mgr = MainActivity.getInstance().getResources().getAssets();
			BufferedReader bo = new BufferedReader(new InputStreamReader(mgr.open(path)));
			String str = null;
			while ((str = bo.readLine()) != null) {
				t.append(str);
			}
			bo.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			Log.v("", "无法读取文件");
		}
		// On a read error the text read so far is returned; an empty result makes the JSONObject
		// constructor below throw JSONException.
		return t.toString();
	}

	public final HashMap parseAtlas(String assetPath, HashMap frames0) throws JSONException {
		root = null;
		frames = null;
		
		String t = readAssetText(assetPath);
		
		root = new JSONObject(t);
		frames = (root.getJSONArray("frames"));
		JSONObject meta = root.getJSONObject("meta");
		String imageLocation = meta.getString("image");

        for (int i = 0; i < frames.length(); i++)
        {
                JSONObject entry = (JSONObject) frames.get(i);
                String frameName = entry.getString("filename");
                JSONObject frames2 = entry.getJSONObject("frame");
                
                int x = frames2.getInt("");
                int y = frames2.getInt("");
                int w = frames2.getInt("");
                int h = frames2.getInt("");
                
                AtlasFrame frame;
                
                // "transparent_img.png" is used as is. Any other image name loses its last three
                // characters before the suffix literal is appended, so a 12-character name keeps
                // its first 9.
                if(imageLocation.equals("transparent_img.png")){
                        frame =  new AtlasFrame(imageLocation, x, y, w, h);
                }else{
                        frame = new AtlasFrame(imageLocation.substring(0, (imageLocation.length()-3))+"", x, y, w, h);
                }
                // A later entry with the same filename, from this atlas or another, replaces the
                // earlier frame.
                frames0.put(frameName, frame);
                
        }
        return frames0;
	}


}
