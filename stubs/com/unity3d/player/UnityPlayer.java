package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player: the activity that the game runs in, and the messages
 * that the module sends to the game's objects, each printed on a line of its own.
 */
public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only prints here; real Unity delivers the message to the named game object.
        System.out.println("UnitySendMessage: " + gameObject + " " + methodName + " " + message);
    }
}
