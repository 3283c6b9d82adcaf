/*
 * Lists, in load order, the sprite-atlas JSON assets that AtlasLoader.loadAll parses. Order
 * matters because a frame name defined in a later file replaces the same name from an earlier one.
 */
package com.jallatro.spritesheet;

public final class AtlasPaths {
	public static String [] ATLAS_JSON_PATHS = {
		"json/mainnew1_pics.json",
		"json/mainnew2_pics.json",
		"json/mainnew3_pics.json",
		"json/mainnew4_pics.json",
		"json/mainnew5_pics.json",
		"json/mainnew6_pics.json",
		"json/mainnew7_pics.json",
		"json/mainnew8_pics.json",
		"json/indexnew_pics.json",
		"json/indexnew2_pics.json",
		"json/ingame_pkm.json",
		"json/gamefinish_pkm.json",
        "json/transparent_img.json",
        "json/gamefinish_pics.json",
        "json/gameover_lottery.json",
        "json/last_confirm_pics.json",
        "json/gameover_0.1_packs.json",
        "json/new_year_packs.json",
	};
}
