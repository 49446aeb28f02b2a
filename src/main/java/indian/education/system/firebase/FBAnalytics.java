/*
 * Offers a static key-value logging call whose body is empty, so each call returns at once.
 */
package indian.education.system.firebase;

public class FBAnalytics {

    public static void fbLogStringValue(String key, String value) { }
}
