/*
 * Checks whether the connected Wi-Fi SSID matches a hotspot rule and, if the stored credentials
 * have not expired, starts a WISPr login with a username formatted by that rule. The static method
 * is synchronized, so overlapping calls run one after another. It returns true only once
 * WISPrLogger.login has been called. An unmatched SSID, credentials that are missing or expired,
 * and an expiration that cannot be parsed all return false.
 */
package com.wellevio.wifi.connectivity.wispr;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.wellevio.helpers.AnswersHelper;
import com.wellevio.helpers.MainHelper;
import com.wellevio.wifi.WiFiApplication;
import com.wellevio.wifi.connectivity.SecurePrefsInstance;
import com.evraro.net.model.HotspotRule;

public class WISPrUtility
{

	static String[] itwCodes = {"itw", "tpe", "ntpc", "itw"};
	static String[] codesAlias = itwCodes;
	static String eGov = "eGov";
	static String eGovPrefix = eGov;

	public synchronized static boolean tryConnect(final Context context)
	{
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		final String ssid = info.getSSID();
		// A null or empty SSID skips the rule lookup and returns false.
		if (ssid != null && ssid.length() > 0)
		{
			final HotspotRule rule = WiFiApplication.getAppComponent().getWifiRules().getMatchingRule(ssid);
			if (rule != null)
			{
					MainHelper.log("WISPrUtility", "found " + rule.toString());

					final SecurePrefsInstance prefs = WiFiApplication.getAppComponent().getSecurePrefs();
					String expString = "";
					try
					{
						// A missing value defaults to "0", which parses to zero and so always
						// counts as expired.
						expString = prefs.getString("goode23233222EsdvAaEWRbtmlWEk4w3ewe232098879873trljurhu9", "0");
						final Long expLong = Long.valueOf(expString);
						// expiration is stored in seconds
						if (expLong*1000 < System.currentTimeMillis())
						{
							MainHelper.log("WISPrUtility", "no active credentials " + expString);
							WiFiApplication.getAppComponent().getMainHelper().notificationPaidNetworkAvailable();
							AnswersHelper.connectedToPaidNetworkWithoutCredentials(ssid);
							return false;
						}
					}
					catch (Exception e)
					{
						MainHelper.log("WISPrUtility", "bad credentials expiration " + expString);
						AnswersHelper.connectedToPaidNetworkWithoutCredentials(ssid);
						return false;
					}
					MainHelper.log("WISPrUtility", "active credentials " + ssid);
					AnswersHelper.connectedToPaidNetworkWithCredentials(ssid);

					final WISPrLogger wisprLogger = new WISPrLogger();
					String usernameDefault = prefs.getString("goode23233no2u3gasdadsada23hadsalWEk4w3ewe232098879873trljurhu9", "");
					String username = usernameDefault;
					// Example: prefix "p", stored user "u" and suffix "s" give "p/u@s"; an empty
					// prefix or suffix is left out along with its separator.
					if (!rule.getPrefix().isEmpty())
					{
						username = rule.getPrefix() + "/" + usernameDefault;
					}
					if (!rule.getSuffix().isEmpty())
					{
						username = username + "@" + rule.getSuffix();
					}

					String password = prefs.getString("goode23233no121212e3ssswefwe6ARGEaergaAREsdvAaEW3trljurhu9", "");

					MainHelper.logWiFiExceptionToAnalytics("wispr_start", "origin: '" + ssid + "' found: '" + rule.ssid + "' user: " + username);

					// Nothing from this call is checked before returning true.
					wisprLogger.login(context, username, password, ssid);

					return true;
			}
			else
			{
				// An SSID with no matching rule falls through to return false.
				MainHelper.log("WISPrUtility", "not found for " + ssid);
			}
		}
		return false;
	}
}
