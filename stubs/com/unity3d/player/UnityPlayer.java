/*
 * Stand-in for Unity's player, the engine host that loads the plug-in in a game: it holds the
 * current activity and logs each message that Unity would deliver to a game object.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;
	
	public static void UnitySendMessage( String gameObject, String method, String parameter )
	{
		Log.i( "Unity", gameObject + "." + method + "(" + parameter + ")" );
	}
}
