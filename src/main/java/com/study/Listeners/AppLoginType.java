/*
 * Source-retained annotation type grouping three integer login modes, 0 through 2, that the
 * compiler discards after compilation.
 */
package com.study.Listeners;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppLoginType {
    int DISABLED = 0;  // no login
    int EMAIL = 1;
    int MOBILE_OTP = 2;
}
