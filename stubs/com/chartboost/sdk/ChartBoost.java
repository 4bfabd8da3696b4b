/*
 * Stand-in for the ChartBoost ad SDK, which can't be had here: it keeps what it is given, logs
 * each call, and shows a blank view in a dialog where an ad would be. No network, no ads.
 */
package com.chartboost.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

public class ChartBoost
{
	private static ChartBoost _shared;
	private Context _context;
	private String _appId;
	private String _appSignature;
	private ChartBoostDelegate _delegate;
	
	public static ChartBoost getSharedChartBoost()
	{
		if( _shared == null )
			_shared = new ChartBoost();
		
		return _shared;
	}
	
	public void setContext( Context context )
	{
		_context = context;
	}
	
	public void setAppId( String appId )
	{
		_appId = appId;
	}
	
	public void setAppSignature( String appSignature )
	{
		_appSignature = appSignature;
	}
	
	public void setDelegate( ChartBoostDelegate delegate )
	{
		_delegate = delegate;
	}
	
	public void install()
	{
		Log.i( "ChartBoost", "install " + _appId + " " + _appSignature );
	}
	
	public void loadInterstitial()
	{
		loadInterstitial( "Default" );
	}
	
	public void loadInterstitial( String location )
	{
		if( !_delegate.shouldRequestInterstitial() )
			return;
		
		Log.i( "ChartBoost", "loadInterstitial " + location );
		show( false );
	}
	
	public void loadMoreApps()
	{
		Log.i( "ChartBoost", "loadMoreApps" );
		show( true );
	}
	
	// a click on the view is a click on the ad, Back closes it
	private void show( final boolean moreApps )
	{
		final View view = new View( _context );
		if( !( moreApps ? _delegate.shouldDisplayMoreApps( view ) : _delegate.shouldDisplayInterstitial( view ) ) )
			return;
		
		final Dialog dialog = new Dialog( _context );
		dialog.setContentView( view );
		view.setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v )
			{
				if( moreApps )
					_delegate.didClickMoreApps( view );
				else
					_delegate.didClickInterstitial( view );
				dialog.dismiss();
			}
		});
		dialog.setOnCancelListener( new DialogInterface.OnCancelListener()
		{
			public void onCancel( DialogInterface d )
			{
				if( moreApps )
					_delegate.didCloseMoreApps( view );
				else
					_delegate.didCloseInterstitial( view );
			}
		});
		dialog.setOnDismissListener( new DialogInterface.OnDismissListener()
		{
			public void onDismiss( DialogInterface d )
			{
				if( moreApps )
					_delegate.didDismissMoreApps( view );
				else
					_delegate.didDismissInterstitial( view );
			}
		});
		dialog.show();
	}
}
