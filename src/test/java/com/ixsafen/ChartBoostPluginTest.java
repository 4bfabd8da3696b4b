package com.ixsafen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Drives the plug-in as a Unity game does, and reads what the SDK and Unity stand-ins log.
 */
@RunWith( RobolectricTestRunner.class )
public class ChartBoostPluginTest
{
	private ChartBoostPlugin _plugin;
	
	@Before
	public void setUp()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity( Activity.class ).setup().get();
		_plugin = ChartBoostPlugin.instance();
		_plugin.init( "app1", "signature1" );
		idle();
	}
	
	static void idle()
	{
		shadowOf( Looper.getMainLooper() ).idle();
	}
	
	// a click on the shown ad, or Back on it
	static void answerAd( boolean click )
	{
		if( click )
			( (ViewGroup)ShadowDialog.getLatestDialog().findViewById( android.R.id.content ) ).getChildAt( 0 ).performClick();
		else
			ShadowDialog.getLatestDialog().onBackPressed();
		idle();
	}
	
	/**
	 * Gives the messages under one tag in the order they were logged; Robolectric clears the log
	 * between tests, so each test sees only its own lines, and the install line appears once.
	 */
	private List<String> logged( String tag )
	{
		List<String> messages = new ArrayList<String>();
		for( ShadowLog.LogItem item : ShadowLog.getLogsForTag( tag ) )
			messages.add( item.msg );
		
		return messages;
	}
	
	@Test
	public void initInstallsTheSdkWithTheAppIdAndSignature()
	{
		assertEquals( Arrays.asList( "install app1 signature1" ), logged( "ChartBoost" ) );
	}
	
	@Test
	public void loadInterstitialLoadsTheLocationAndSendsHowTheAdEnded()
	{
		_plugin.loadInterstitial( "Level1" );
		idle();
		answerAd( true );
		// The empty location is expected to reach the SDK as Default, the name the SDK's
		// no-argument load uses.
		_plugin.loadInterstitial( "" );
		idle();
		answerAd( false );
		
		assertEquals( Arrays.asList( "install app1 signature1", "loadInterstitial Level1", "loadInterstitial Default" ), logged( "ChartBoost" ) );
		// A click reports click, then dismiss, because the click closes the dialog; Back cancels
		// the dialog instead, which reports close before dismiss.
		assertEquals( Arrays.asList( "ChartBoostAndroidManager.didFinishInterstitial(click)", "ChartBoostAndroidManager.didFinishInterstitial(dismiss)",
				"ChartBoostAndroidManager.didFinishInterstitial(close)", "ChartBoostAndroidManager.didFinishInterstitial(dismiss)" ), logged( "Unity" ) );
	}
	
	@Test
	public void loadMoreAppsSendsHowTheAdEnded()
	{
		_plugin.loadMoreApps();
		idle();
		answerAd( true );
		_plugin.loadMoreApps();
		idle();
		answerAd( false );
		
		assertEquals( Arrays.asList( "ChartBoostAndroidManager.didFinishMoreApps(click)", "ChartBoostAndroidManager.didFinishMoreApps(dismiss)",
				"ChartBoostAndroidManager.didFinishMoreApps(close)", "ChartBoostAndroidManager.didFinishMoreApps(dismiss)" ), logged( "Unity" ) );
	}
}
