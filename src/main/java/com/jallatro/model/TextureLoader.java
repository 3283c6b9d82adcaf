/*
 * Loads named textures from the app's assets into the jPCT texture manager, and passes PKM atlas
 * files to JNITools.loadPKM, in groups for each game screen and track. Each public load method is
 * a fixed list of calls, and most of them go through loadTexture. loadTexture registers a texture
 * under a name only if that name is not already present, so the first group to load a name decides
 * which file it maps to. The shared texture field carries the most recent load from one call to
 * the next. loadMainTextures and loadGameTextures also start sound loading, and loadGameTextures
 * can save a version preference.
 */
package com.jallatro.model;

import android.content.Context;
import android.content.res.Resources;

import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.sound.SoundId;
import com.jallatro.prefs.Preferences;
import com.jallatro.jni.JNITools;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.race.GameConfig2;
import com.jallatro.race.GameGLView;
import com.jallatro.race.RaceScene;
import com.jallatro.spritesheet.AtlasLoader;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.Settings;

import java.io.IOException;

public final class TextureLoader
{
  /**
   * Last texture built by loadTexture; it stays set across calls and is what loadTexture
   * virtualizes, even when a call skips loading.
   */
  public static Texture texture;
  /**
   * Static initializers run in source order, so this null is replaced at once by the singleton in
   * the static block below; every method here relies on it being non-null.
   */
  public static TextureManager textureManager = null;
  public static Resources resources = null;
  public static AtlasLoader loader;

  static
  {
    textureManager = TextureManager.getInstance();
  }

  /**
   * Builds a new AtlasLoader and loads all its atlases; the context argument is not used, and a
   * second call replaces the previous loader.
   */
  public static void init(Context paramContext)
  {
    loader = new AtlasLoader();
    loader.loadAll();
  }

  /**
   * The first string is the manager key, the second is a path relative to the assets' textures
   * folder, and the boolean goes to the Texture constructor. A null key, or a key already in the
   * manager, skips creation and logging.
   */
  private static void loadTexture(Resources paramResources, String paramString1, String paramString2, boolean paramBoolean)
  {
    if ((paramString1 != null) && (!textureManager.containsTexture(paramString1)))
    {
      try
      {
        // Example: key atmzs with path models/turntable/atmzs.jpg opens
        // textures/models/turntable/atmzs.jpg.
        texture = new Texture(paramResources.getAssets().open("textures/" + paramString2), paramBoolean);
        // Compression applies only in render mode 1 and only to textures at least 512 pixels high,
        // so a 1024-high texture is compressed and a 256-high one is not.
        if ((GameGLView.renderMode == 1) && (texture.getHeight() >= 512))
          texture.compress();
        textureManager.addTexture(paramString1, texture);
        // Logged only after a successful add, tagged with the settings prefix, for example
        // prefix::atmzs.
        Analytics.logEvent("TextureName", Settings.texturePrefix + "::" + paramString1);
      }
      catch (IOException localIOException)
      {
        // A missing or unreadable asset is only printed: nothing is added, and the texture field
        // keeps the previous texture.
        localIOException.printStackTrace();
      }
    }
    // These calls run on every invocation, including skipped ones. They virtualize whatever the
    // texture field holds at that moment, then compress the manager.
    textureManager.setVirtualizer(Settings.virtualizer);
    textureManager.virtualize(texture);
    textureManager.compress();
  }

