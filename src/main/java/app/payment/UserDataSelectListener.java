/*
 * Callback invoked with the login user-data model that was selected.
 */
package app.payment;

import com.login.model.LoginUserDataSelectModel;

public interface UserDataSelectListener {
	void onUserDataSelect(LoginUserDataSelectModel pUserDataModel);
}
