/*
 * Stand-in for the ad SDK's delegate interface: the callbacks that the plug-in implements.
 */
package com.chartboost.sdk;

import android.view.View;

public interface ChartBoostDelegate
{
	void didDismissInterstitial( View interstitialView );
	void didCloseInterstitial( View interstitialView );
	void didClickInterstitial( View interstitialView );
	void didDismissMoreApps( View moreAppsView );
	void didCloseMoreApps( View moreAppsView );
	void didClickMoreApps( View moreAppsView );
	boolean shouldDisplayInterstitial( View interstitialView );
	boolean shouldDisplayMoreApps( View moreAppsView );
	boolean shouldRequestInterstitial();
}
