/*
 * Static helpers for the payment screens: date formatting, colour lookup, plan-type mapping, phone
 * validation, opening the premium list and showing a fetch-error toast. Both date helpers go
 * through formatDateWithPattern.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Patterns;

import com.helper.util.BaseUtil;
import com.payment.activity.PMTPremiumListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentUtils
{
    public static String formatDate(Date date) {
        return formatDateWithPattern(date, "MMM dd, yyyy");
    }

    /**
     * Returns an empty string for a null date or a formatting failure. A new formatter is built on
     * each call.
     */
    public static String formatDateWithPattern(Date date, String s) {
        String newDate = "";
        if (date == null) {
            return "";
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(s);
        simpleDateFormat.setLenient(false);
        try {
            newDate = simpleDateFormat.format(date);
            System.out.println(simpleDateFormat.format(date));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return newDate;
    }

    public static String currentDateString() {
        return formatDateWithPattern(new Date(), "MMM dd, yyyy");
    }

    /**
     * Looks up the colour string through BaseUtil, then parses it. Color.parseColor throws
     * IllegalArgumentException on an unrecognised string.
     */
    public static int parseColorValue(final Context context, final int n) {
        return Color.parseColor(BaseUtil.getColorValue(context, n));
    }

    /**
     * Maps the input to a plan type: 0, 1 or 2 give 2, 4 gives 4, and any other value, such as 3
     * or -1, gives 3.
     */
    public static int getPlanType(final int n) {
        int n2 = 4;
        switch (n) {
            case 0:
            case 1:
            case 2: {
                n2 = 2;
                return n2;
            }
            default: {
                switch (n) {
                    default: {
                        n2 = 3;
                        return n2;
                    }
                    case 4: {
                        return n2;
                    }
                }
            }
        }
    }

    public static boolean isValidPhone(final String s) {
        // Requires both a match of Android's phone pattern and exactly ten characters, so
        // "9876543210" passes while "+919876543210" fails on length.
        return Patterns.PHONE.matcher(s).matches() && s.length() == 10;
    }

    public static void openPremiumList(final Activity activity, final String s) {
        final Intent intent = new Intent(activity, PMTPremiumListActivity.class);
        intent.putExtra("source", s);
        activity.startActivity(intent);
    }

    public static void showFetchError(Activity activity) {
        BaseUtil.showToast(activity, "Error in fetching data from server. Please try later.");
    }
}