  /**
   * Loads the main-menu set in this order: a transparent image, then PKM atlases, then sounds,
   * then 3D textures for the turntable, motorcycles, rider and effects. Trace calls mark progress
   * between the steps.
   */
  public static void loadMainTextures(Context context) {
    Resources resources = context.getResources();
    ImageDrawer.trace("Add_Main");
    loadTexture(resources, "transparent_img.png", "index/transparent_img.png", true);
    ImageDrawer.trace("transparent_img");

    JNITools.loadPKM("textures/pkm/mainnew1_pics.pkm","mainnew1_pics.pkm");
    JNITools.loadPKM("textures/pkm/mainnew3_pics.pkm","mainnew3_pics.pkm");
    JNITools.loadPKM("textures/pkm/mainnew4_pics.pkm","mainnew4_pics.pkm");
    ImageDrawer.trace("loadPKM");
    JNITools.loadPKM("textures/pkm/mainnew6_pics.pkm","mainnew6_pics.pkm");
    JNITools.loadPKM("textures/pkm/mainnew7_pics.pkm","mainnew7_pics.pkm");
    JNITools.loadPKM("textures/pkm/mainnew8_pics.pkm","mainnew8_pics.pkm");
    JNITools.loadPKM("textures/pkm/gamefinish_pics.pkm","gamefinish_pics.pkm");
    JNITools.loadPKM("textures/pkm/gameover_0.1_packs.pkm","gameover_0.1_packs.pkm");

    JNITools.loadPKM("textures/pkm/new_year_packs.pkm","new_year_packs.pkm");
    SoundId.getInstance(null).load();
    ImageDrawer.trace("AddMusic");
    loadTexture(resources, "car3d_yinying", "game/car3d_yinying.png", true);
    loadTexture(resources, "atmzs", "models/turntable/atmzs.jpg", true);
    loadTexture(resources, "atmzsbj", "models/turntable/atmzsbj.jpg", true);
    loadTexture(resources, "trail37", "models/turntable/trail37.png", true);
    ImageDrawer.trace("trail37");

     // motorcycles 0, 1 and 4-7 ship as jpg, the others as png
     for(int i=0;i<11;i++)
       if((i == 0) || (i == 1) || (i == 4) || (i == 5) || (i == 6) || (i == 7))
         TextureLoader.loadTexture(resources, "moto"+i, "moto/mototexture/motuo"+i+".jpg", true);
       else
         TextureLoader.loadTexture(resources, "moto"+i, "moto/mototexture/motuo"+i+".png", true);
       // Runs once after the loop, not on each pass, because the body of the unbraced for loop is
       // only the if/else. For i = 2 the loop loads key moto2 from motuo2.png, and for i = 5 it
       // loads from motuo5.jpg.
       ImageDrawer.trace("moto");
       loadTexture(resources, "motoman0", "moto/motoman/motoman.jpg", true);
       ImageDrawer.trace("motoman0");

        // These keys drop the file extension, and the paths resolve under textures/turntable/, a
        // different folder from the models/turntable/ images above.
        loadTexture(resources, "effect_fengxian_01", "turntable/effect_fengxian_01.jpg", true);
        loadTexture(resources, "effect_fengxian_02", "turntable/effect_fengxian_02.jpg", true);
        loadTexture(resources, "effect_fengxian_03_1", "turntable/effect_fengxian_03_1.jpg", true);
        loadTexture(resources, "effect_fengxian_03_3", "turntable/effect_fengxian_03_3.jpg", true);
        loadTexture(resources, "effect_fengxian_04", "turntable/effect_fengxian_04.jpg", true);
        loadTexture(resources, "car_effect_speed_a", "turntable/car_effect_speed_a.png", true);
        loadTexture(resources, "car_effect_speed_b", "turntable/car_effect_speed_b.jpg", true);
        loadTexture(resources, "car_effect_speed_c", "turntable/car_effect_speed_c.png", true);
        loadTexture(resources, "car_effect_speed_d", "turntable/car_effect_speed_d.png", true);
        loadTexture(resources, "car_effect_speed_e", "turntable/car_effect_speed_e.png", true);
        loadTexture(resources, "car_effect_speed_f", "turntable/car_effect_speed_f.jpg", true);
        loadTexture(resources, "car_effect_speed_g", "turntable/car_effect_speed_g.jpg", true);
        loadTexture(resources, "car_effect_speed_h", "turntable/car_effect_speed_h.jpg", true);
        loadTexture(resources, "particle_normalsmoke", "turntable/particle_normalsmoke.png", true);
  }

  /**
   * Adds nothing to the texture manager. Every asset here goes through JNITools.loadPKM with its
   * asset path and its bare file name, with log markers before and after.
   */
  public static void loadIndexTextures(Context context) {
    GameConfig2.log("LoadIndexTexture1");

    JNITools.loadPKM("textures/pkm/indexnew_pics.pkm","indexnew_pics.pkm");
    JNITools.loadPKM("textures/pkm/indexnew2_pics.pkm","indexnew2_pics.pkm");
    JNITools.loadPKM("textures/pkm/mainnew2_pics.pkm","mainnew2_pics.pkm");
    JNITools.loadPKM("textures/pkm/mainnew5_pics.pkm","mainnew5_pics.pkm");

    JNITools.loadPKM("textures/pkm/gamefinish_pkm.pkm","gamefinish_pkm.pkm");
    JNITools.loadPKM("textures/pkm/ingame_pkm.pkm","ingame_pkm.pkm");

    JNITools.loadPKM("textures/pkm/gameover_lottery.pkm","gameover_lottery.pkm");
    
    JNITools.loadPKM("textures/pkm/last_confirm_pics.pkm","last_confirm_pics.pkm");
     
    GameConfig2.log("LoadIndexTexture2");
    context.getResources();
    GameConfig2.log("LoadIndexTexture4");
  }

