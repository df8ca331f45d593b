/*
 * Stand-in for Unity's player class, which the Unity host (the engine, not rebuilt here) provides on
 * a device. Only UnitySendMessage: it writes what reached Unity to the Android log, tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "|" + methodName + "|" + message);
    }
}
