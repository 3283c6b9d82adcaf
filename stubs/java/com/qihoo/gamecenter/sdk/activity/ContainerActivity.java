/* Stand-in for the 360 game-centre SDK's activity (not served by any registry): only named in intents. */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
