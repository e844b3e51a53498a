/*
 * The base only logs each event as "sendEventToJs name : data"; tests find events by that exact
 * text, so changing it breaks them.
 */
package cn.selmeza.common;

import android.util.Log;

/**
 * JS-APP交互类: results go back to the game's JS through sendEventToJs. This base only logs each
 * event; a JS engine's adapter extends it.
 */
public class CommonJniAdapter {
    protected static final String TAG = "hf2017-jni";

    public void sendEventToJs(String eventName, String eventData) {
        Log.d(TAG, "sendEventToJs " + eventName + " : " + eventData);
    }
}
