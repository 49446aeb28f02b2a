/*
 * Keeps payment-feature state in ConfigPreferences: user identity fields, a subscription flag, the
 * date a daily popup was shown, feature-disable flags, a retry time and two Gson-serialized JSON
 * objects. Plain values are stored under prefixed keys, and the identity getters fall back to
 * LoginSdk values when nothing is stored. saveConfig parses a config JSON, stores the raw text,
 * then copies its flags into separate preferences, so readers of those flags see new values only
 * after it runs. getCachedConfig parses the stored config once and keeps the result in a static
 * field for later calls.
 */
package app.payment;

import android.content.Context;

import com.config.config.ConfigManager;
import com.config.config.ConfigPreferences;
import com.login.LoginSdk;

import app.payment.model.EligibilityInfo;
import app.payment.model.SubscriptionInfo;

public class PaymentPrefs {
	/**
	 * Prefix added to the plain-value keys so these entries share one namespace within
	 * ConfigPreferences.
	 */
	private static String prefix = "_pmt_cred_";

	/**
	 * Default config JSON. It is the fallback text when nothing is stored, and in lowercase it is
	 * also the storage key for the saved config.
	 */
	private static String cachedConfig = "{\"disable_all\":1,\"support_subscribe_user\":1,\"daily_popup_enable\":1,\"bottom_sheet_enable\":1,\"home_card_enable\":1,\"pmt_pending_retry_time\":10,\"daily_popup_line\":\"Prices start at \u20b920/Month\",\"Payment_status_metadata\":{\"success\":{\"title\":\"Payment Successful\",\"msg\":\"Your membership has been successfully done.\"},\"fail\":{\"title\":\"Payment Failed\",\"msg\":\"Due to some reason your payment has been failed.\"},\"pending\":{\"title\":\"Payment Pending\",\"msg\":\"Wait for a while payment is pending.\"}}}";

	/**
	 * Memoized parsed config that holds an EligibilityInfo, filled on the first successful read.
	 */
	private static EligibilityInfo userEmail;

	private static SubscriptionInfo cachedDetails;
	private static String detailsKey = "";

	public static String getUserEmail(Context context) {
		return ConfigPreferences.getString(context, prefix + "userEmail", LoginSdk.getInstance().getEmailId());
	}

	// The lowercased default JSON serves as the preference key.
	public static EligibilityInfo getCachedConfig(Context context) {
		// Parses only while the cache is empty. A failed parse leaves it null, so the next call
		// tries again.
		if (userEmail == null)
			try {
				userEmail = ConfigManager.getGson().fromJson(
						ConfigPreferences.getString(context, cachedConfig.toLowerCase(), cachedConfig),
						EligibilityInfo.class);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		return userEmail;
	}

	/**
	 * Re-reads and re-parses on every call. On a parse error, the previously cached value is
	 * returned.
	 */
	public static SubscriptionInfo getCachedDetails(Context context) {
		try {
			cachedDetails = ConfigManager.getGson().fromJson(ConfigPreferences.getString(context,
					detailsKey.toLowerCase(), detailsKey), SubscriptionInfo.class);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return cachedDetails;
	}

	public static String getUserName2(Context context) {
		return ConfigPreferences.getString(context, prefix + "userName", LoginSdk.getInstance().getUserName());
	}

	public static String getUserPhoneVerified(Context context) {
		return ConfigPreferences.getString(context, prefix + "userPhoneVerified",
				LoginSdk.getUserPhoneNumber(context));
	}

	/**
	 * True only when the stored text equals today's formatted date. The default text cannot match
	 * any date, so an unset entry reads as false.
	 */
	public static boolean isDailyPopShown(Context context, String who) {
		return ConfigPreferences
				.getString(context, prefix + "DailyPopShown_" + who, "DailyPopShown")
				.equalsIgnoreCase(PaymentUtils.currentDateString());
	}

	/**
	 * Defaults to true, so the feature counts as disabled until a value has been stored.
	 */
	public static boolean isPmtFeatureDisabled(Context context) {
		return ConfigPreferences.getBoolean(context, prefix + "PMTFeatureDisable", true);
	}

	public static boolean isUserSubscribed(Context context) {
		return ConfigPreferences.getBoolean(context, prefix + "isUserSubscribe", false);
	}

	public static void setDailyPopShown(Context context, String who) {
		ConfigPreferences.setString(context, prefix + "DailyPopShown_" + who,
				PaymentUtils.currentDateString());
	}

	public static void setUserEmail(Context context, String email2) {
		ConfigPreferences.setString(context, prefix + "userEmail", email2);
	}

	public static void setPmtFeatureDisable(Context context, boolean disable) {
		ConfigPreferences.putBoolean(context, prefix + "PMTFeatureDisable", disable);
	}

	public static void setPmtFeatureDisableSupportSubscribeUser(Context context,
			boolean supportSubsUser) {
		ConfigPreferences.putBoolean(context, prefix + "PMTFeatureDisableSupportSubscribeUser",
				supportSubsUser);
	}

	public static void saveConfig(Context context, String result) {
		try {
			// Parsing runs before the raw text is stored, so JSON that fails to parse is never
			// written.
			EligibilityInfo eligibilityInfo = ConfigManager.getGson().fromJson(result,
					EligibilityInfo.class);
			ConfigPreferences.setString(context, cachedConfig.toLowerCase(), result);
			setPmtFeatureDisable(context, eligibilityInfo.isFeatureDisabled());
			setPmtFeatureDisableSupportSubscribeUser(context, eligibilityInfo.isSupportSubscribeUser());
			setPmtPendingRetryTime(context, eligibilityInfo.getPendingRetryTime());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static void setPmtPendingRetryTime(Context context, int time) {
		ConfigPreferences.setInt(context, prefix + "PMTPendingRetryTime", time);
	}

	public static void saveCachedDetails(Context context, SubscriptionInfo details) {
		try {
			ConfigPreferences.setString(context, detailsKey.toLowerCase(),
					ConfigManager.getGson().toJson(details));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static void setUserName(Context context, String name2) {
		ConfigPreferences.setString(context, prefix + "userName", name2);
	}

	public static void setUserPhoneVerified(Context context, String phone) {
		ConfigPreferences.setString(context, prefix + "userPhoneVerified", phone);
	}

	public static void setUserSubscribed(Context context, boolean isSubscribed) {
		ConfigPreferences.putBoolean(context, prefix + "isUserSubscribe", isSubscribed);
	}
}
