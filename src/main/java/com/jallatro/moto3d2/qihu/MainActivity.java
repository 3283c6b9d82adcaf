/*
 * Hosts the game. onCreate sets up the payment, messaging and analytics SDKs and builds the OpenGL
 * view with its renderer and scenes. It also reads device identifiers and screen size into
 * Settings, loads fonts, sounds and saved preferences, and flags asset re-extraction after a
 * version change. Key and accelerometer events go to the GL view, and pause/resume reach payment
 * analytics, music and the race scene. Static members expose the current instance and context to
 * other classes, along with helpers for payment and upgrade dialogs, SDK login, exit and copying
 * assets to storage.
 */
package com.jallatro.moto3d2.qihu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.AutoThink.sdk.sdk_interface.AUTOTHINK;
import com.core.GamePayHelper;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.threed.jpct.Config;
import com.threed.jpct.Logger;
import com.threed.jpct.Virtualizer;
import com.jallatro.client.MessageManager;
import com.jallatro.common.NetworkInfoHelper;
import com.jallatro.font.FontCache;
import com.jallatro.font.FontPaint;
import com.jallatro.mypay.PayCodeStore;
import com.jallatro.mypay.PayConfig;
import com.jallatro.mypay.PaySuccessListener;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.payment.PaymentHelper;
import com.jallatro.prefs.Preferences;
import com.jallatro.race.GameConfig2;
import com.jallatro.race.GameGLView;
import com.jallatro.race.GameRenderer;
import com.jallatro.race.RaceScene;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.AssetPath;
import com.jallatro.tools.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

public class MainActivity extends Activity {
	
	public static com.jallatro.ui.PayConfirmDialog payDialog = null;
	public static com.jallatro.ui.UpgradeDialog upgradeDialog = null;
	
	/**
	 * In onCreate, true selects an OpenGL ES 2 context with the default config chooser; false
	 * selects ES 1 with GlConfigChooser.
	 */
	private static boolean useGles2=true;

	public static boolean windowFocused;
	public static Context appContext;	

	protected static String logTag = "JallaTroMain_Activity";
	public static DisplayMetrics displayMetrics;
	
	/**
	 * onCreate clears flagI, flagJ, flagO and flagE when the network type is 3, and flagK decides
	 * whether Matrix.init runs.
	 */
	public static boolean flagA = true;
	public static boolean flagB = false;
	public static boolean flagC = false;
	public static boolean flagD = false;
	public static boolean flagE = true;
	public static boolean flagF2 = false;
	public static boolean flagG2 = false;
	public static boolean flagH = true;
	public static boolean flagI = true;
	public static boolean flagJ = false;
	public static boolean flagK = true;
	public static boolean flagL = false;
	public static boolean flagM = false;
	public static boolean flagN = true;
	public static boolean flagO = true;
	public static boolean flagP = false;
	public static boolean flagQ = false;
	public static boolean flagR = true;
	
	/**
	 * When masterActivity is non-null, onCreate copies its declared fields into the new instance;
	 * currentInstance is the latest activity created, and getInstance returns it.
	 */
	public static MainActivity masterActivity = null;
	public static MainActivity currentInstance = null;
	/**
	 * stopped is set in onPause and cleared in onResume.
	 */
	public static boolean paused = false;
	public static boolean stopped = false;
	/**
	 * When false, onCreate routes stdout and stderr through LogPrintStream and sets the engine
	 * logger's level to 0.
	 */
	public static boolean debugMode = false;
	
	private GameGLView glView;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	
	/**
	 * Set in onCreate when the installed version code differs from the saved one; extractAsset
	 * then replaces existing files instead of keeping them.
	 */
	public static boolean needsAssetExtract = false;
	public static int currentVersion = 1;
	final String placeholder = "";

	/**
	 * Set in onCreate from PaymentHelper.getAppId, which falls back to "1000" when no ID is found.
	 */
	public static String appId = "";
	static{
		// Runs on first use of the class, before any activity code; if the library cannot load,
		// class initialisation fails.
		System.loadLibrary("Native");
	}

	public static boolean flagF = false;
	public static boolean flagG = false;
	
	/**
	 * onCreate loads this from the saved preference, default true.
	 */
	public static boolean autoThinkRedPoint = false;