  /**
   * Track textures use upper-case keys with extensions while the files are lower-case; lookups
   * must use the key, not the path.
   */
  public static void loadSd0Textures(Context context)
  {
    Resources resources = context.getResources();
    loadTexture(resources, "DIMIAN.JPG", "sd/texture/sd0/dimian.jpg", true);
    loadTexture(resources, "DIMIAN1.JPG", "sd/texture/sd0/dimian1.jpg", true);
    loadTexture(resources, "FANGZI.JPG", "sd/texture/sd0/fangzi.jpg", true);
    loadTexture(resources, "HULAN5.PNG", "sd/texture/sd0/hulan5.png", true);
    loadTexture(resources, "ROAD.JPG", "sd/texture/sd0/road.jpg", true);
    loadTexture(resources, "SHANTI.JPG", "sd/texture/sd0/shanti.jpg", true);
    loadTexture(resources, "SHITOU.JPG", "sd/texture/sd0/shitou.jpg", true);
    loadTexture(resources, "SHU.PNG", "sd/texture/sd0/shu.png", true);
    loadTexture(resources, "SHU1.PNG", "sd/texture/sd0/shu1.png", true);
    loadTexture(resources, "SHU2.JPG", "sd/texture/sd0/shu2.jpg", true);
    loadTexture(resources, "SKY.JPG", "sd/texture/sd0/sky.jpg", true);
  }

  public static void loadSd1Textures(Context context)
  {
    Resources resources = context.getResources();
    loadTexture(resources, "MBACKG2.JPG", "sd/texture/sd1/mbackg2.jpg", true);
    loadTexture(resources, "MBUILD1.JPG", "sd/texture/sd1/mbuild1.jpg", true);
    // The key's extension need not match the file: key MBUILD2.PSD maps to mbuild2.jpg.
    loadTexture(resources, "MBUILD2.PSD", "sd/texture/sd1/mbuild2.jpg", true);
    loadTexture(resources, "MG2.JPG", "sd/texture/sd1/mg2.jpg", true);
    loadTexture(resources, "MR21.JPG", "sd/texture/sd1/mr21.jpg", true);
    loadTexture(resources, "MR22.JPG", "sd/texture/sd1/mr22.jpg", true);
    loadTexture(resources, "MSEA2.JPG", "sd/texture/sd1/msea2.jpg", true);
    loadTexture(resources, "MTR2.PNG", "sd/texture/sd1/mtr2.png", true);
  }

  public static void loadSd2Textures(Context context)
  {
    Resources resources = context.getResources();
    loadTexture(resources, "PY_LU.JPG", "sd/texture/sd2/py_lu.jpg", true);
    loadTexture(resources, "PY_A.JPG", "sd/texture/sd2/py_a.jpg", true);
    loadTexture(resources, "PY_DM.JPG", "sd/texture/sd2/py_dm.jpg", true);
    loadTexture(resources, "PY_FZ.JPG", "sd/texture/sd2/py_fz.jpg", true);
    // The key prefix XY differs from the file's py prefix; only the key is used for lookup.
    loadTexture(resources, "XY_GSS.JPG", "sd/texture/sd2/py_gss.jpg", true);
    loadTexture(resources, "PY_SHU1.PNG", "sd/texture/sd2/py_shu1.png", true);
    loadTexture(resources, "PY_SKY.JPG", "sd/texture/sd2/py_sky.jpg", true);
  }

  public static void loadSd3Textures(Context context)
  {
    Resources resources = context.getResources();
    loadTexture(resources, "HM_LU.JPG", "sd/texture/sd3/hm_lu.jpg", true);
    loadTexture(resources, "HM_DM01.JPG", "sd/texture/sd3/hm_dm01.jpg", true);
    loadTexture(resources, "HM_DM02.JPG", "sd/texture/sd3/hm_dm02.jpg", true);
    loadTexture(resources, "HM_DM03.JPG", "sd/texture/sd3/hm_dm03.jpg", true);
    loadTexture(resources, "HM_JZ01.JPG", "sd/texture/sd3/hm_jz01.jpg", true);
    loadTexture(resources, "HM_JZ04.PNG", "sd/texture/sd3/hm_jz04.png", true);
    loadTexture(resources, "HM_JZ03.JPG", "sd/texture/sd3/hm_jz03.jpg", true);
    loadTexture(resources, "HM_JZ02.JPG", "sd/texture/sd3/hm_jz02.jpg", true);
    loadTexture(resources, "HM_S.JPG", "sd/texture/sd3/hm_s.jpg", true);
    loadTexture(resources, "HM_TK.JPG", "sd/texture/sd3/hm_tk.jpg", true);
    loadTexture(resources, "HM_ZW.PNG", "sd/texture/sd3/hm_zw.png", true);
  }

