/* Stand-in for the 360 game-centre SDK's callback type (sign-in and pay; not served by any registry). */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    void onFinished(String data);
}
