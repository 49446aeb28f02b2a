/*
 * Source-only annotation holding five int codes, 0 through 4, one per fragment type.
 */
package indian.education.system.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FragmentType {

    public static final int HOME = 0;
    public static final int STUDY = 1;
    public static final int POST = 2;
    public static final int PROFILE = 3;
    public static final int EXAM_SELECTION = 4;
}
