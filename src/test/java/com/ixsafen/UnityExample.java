/*
 * Plays one short session as Unity would, with no asserts: init, an interstitial answered by a
 * click, then More Apps answered by Back, using the test's helpers to run queued work and end each
 * dialog.
 */
package com.ixsafen;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part for the plug-in and prints what the SDK and Unity receive.
 * Surefire's default test names leave it out; run it with -Dtest=UnityExample.
 */
@RunWith( RobolectricTestRunner.class )
public class UnityExample
{
	@Test
	public void run()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity( Activity.class ).setup().get();
		// Prints every log line as it is written, which is the whole output of this run.
		ShadowLog.stream = System.out;
		ChartBoostPlugin.instance().init( "exampleAppId", "exampleSignature" );
		ChartBoostPluginTest.idle();
		ChartBoostPlugin.instance().loadInterstitial( "MainMenu" );
		ChartBoostPluginTest.idle();
		ChartBoostPluginTest.answerAd( true );
		ChartBoostPlugin.instance().loadMoreApps();
		ChartBoostPluginTest.idle();
		ChartBoostPluginTest.answerAd( false );
	}
}
