package com.login.util;

import com.config.config.ConfigManager;

/**
 * Has no callback, so the result goes only to LoginNetworkManager.processStudyLoginUserUpdate.
 */
public final class StudyLoginUserUpdateRelay implements ConfigManager.OnNetworkCall {
	@Override
	public final void onComplete(boolean status, String data) {
		LoginNetworkManager.processStudyLoginUserUpdate(status, data);
	}
}
