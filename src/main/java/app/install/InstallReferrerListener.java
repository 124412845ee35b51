/*
 * Receives the Play install referrer setup result and acts in one of two ways, chosen by which
 * constructor built the listener. Mode 0 is built with an activity. It copies the referrer URL and
 * its two timestamps into Cocos2dx key-value storage, marks the check as done and ends the client
 * connection. Mode 1 is built with a ReferrerHandler. It saves referrers that mention fb or
 * facebook into the Facebook SDK app-event preferences and reports completion to ReferrerTracker,
 * all under CrashGuard.
 */
package app.install;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.lanveria.activity.BaseActivity;

import checks.NullChecks;

import crash.CrashGuard;

import org.cocos2dx.lib.Cocos2dxHelper;

import referrer.ReferrerHandler;

import sdk.SdkContext;

import text.Strings;

import tracking.ReferrerTracker;

public final class InstallReferrerListener implements InstallReferrerStateListener
{
	/**
	 * Either the BaseActivity or the ReferrerHandler given to the constructor, matching mode.
	 */
	public final Object owner;
	public final InstallReferrerClient referrerClient;
	/**
	 * Set only by the constructors: 0 selects the activity path and 1 the ReferrerHandler path,
	 * and any value other than 0 takes the default branch.
	 */
	public final int mode;

	public InstallReferrerListener(BaseActivity activity, InstallReferrerClient referrerClient)
	{
		this.mode = 0;
		this.owner = activity;
		this.referrerClient = referrerClient;
	}

	public InstallReferrerListener(InstallReferrerClient referrerClient, ReferrerHandler installReferrerHandler)
	{
		this.mode = 1;
		this.owner = installReferrerHandler;
		this.referrerClient = referrerClient;
	}

	@Override
	public final void onInstallReferrerSetupFinished(int responseCode)
	{
		switch (this.mode)
		{
			case 0:
			{
				if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK)
				{
					try
					{
						ReferrerDetails response = referrerClient.getInstallReferrer();
						String installReferrer = response.getInstallReferrer(); // 获取 referrer url
						long referrerClickTime = response.getReferrerClickTimestampSeconds(); // 获取 referrer 的点击时间
						long installBeginTime = response.getInstallBeginTimestampSeconds(); // 获取应用安装的开始时间

						if (!TextUtils.isEmpty(installReferrer)) {
							// A null or empty referrer leaves any earlier install_ad_url value in
							// place. The two timestamps are written every time as decimal strings,
							// so 1234 becomes "1234".
							Cocos2dxHelper.setStringForKey("install_ad_url",installReferrer);
						}
						Cocos2dxHelper.setStringForKey("install_click_time","" + referrerClickTime);
						Cocos2dxHelper.setStringForKey("install_begin_time","" + installBeginTime);
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					// Set after the try, so a RemoteException still marks the install check as
					// done even though nothing was stored.
					Cocos2dxHelper.setBoolForKey("checkInstallAD",true);
				}
				// Runs for every response code, failures included, so this mode releases the
				// client after each setup result.
				referrerClient.endConnection();

				return;
			}
			default:
			{
				// When CrashGuard.isCrashing(this) returns true, the whole branch is skipped and
				// ReferrerTracker is not told.
				if (!CrashGuard.isCrashing(this))
				{
					try
					{
						if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK)
						{
							ReferrerDetails referrerDetails;
							try
							{
								referrerDetails = referrerClient.getInstallReferrer();
								NullChecks.checkExpressionNotNull(referrerDetails, "{\n" + "                      referrerClient.installReferrer\n" + "                    }");
							}
							catch (RemoteException e)
							{
								// A RemoteException ends the callback here, before
								// ReferrerTracker.onReferrerChecked is reached.
								return;
							}
							String referrerFromEvent = referrerDetails.getInstallReferrer();
							// Only referrers in which Strings.contains finds fb or facebook are
							// stored. Any other referrer, null included, still reaches
							// onReferrerChecked.
							if (referrerFromEvent != null && (Strings.contains(referrerFromEvent, "fb") || Strings.contains(referrerFromEvent, "facebook")))
							{
								SdkContext.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit().putString("install_referrer", referrerFromEvent).apply();
							}
							ReferrerTracker.onReferrerChecked();
						}
						else
						{
							// FEATURE_NOT_SUPPORTED counts as a finished check. Every other non-OK
							// code, such as SERVICE_UNAVAILABLE, returns without notifying the
							// tracker.
							if (responseCode != InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) return;
							ReferrerTracker.onReferrerChecked();
						}
					}
					catch (Throwable e)
					{
						// Any exception thrown while handling the OK or not-supported case is
						// passed to CrashGuard with this listener instead of propagating out of
						// the callback.
						CrashGuard.handle(e, this);
					}
				}
				return;
			}
		}
	}

	@Override
	public final void onInstallReferrerServiceDisconnected()
	{
	}
}
