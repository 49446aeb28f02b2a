/*
 * Subclasses the login library's user model without adding any members.
 */
package indian.education.system.model;

import com.login.model.LibLoginModelLoginUser;

public class AppUser extends LibLoginModelLoginUser {
}