	/** Statistics sent to the 360 statistics SDK. */
	public static boolean statsEnabled = false;
	public static boolean qihooStatEnabled = false;
	public static boolean statEnabled = false;
	/** Purchases are offered in the race (the start-of-race item pack, buy buttons). */
	public static boolean purchaseEnabled = true;
	public static boolean payEnabled = true;
	public static boolean purchaseMode = false;
	/** After a pack dialog closes, the car and parts pack opens. */
	public static boolean autoOpenMenu = true;
	public static boolean promoteUpgrade = false;
	public static boolean rewardPromptEnabled = true;
	public static boolean resultPanelDisabled = true;
	public static boolean limitPayLevel = false;
	public static boolean deferPayments = false;
	public static boolean active = true;
	
	/**
	 * exit_All posts exitTask on exitHandler with a 350 ms delay.
	 */
	public static Runnable exitTask = new ExitRunnable();
	public static Handler exitHandler = new ExitHandler();
	
	/**
	 * Uses reflection to copy each field declared on the argument's own class (superclass fields
	 * excluded) into this instance, so the argument must be a MainActivity. Any reflective failure
	 * is rethrown as a RuntimeException, which aborts onCreate.
	 */
	private void copyFieldsFrom(Object masterActivity2) {
		try {
			Logger.log("Copying data from master Activity!");

			Field[] fields = masterActivity2.getClass().getDeclaredFields();

			for (Field f : fields) {
				f.setAccessible(true);
				f.set(this, f.get(masterActivity2));
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static MainActivity getInstance()
	{
		return currentInstance;
	}

	/**
	 * True only for the MEDIA_MOUNTED state; a read-only mount or missing storage gives false.
	 */
	public boolean isHavedSDcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads a text file from external storage into one string with line breaks removed; returns
	 * null when storage is not mounted or on any exception. onCreate uses it as the IMEI fallback.
	 */
	private static String readExternalStorageText() {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File sdCardDir = Environment.getExternalStorageDirectory();
				FileInputStream fi = new FileInputStream(sdCardDir
						.getCanonicalPath() + "");
				BufferedReader bo = new BufferedReader(new InputStreamReader(fi));
				StringBuilder t = new StringBuilder("");
				String ts = null;
				while ((ts = bo.readLine()) != null) {
					t.append(ts);
				}
				bo.close();
				return t.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Appends the string's bytes in the default charset by seeking to the file's current length.
	 * Returns true only if the seek, write and close all finish without exception; when storage is
	 * unmounted it shows a toast and returns false.
	 */
	private boolean writeToExternalStorage(String string) {
		boolean result = false;
		try {
            File file;
            RandomAccessFile randomaccessfile;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                File sdCardDir = Environment.getExternalStorageDirectory();
                file = new File(sdCardDir.getCanonicalPath() + "");
                randomaccessfile = new RandomAccessFile(file, "");
				randomaccessfile.seek(file.length());
				randomaccessfile.write(string.getBytes());
				randomaccessfile.close();
                result = true;
			} else
                Toast.makeText(MainActivity.this, "", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// 360SDK登陆
	public static void doSdkLogin1(boolean isLandScape) {
		// Builds the option bundle and launches ContainerActivity through Matrix.invokeActivity,
		// which reports the outcome to LoginCallback. It needs appContext, so it only works after
		// onCreate.
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);

		bundle.putString("ui_background_pictrue", "");

		bundle.putString("ui_background_picture_in_assets", "");

		bundle.putInt("function_code", 257);

		Intent intent = new Intent(appContext, ContainerActivity.class);

		intent.putExtras(bundle);

		Matrix.invokeActivity(appContext, intent, new com.jallatro.utils360.LoginCallback());
	}

	/**
	 * Runs the pay helper's exit step and ignores any exception from it, then schedules exitTask
	 * on exitHandler to run 350 ms later.
	 */
	public static void exit_All() {
        try {
            GamePayHelper.getInstance();
            GamePayHelper.onExit();
        } catch (Exception e) {
        }
        exitHandler.postDelayed(exitTask, 350);
	}

    public static void pay_pop(String extra , int payCode1, String str2) {
        // Clears payConfirmed before the dialog opens; payCode1 must be a valid index into
        // PayConfig.prices and names, or an ArrayIndexOutOfBoundsException is thrown.
        Settings.payConfirmed=false;
        PayOkListener positiveClickListener = new PayOkListener();
        PayCancelListener negativeClickListener = new PayCancelListener(payCode1);
		// 支付弹起对话框
        String price = (PayConfig.prices[payCode1] / 100) + "";
		String strText;
		// Pay code 14 shows only the name; every other code puts the price first. The price uses
		// integer division by 100, so a price of 1999 shows as 19.
		if (14==payCode1)
			strText = "" + PayConfig.names[payCode1] + "#";
        else
			strText = price + PayConfig.names[payCode1] + "#";
        strText = strText + "";
        // Replaces any earlier reference in the static payDialog; only the cancel listener
        // receives the pay code.
        payDialog = new com.jallatro.ui.PayConfirmDialog(appContext, R.style.l_alert_dialog_DialogAlert, strText, positiveClickListener, negativeClickListener);
		payDialog.show();
	}

	static boolean alertflag = false;
	
	/**
	 * 版本升级
	 * @param url
	 * @param verinfo
	 * @param param
	 */
	public static void versionUpgrade(String url, String verinfo, String param) {
		// alertflag is true only when param is exactly "0", and it goes to the dialog with the URL
		// and version text; a null param throws NullPointerException.
		alertflag = false;
		if ( param.equals("0") ) {
			alertflag = true;
		}
		UpgradeOkListener okClickListener = new UpgradeOkListener();
		UpgradeCancelListener noClickListeners = new UpgradeCancelListener();
		upgradeDialog = new com.jallatro.ui.UpgradeDialog(appContext, R.style.l_alert_dialog_DialogAlert, okClickListener,noClickListeners,alertflag,url, verinfo);
		upgradeDialog.show();
	}
	/**
	 * Order matters. currentInstance and appContext are set first because the loading view,
	 * PaymentHelper, the SDK calls and getInstance all read them. The GL view gets its EGL version
	 * and chooser before setRenderer, and FontPaint.setActivity runs before any FontPaint is
	 * built.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		currentInstance = this;
		appContext = this;	
        GameConfig2.loadingView=new com.jallatro.ui.LoadingView(this);
        com.jallatro.ui.LoadingView.init(appContext,"");
		// 日志输出
		if (!debugMode) {
			LogPrintStream p=new LogPrintStream(System.out);
			System.setOut(p);
			System.setErr(p);
		}
		PaymentHelper.init(this, -1);
		Analytics.log("activity", "oncreate::" + PaymentHelper.getAppId(appContext));
		appId = PaymentHelper.getAppId(appContext);
		// Network type 3 clears four feature flags; GamePayHelper receives the same network type.
		if (NetworkInfoHelper.getNetworkType(appContext) == 3) {
			flagI = false;
			flagJ = false;
			flagO = false;
			flagE = false;
		}
		GamePayHelper.getInstance();
		GamePayHelper.setNetworkType(NetworkInfoHelper.getNetworkType(appContext));
		try {
			// A saved value becomes MessageManager's last init argument, and null or empty uses an
			// empty string. Any exception in this block is ignored, so the login_1 message below
			// is still posted.
			new PayCodeStore();
			String xr = PayCodeStore.read("", this);
			if (xr==null||xr.equals("")) {
				MessageManager.getInstance().init(appContext, 1033, PaymentHelper.getAppId(appContext), "");
			} else {
				MessageManager.getInstance().init(appContext, 1033, PaymentHelper.getAppId(appContext), xr);
			}
		} catch (Exception e) {}
		MessageManager.getInstance().postMsg("login_1", "");
		// Copied fields overwrite this instance's values before the GL view below is created.
		if(MainActivity.masterActivity != null)
			this.copyFieldsFrom(MainActivity.masterActivity);

		// One Virtualizer per process, bound to the context of the first activity that created it.
		if (Settings.virtualizer == null) {
			Settings.virtualizer = new Virtualizer();
			Settings.virtualizer.setContext(this);
		}

		glView = new GameGLView(appContext, 0, 0);

		new AssetPath(getResources());
		if (useGles2)
		{
			glView.setEGLContextClientVersion(2);
			glView.setEGLConfigChooser(true);
		}
		else
		{
			glView.setEGLContextClientVersion(1); 
			glView.setEGLConfigChooser(new GlConfigChooser(this));
		}


		Config.glDebugLevel = 0;
		Config.glTransparencyMul = 0.1f;
		Config.glTransparencyOffset = 0.1f;
		Config.glUseIgnorantBlits = true;
		Config.skipDefaultShaders = true;
		Config.useVBO = true;
		Config.internalMipmapCreation = false;
		Config.glDither = false;
		if (!debugMode) {
			Logger.setLogLevel(0);
		}

		// The renderer, RaceScene and GameConfig2 all share the base context and this GL view; the
		// scene and config are kept in static fields of GameGLView.
		glView.setRenderer(new GameRenderer(this.getBaseContext(), glView));
		GameGLView.raceScene = new RaceScene(this.getBaseContext(), glView);
		GameGLView.gameConfig = new GameConfig2(this.getBaseContext(), glView);
		setContentView(glView);
		// Either identifier may be null, for example without a SIM; both cases are handled below.
		TelephonyManager tMgr = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tMgr.getDeviceId();
		String imsi = tMgr.getSubscriberId();
		Settings.imei = imei;
		Settings.imsi = imsi;
		// 按 IMSI 前缀区分运营商
		if (imsi != null) {
			// Maps IMSI prefixes to carrier codes 0, 1 or 2; any other prefix or a null IMSI gives
			// 3. For example, an IMSI starting 46001 gives 1.
			if ( imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") )
                Settings.carrier = 0;
			else if ( imsi.startsWith("46001") )
                Settings.carrier = 1;
			else if ( imsi.startsWith("46003") )
                Settings.carrier = 2;
			else
                Settings.carrier = 3;
		} else {
            Settings.carrier = 3;// 无SIM卡
		}
		// With no IMEI, an identifier stored on external storage is used instead. If none is
		// stored yet, a new one from createDeviceId is appended and read back. If storage is
		// unavailable, imei stays null or empty.
		if (Settings.imei == null) {
			try {
                Settings.imei = readExternalStorageText();
			} catch (Exception e) {
                Settings.imei = null;
			}
			if (Settings.imei == null || Settings.imei.equals("")) {
				GamePayHelper.getInstance();
				if (writeToExternalStorage(GamePayHelper.createDeviceId())) {
                    Settings.imei = readExternalStorageText();
				}
			}
		}
		System.out.println("Commons.IMEI" + Settings.imei);
        Settings.model = Build.MODEL;
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Settings.screenWidth = displayMetrics.widthPixels;
        Settings.screenHeight = displayMetrics.heightPixels;
        // Scale is relative to an 800x480 layout; for example, a 1280x720 screen gives scaleX 1.6
        // and scaleY 1.5.
        Settings.scaleX = Settings.screenWidth / 800.0f;
        Settings.scaleY = Settings.screenHeight / 480.0f;
        // Must run before the FontPaint constructors below, which read this activity's assets.
        FontPaint.setActivity(this);
		Preferences.init(this);
		// Fonts are built once per process, and later activity instances reuse the cached ones.
		if (!FontCache.initialized) {
			FontPaint primary = new FontPaint("");
			FontPaint secondary = new FontPaint("");
			FontCache.init(primary, secondary);
		}
		SoundId.init((Activity) appContext);
		Preferences.init(MainActivity.getInstance());
        Settings.init();
        Settings.musicOn = Preferences.getBoolean("musicOn",true);
        Settings.soundOn = Preferences.getBoolean("SoundOn",true);
        GameConfig2.gravityEnabled = Preferences.getBoolean("Is_ZhongliPre",false);
        GameConfig2.vibrationEnabled = Preferences.getBoolean("Is_ZhendongPre",false);
        autoThinkRedPoint = Preferences.getBoolean("isViewAutoThinkRedPoint",true);
        Preferences.vibrate = GameConfig2.vibrationEnabled;
		// Gravity control selects controlMode 1, and anything else selects 0.
		if (GameConfig2.gravityEnabled) {
            Settings.controlMode = 1;
		} else {
            Settings.controlMode = 0;
		}

		// Compares with the saved version code, which defaults to 1; this method only reads
		// saveVersion and never stores currentVersion.
		currentVersion = NetworkInfoHelper.getVersionCode(this);
		int last_version = Preferences.getInt("saveVersion",1);
		System.out.println("NowVersion" + currentVersion);
		if (currentVersion != last_version) {
			needsAssetExtract = true;
		}
		
		if (flagK) {
			Matrix.init(this);
		}
		GameConfig2.logStep("oncreate_Over");
		GamePayHelper.getInstance();
        // timeAhead is set when the pay helper's timestamp is more than 1000 ms ahead of the
        // device clock; 1500 ms ahead sets it, 800 ms does not.
        if (GamePayHelper.getTimestamp() - System.currentTimeMillis() > 1000) {
            GameConfig2.timeAhead = true;
        } else {
            GameConfig2.timeAhead = false;
        }
        initAutoThinkAbout();
        GameConfig2.createFinished = true;
    }
	
    /**
     * Builds the same dialog text as the three-argument pay_pop, but the cancel listener also
     * receives succListener and res_id_2.
     */
    public static void pay_pop(String extra , int payCode1, String str2,PaySuccessListener succListener , int res_id_2) {
        Settings.payConfirmed=false;
        SuccessPayOkListener positiveClickListener = new SuccessPayOkListener();
        SuccessPayCancelListener negativeClickListener = new SuccessPayCancelListener(payCode1,succListener,res_id_2);
		// 支付弹起对话框
        String price = (PayConfig.prices[payCode1] / 100) + "";
		String strText;
		if (14 == payCode1) {
			strText = "" + PayConfig.names[payCode1] + "#";
		} else {
			strText = price + PayConfig.names[payCode1] + "#";
		}
		strText = strText + "";
        payDialog = new com.jallatro.ui.PayConfirmDialog(appContext, R.style.l_alert_dialog_DialogAlert, strText, positiveClickListener, negativeClickListener);
		payDialog.show();
	}
	/**
	 * Uses currentInstance and appContext, so it must run after onCreate has set them; onCreate
	 * calls it near its end.
	 */
	public static void initAutoThinkAbout() {
        AUTOTHINK.loginAUTOTHINK(currentInstance, PubUtils.getGameID(appContext), new AutoThinkLoginCallback());
		AUTOTHINK.addCallback(currentInstance, new AutoThinkCallback());
	}

	protected void onDestroy() {
		super.onDestroy();
        Analytics.log("activity", "onDestroy");
    }

	/**
	 * Passes keys straight to the GL view, whose return value tells the system whether the key was
	 * handled; glView is null before onCreate.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return glView.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return glView.onKeyUp(keyCode, event);
	}

	protected void onPause() {
		super.onPause();
        SoundPlayer.pauseMusic();
        stopped = true;
		PaymentHelper.onPause(this);
		Analytics.log("activity", "onPause");
        // The race pauses only when screenState is 1.
        if (GameGLView.screenState == 1) {
            RaceScene.pause();
        }
		// Stops accelerometer delivery while paused; onResume registers it again.
		sensorManager.unregisterListener(glView);
	}

	protected void onRestart() {
		super.onRestart();
        Analytics.log("activity", "onRestart");
    }

	protected void onResume() {
		super.onResume();
		PaymentHelper.onResume(this);
		stopped = false;
        Analytics.log("activity", "onResume");

        // Music restarts only when enabled in Settings.
        if (Settings.musicOn) {
            SoundPlayer.prepareMusic();
            SoundPlayer.getMusicPlayer().start();
        }

		sensorManager.registerListener(glView, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected void onStop() {
		super.onStop();
        Analytics.log("activity", "onStop");
    }

	/**
	 * Copies an asset to path plus the asset's file name in 1024-byte chunks. path needs a
	 * trailing separator because it is concatenated directly: path "out/" with asset
	 * "models/car.bin" gives "out/car.bin". On any error the partial file is deleted and the error
	 * logged.
	 */
	public static void extractAsset(String path, String assetsPath) {
		System.out.println("extractAsset");
		// Takes the text after the last '/', or the whole string when there is none.
		String assetsName = assetsPath.split("/")[assetsPath.split("/").length - 1];
		String destPath = path + assetsName;

		try {
			System.out.println("0");
			File dstFile = new File(destPath);
			System.out.println("1");
			File dstDir = new File(path);

			// 当前路径已存在，检查是否需要删除
			if (dstFile.exists()) {
				// An existing file is kept unless needsAssetExtract is set; otherwise it is
				// deleted before being rewritten.
				if (!MainActivity.needsAssetExtract) {
					return;
				} else {
					dstFile.delete();
					// File.delete removes a directory only if it is empty, so other files in it
					// stay.
					dstDir.delete();
				}
			}

			dstDir.mkdirs();

			/** 创建输出流 **/
			System.out.println(dstFile.toString());
			dstFile.createNewFile();

			RandomAccessFile outputFile = new RandomAccessFile(dstFile, "");

			/** 获取Assets路径输入流 **/
			InputStream assetsFileStream = appContext.getResources().getAssets().open(assetsPath);

			/** 输出 **/

			byte[] inputContentBytes = new byte[1024];
			// read returns -1 at end of stream, which ends the loop.
			int sizeOfReadInputContent = assetsFileStream.read(inputContentBytes, 0, 1024);
			while (sizeOfReadInputContent > 0) {
				outputFile.write(inputContentBytes, 0, sizeOfReadInputContent);
				sizeOfReadInputContent = assetsFileStream.read(inputContentBytes, 0, 1024);
			}

			/** 关闭文件 **/
			outputFile.close();

			/** 关闭资源文件 **/
			assetsFileStream.close();
		} catch (Exception e) {
			Log.e(logTag, "JallaTroActivity.extractAsset(): " + e.toString() + " " + path + "[]" + assetsPath);
			new File(destPath).delete();
		}
		// Reached after both success and failure, but not when an existing file is kept by the
		// early return.
		Log.d(logTag, destPath);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			windowFocused = true;
		} else {
			windowFocused = false;
		}
	}
}
