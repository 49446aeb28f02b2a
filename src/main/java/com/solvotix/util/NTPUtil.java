/*
 * Builds the string-to-string parameter maps sent with a result lookup, and opens the result
 * screen. Both general overloads feed one builder that copies the roll number, board, class, year
 * and app version out of the unique-id data. The West Bengal variant starts from that builder with
 * application_no turned off, then re-files the same data under caller-chosen keys.
 * openResultActivity packs the user's inputs and the BoardProperty into an Intent for
 * UPResultActivity.
 */
package com.solvotix.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.solvotix.activity.UPResultActivity;
import com.solvotix.model.BoardProperty;
import com.solvotix.model.NTPResultUniqueIdBaseData;

import java.util.HashMap;
import java.util.Map;

public class NTPUtil {
    /**
     * Short form that passes true, so application_no is written whenever the data carries
     * non-empty other data.
     */
    public static Map<String, String> getResultQueryMap(NTPResultUniqueIdBaseData data,
                                                        String applicationId, int appVersion) {
        return getResultQueryMap(data, applicationId, appVersion, true);
    }

    public static Map<String, String> getResultQueryMap(NTPResultUniqueIdBaseData data,
                                                        String applicationId, int appVersion, boolean putApplicationNo) {
        // Each value is turned into a string by appending an empty string, because the map holds
        // only strings.
        Map<String, String> map = new HashMap<>();

        map.put("roll_no", data.getRollNumber());
        map.put("application_id", applicationId);
        map.put("board_id", data.getBoardId() + "");
        map.put("class_id", data.getClassId() + "");
        // application_no needs both non-empty other data and putApplicationNo true; with false the
        // key is left out even when other data is set.
        if (!TextUtils.isEmpty(data.getOtherData()) && putApplicationNo) {
            map.put("application_no", data.getOtherData() + "");
        }
        map.put("year", data.getYear() + "");
        map.put("app_version", appVersion + "");
        return map;
    }


    public static Map<String, String> getResultQueryMapWestBengal(NTPResultUniqueIdBaseData data,
                                                                  String applicationId, int appVersion, String registrationNoKey,
                                                                  boolean removeRollNumber, String registrationNo) {
        // Passing false stops application_no from being written; the same other-data value is
        // stored below under registrationNoKey instead.
        Map<String, String> map = getResultQueryMap(data, applicationId, appVersion, false);
        if (!TextUtils.isEmpty(data.getOtherData())) {
            map.put(registrationNoKey, data.getOtherData() + "");
        }
        // With removeRollNumber set, the roll number moves from roll_no to roll and
        // registration_no takes the argument. If registrationNoKey is also "registration_no", this
        // put replaces the other-data value written just above.
        if (removeRollNumber) {
            map.put("roll", data.getRollNumber());
            map.put("registration_no", registrationNo);
            map.remove("roll_no");
        }
        return map;
    }

    public static void openResultActivity(Activity activity, String rollNumber, String inputO, String inputT, BoardProperty item) {
        // A null activity makes the call do nothing instead of failing.
        if (activity != null) {
            Intent intent = new Intent(activity, UPResultActivity.class);
            intent.putExtra("roll_number", rollNumber);
            intent.putExtra("second_input", inputO);
            intent.putExtra("third_user_input", inputT);
            intent.putExtra("data", item);
            activity.startActivity(intent);
        }
    }
}
