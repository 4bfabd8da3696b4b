/*
 * Connects a Unity game on Android to the ChartBoost SDK. The game calls init, loadInterstitial
 * and loadMoreApps, and each one posts its SDK work to the current activity's UI thread. The SDK
 * reports events back through the delegate methods, which send them to the Unity object
 * "ChartBoostAndroidManager". UnityPlayer is reached only by reflection, so without it the class
 * falls back to the _activity field and to logging. Only init sets the context, credentials and
 * this object as delegate.
 */
package com.ixsafen;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChartBoostPlugin implements ChartBoostDelegate
{
    /**
     * Fallback used only when currentActivity cannot be read; if it is also unset, getActivity
     * returns null and the runOnUiThread calls throw NullPointerException.
     */
    public Activity _activity;
    private Class _unityPlayerClass;
    private Field _unityPlayerActivityField;
    private Method _unitySendMessageMethod;
    
    private static ChartBoostPlugin _instance;
    
    
	public static ChartBoostPlugin instance()
    {
        if( _instance == null )
            _instance = new ChartBoostPlugin();
		
        return _instance;
    }
	
	
    public ChartBoostPlugin()
    {
        try
        {
            // A failed lookup leaves the later fields null, for example the class found but
            // UnitySendMessage missing; each use checks its own field.
            _unityPlayerClass = Class.forName( "com.unity3d.player.UnityPlayer" );
			
            // look up the currentActivity field and UnitySendMessage method via reflection
            _unityPlayerActivityField = _unityPlayerClass.getField( "currentActivity" );
            _unitySendMessageMethod = _unityPlayerClass.getMethod( "UnitySendMessage", String.class, String.class, String.class );
        }
        catch( ClassNotFoundException e )
        {
        	Log.i( "Prime31", "could not find UnityPlayer class: " + e.getMessage() );
        }
        catch( NoSuchFieldException e )
        {
        	Log.i( "Prime31", "could not find currentActivity field: " + e.getMessage() );
        }
        catch( Exception e )
        {
        	Log.i( "Prime31", "unkown exception occurred locating UnityPlayer.currentActivity: " + e.getMessage() );
        }
    }
    
    
    // attempt to always get the current activity
    private Activity getActivity()
    {
    	if( _unityPlayerActivityField != null  )
    	{
    		try
    		{
    			// currentActivity is static, so the object passed to get is ignored.
    			return (Activity)_unityPlayerActivityField.get( _unityPlayerClass );
    		}
    		catch( Exception e )
    		{
    			Log.i( "Prime31", "error getting currentActivity: " + e.getMessage() );
    		}
    	}
    	
    	Log.i( "Prime31", "returning _activity directly" );
    	return _activity;
    }
    
    
    // allows us to call a callback if there is one, otherwise we just log the error message so we know what is up
    private void UnitySendMessage( String go, String m, String p )
    {
    	if( _unitySendMessageMethod != null  )
    	{
    		try
    		{
    			// The receiver is null because UnitySendMessage is static.
    			_unitySendMessageMethod.invoke( null, go, m, p );
    		}
    		catch( IllegalArgumentException e )
    		{
    			Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
    		}
    		catch( IllegalAccessException e )
    		{
    			Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
    		}
    		catch( InvocationTargetException e )
    		{
    			Log.i( "Prime31", "could not find UnitySendMessage method: " + e.getMessage() );
    		}
    	}
    	else
    	{
        	// Without Unity the event is only logged, so it can still be seen in logcat.
        	Log.i( "Prime31", "UnitySendMessage: " + go + ", " + m + ", " + p );
    	}
    }    
    
    
	public void init( final String appId, final String appSignature )
	{
	    // getActivity runs again inside run, so the context set may be a newer activity than the
	    // one whose thread was used.
	    getActivity().runOnUiThread( new Runnable() 
	    {
			public void run()
			{
			    ChartBoost.getSharedChartBoost().setContext( getActivity() );
			    ChartBoost.getSharedChartBoost().setAppId( appId );
			    ChartBoost.getSharedChartBoost().setAppSignature( appSignature );
			    ChartBoost.getSharedChartBoost().setDelegate( ChartBoostPlugin.this );
			    ChartBoost.getSharedChartBoost().install();
			}    
	    });
	}
	
	
	public void loadInterstitial( final String location )
	{
	    getActivity().runOnUiThread( new Runnable() 
	    {
			public void run()
			{
				// Null and "" both pick the no-argument overload.
				if( location != null && location.length() > 0 )
					ChartBoost.getSharedChartBoost().loadInterstitial( location );
				else
					ChartBoost.getSharedChartBoost().loadInterstitial();
			}    
	    });
	}
	
	public void loadMoreApps()
	{
	    getActivity().runOnUiThread( new Runnable() 
	    {
			public void run()
			{
				ChartBoost.getSharedChartBoost().loadMoreApps();
			}    
	    });
	}
	
	
	/**
	 * Interstitial events all call didFinishInterstitial and more-apps events call
	 * didFinishMoreApps, with "dismiss", "close" or "click" telling them apart.
	 */
	public void didDismissInterstitial( View interstitialView )
	{
		UnitySendMessage( "ChartBoostAndroidManager", "didFinishInterstitial", "dismiss" );
	}
	
	public void didCloseInterstitial( View interstitialView )
	{
		UnitySendMessage( "ChartBoostAndroidManager", "didFinishInterstitial", "close" );
	}
	
	public void didClickInterstitial( View interstitialView )
	{
		UnitySendMessage( "ChartBoostAndroidManager", "didFinishInterstitial", "click" );
	}
	
	public void didDismissMoreApps( View moreAppsView )
	{
		UnitySendMessage( "ChartBoostAndroidManager", "didFinishMoreApps", "dismiss" );
	}
	
	public void didCloseMoreApps( View moreAppsView )
	{
		UnitySendMessage( "ChartBoostAndroidManager", "didFinishMoreApps", "close" );
	}

	public void didClickMoreApps( View moreAppsView )
	{
		UnitySendMessage( "ChartBoostAndroidManager", "didFinishMoreApps", "click" );
	}

	/**
	 * These three hooks always return true, so the SDK shows and requests ads with no check from
	 * the game.
	 */
	public boolean shouldDisplayInterstitial( View interstitialView )
	{
		return true;
	}

	public boolean shouldDisplayMoreApps( View moreAppsView )
	{
		return true;
	}

	public boolean shouldRequestInterstitial()
	{
		return true;
	}

}