  /**
   * Loads no textures; it only records a trace marker.
   */
  public static void loadSd4Textures(Context context)
  {
    ImageDrawer.trace("新赛道sd4");
  }

  /**
   * Prepares a race in three steps. It clears the asset-extract flag and saves the current
   * version, loads game sounds if they are not loaded yet, then registers item, road and effect
   * textures.
   */
  public static void loadGameTextures(Context context)
  {
    GameConfig2.log("Render_Menu.ShowLoadingTime(LoadGameTexture);");
    if (MainActivity.needsAssetExtract) {
      MainActivity.needsAssetExtract = false;

      // Runs only on a call that finds needsAssetExtract set, because the flag is cleared just
      // before this line.
      Preferences.put("saveVersion", MainActivity.currentVersion);

    }
  
    // RaceScene.musicLoaded guards the sound load, so later calls skip it while the flag stays
    // set.
    if(!RaceScene.musicLoaded) {
      SoundId.getInstance(null).loadGame();
      RaceScene.musicLoaded=true;
    }
    GameConfig2.log("IsLoadGameMusic");
    ImageDrawer.trace("init_Game");
    loadTexture(context.getResources(), "start_line", "models/sd/start_line.jpg", true);
    loadTexture(context.getResources(), "beer_bottle", "models/item/beer_bottle.jpg", true);
    GameConfig2.log("beer_bottle");
    loadTexture(context.getResources(), "bat", "models/item/bat.jpg", true);
    GameConfig2.log("bat");
    loadTexture(context.getResources(), "grenade", "models/item/grenade.jpg", true);
        
    loadTexture(context.getResources(), "huojt", "models/item/hjt.jpg", true);
    GameConfig2.log("huojt");
    loadTexture(context.getResources(), "rocket_launcher_fire", "models/item/rocket_launcher_fire.png", true);
    loadTexture(context.getResources(), "knock_bomb", "models/item/slr1.png", true);
    loadTexture(context.getResources(), "landmine", "models/item/dl.jpg", true);
    GameConfig2.log("knock_bomb");
    loadTexture(context.getResources(), "ROAD_XUE.PNG", "sd/texture/road_xue.png", true);
    // Shares key ROAD.JPG with loadSd0Textures. Because existing keys are skipped, whichever
    // method runs first decides whether the key maps to sd/texture/road.jpg or to the sd0 file.
    loadTexture(context.getResources(), "ROAD.JPG", "sd/texture/road.jpg", true);
    GameConfig2.log("ROAD.JPG");
    loadTexture(context.getResources(), "it_jiasu", "game/it_jiasu.png", true);
    loadTexture(context.getResources(), "it_jiasu_x", "game/it_item.png", true);
      ImageDrawer.trace("加速带");
    GameConfig2.log("it_jiasu_x");
    loadTexture(context.getResources(), "DAODAN.PNG", "models/item/dao_dan.png", true);
    loadTexture(context.getResources(), "penqi2", "models/item/weibu.png", true);
    loadTexture(context.getResources(), "zt_r", "models/item2/zt_r2.jpg", true);
    GameConfig2.log("zt_r");
    // Registers car_bomb0 through car_bomb6 from bomb0.png through bomb6.png.
    for (int i = 0; i < 7; i++)
    {
      loadTexture(context.getResources(), "car_bomb" + i, "models/item2/bomb" + i + ".png", true);
    }
    
    GameConfig2.log("car_bomb");
    loadTexture(context.getResources(), "HUOHUA.PNG", "models/item/huohua.png", true);
    GameConfig2.log("HUOHUA");
    loadTexture(context.getResources(), "drift_mark", "models/car_drift_mark.png", true);
    loadTexture(context.getResources(), "dizzy", "models/item/dizzy.png", true);
    GameConfig2.log("dizzy");
    loadTexture(context.getResources(), "car_speed_flow_front.png", "models/item2/car_speed_flow_front.png", true);
    loadTexture(context.getResources(), "car_speed_flow_inner.png", "models/item2/car_speed_flow_inner.png", true);
    loadTexture(context.getResources(), "car_speed_flow_outer.png", "models/item2/car_speed_flow_outer.png", true);
    
    loadTexture(context.getResources(), "boost0", "models/item/boost0.png", true);
    loadTexture(context.getResources(), "boost1", "models/item/boost1.png", true);
    loadTexture(context.getResources(), "boost2", "models/item/boost2.png", true);
    loadTexture(context.getResources(), "boost3", "models/item/boost3.png", true);
      
      // The only call in this class that passes false as the Texture constructor flag.
      loadTexture(context.getResources(), "model_coin", "models/item/road_item_gold.jpg", false);

  }
}
