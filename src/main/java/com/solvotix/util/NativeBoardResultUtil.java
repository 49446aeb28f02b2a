/*
 * Maps a numeric class id to the board settings used to fetch and show native results, and to the
 * base server URL for that class. getBoardTypeFromCategoryId fills a BoardProperty with the board
 * type, endpoint, class-12 flag and a UI data object picked per class. isNativeResultForClass
 * checks an id against BoardId.classIdArray through a list that getClassIdArrayList builds once
 * and keeps in a static field. getNativeUrlForClass is a separate switch, so an id can count as
 * native and still have no URL.
 */
package com.solvotix.util;

import android.text.TextUtils;

import com.solvotix.data.BasicUIData;
import com.solvotix.data.BiharUIData;
import com.solvotix.data.HPUIData10;
import com.solvotix.data.HPUIData12;
import com.solvotix.data.RajasthanUIData;
import com.solvotix.data.UIDataAP;
import com.solvotix.data.UIDataAssam;
import com.solvotix.data.UIDataAssam12;
import com.solvotix.data.UIDataKerala;
import com.solvotix.data.UIDataMP;
import com.solvotix.data.UIDataNagaland;
import com.solvotix.data.UIDataUttarakhand;
import com.solvotix.data.UIDataWB;
import com.solvotix.data.UPUIData10;
import com.solvotix.data.UPUIData12;
import com.solvotix.model.BoardProperty;

import java.util.ArrayList;
import java.util.List;

public class NativeBoardResultUtil {

    /**
     * The switch is keyed on classId only. boardId is copied into the result unchanged, and
     * displayType is stored as the app version.
     */
    public static BoardProperty getBoardTypeFromCategoryId(int classId, int boardId, int displayType) {
        BoardProperty item = new BoardProperty();
        // These defaults stay for any classId that matches no case below: type NOT_FOUND,
        // UPUIData10 and the 10th endpoint. An unknown id therefore still returns a fully filled
        // BoardProperty, never null.
        boolean isClass12 = false;
        boolean isMobileViewNeeded = false;
        int type = BoardType.NOT_FOUND;
        BasicUIData basicUIData = new UPUIData10();
        String EndPoint = BoardType.END_POINT_10;
        // Each case overrides only the defaults it needs; a field a case does not assign keeps the
        // value set above.
        switch (classId) {
            case BoardId.AP_10:
                type = BoardType.AP;
                basicUIData = new UIDataAP("10");
                break;
             case BoardId.ASSAM_10:
                 // The Assam UI data objects are built with fixed heading strings rather than a
                 // class number.
                 basicUIData = new UIDataAssam("HSLC/AHM Examination Results-2022");
                 type = BoardType.ASSAM;
                 isClass12 = false;
                 break;
             case BoardId.ASSAM_12:
                 basicUIData = new UIDataAssam12("12th HS Examination Results-2022");
                 EndPoint = BoardType.END_POINT_12;
                 isClass12 = true;
                 type = BoardType.ASSAM;
                 break;
            case BoardId.BIHAR_10:
                type = BoardType.BIHAR;
                basicUIData = new BiharUIData("10");
                break;
            case BoardId.BIHAR_12:
                type = BoardType.BIHAR;
                basicUIData = new BiharUIData("12");
                EndPoint = BoardType.END_POINT_12;
                break;
            case BoardId.HP_10:
                type = BoardType.HP;
                basicUIData = new HPUIData10();
                break;
            case BoardId.HP_12:
                type = BoardType.HP;
                basicUIData = new HPUIData12();
                EndPoint = BoardType.END_POINT_12;
                isClass12 = true;
                break;
            case BoardId.KERALA_10:
                type = BoardType.KERALA;
                basicUIData = new UIDataKerala(false);
                break;
            case BoardId.KERALA_12:
                type = BoardType.KERALA;
                basicUIData = new UIDataKerala(true);
                EndPoint = BoardType.END_POINT_12;
                isClass12 = true;
                break;
            case BoardId.RAJASTHAN_10:
                type = BoardType.RAJASTHAN;
                basicUIData = new RajasthanUIData("10");
                break;
            case BoardId.RAJASTHAN_12:
                basicUIData = new RajasthanUIData("12");
                type = BoardType.RAJASTHAN;
                EndPoint = BoardType.END_POINT_12;
                break;
            // RAJASTHAN_8 is the only case that selects END_POINT_8.
            case BoardId.RAJASTHAN_8:
                basicUIData = new RajasthanUIData("8");
                type = BoardType.RAJASTHAN;
                EndPoint = BoardType.END_POINT_8;
                break;
            case BoardId.MP_10:
                basicUIData = new UIDataMP("10");
                type = BoardType.MP;
                EndPoint = BoardType.END_POINT_10;
                break;
            case BoardId.MP_12:
                basicUIData = new UIDataMP("12");
                type = BoardType.MP;
                EndPoint = BoardType.END_POINT_12;
                break;
            // UP 10th keeps the default UPUIData10 from above, so only the type and endpoint are
            // assigned here.
            case BoardId.UP_10:
                type = BoardType.UP;
                EndPoint = BoardType.END_POINT_10;
                break;
            case BoardId.UP_12:
                basicUIData = new UPUIData12();
                EndPoint = BoardType.END_POINT_12;
                isClass12 = true;
                type = BoardType.UP;
                break;
            case BoardId.UTTARAKHAND_10:
                basicUIData = new UIDataUttarakhand("10");
                type = BoardType.UTTARAKHAND;
                break;
            case BoardId.UTTARAKHAND_12:
                basicUIData = new UIDataUttarakhand("12");
                EndPoint = BoardType.END_POINT_12;
                type = BoardType.UTTARAKHAND;
                break;
            case BoardId.WB_10:
                type = BoardType.WB;
                basicUIData = new UIDataWB("10");
                break;
            case BoardId.WB_12:
                basicUIData = new UIDataWB("12");
                type = BoardType.WB;
                EndPoint = BoardType.END_POINT_12;
                isClass12 = true;
                break;
            case BoardId.NAGALAND_10:
                type = BoardType.NAGALAND;
                // The Nagaland UI data objects take their exam labels as headings.
                basicUIData = new UIDataNagaland("HSLC (10th)");
                break;
            case BoardId.NAGALAND_12:
                type = BoardType.NAGALAND;
                basicUIData = new UIDataNagaland("HSSLC (12th)");
                EndPoint = BoardType.END_POINT_12;
                isClass12 = true;
                break;
        }
        // No case assigns isMobileViewNeeded, so each returned item has it false.
        item.setMobileViewNeeded(isMobileViewNeeded);
        item.setClass12(isClass12);
        item.setClassID(classId);
        item.setType(type);
        item.setEndPoint(EndPoint);
        item.setBoardId(boardId);
        item.setAppVersion(displayType);
        item.setBasicUIData(basicUIData);
        return item;
    }

    /**
     * Class ids used as case labels in both switches. They must stay compile-time constants with
     * unique values, because two equal labels in one switch do not compile.
     */
    public interface BoardId {
        int WB_10 = 104;
        int WB_12 = 105;
        int UP_10 = 100;
        int UP_12 = 101;
        int UTTARAKHAND_10 = 102;
        int UTTARAKHAND_12 = 103;
        int AP_10 = 46;
        int MP_10 = 82;
        int MP_12 = 83;

        int RAJASTHAN_10 = 88;
        int RAJASTHAN_12 = 89;
        int RAJASTHAN_8 = 429;

        int HP_10 = 62;
        int HP_12 = 63;

        int BIHAR_10 = 52;
        int BIHAR_12 = 53;

        int KERALA_10 = 72;
        int KERALA_12 = 73;

        int ASSAM_10 = 50;
        int ASSAM_12 = 51;

        int NAGALAND_10 = 106;
        int NAGALAND_12 = 107;

        /**
         * TEST_URL and TEST_URL_2 hold the same strings that the two Assam cases return from
         * getNativeUrlForClass.
         */
        String TEST_URL = "https://secondary-api.example:7104/api/";
        String TEST_URL_2 = "https://secondary-api.example:7107/api/";
        String TEST_URL_3 = "https://secondary-api.example:5503/api/";
        String TEST_URL_4 = "https://secondary-api.example:7071/api/";

        /**
         * The order here is the order of the cached list. Membership here alone decides
         * isNativeResultForClass, whatever getNativeUrlForClass returns.
         */
        int[] classIdArray = new int[]{
                UP_10, UP_12,
                HP_10, HP_12,
                RAJASTHAN_8, RAJASTHAN_10, RAJASTHAN_12,
                MP_10, MP_12,
                WB_10, WB_12,
                BIHAR_12, BIHAR_10,
                ASSAM_10, ASSAM_12,
                KERALA_12, KERALA_10,
                AP_10, NAGALAND_10, NAGALAND_12, UTTARAKHAND_10, UTTARAKHAND_12
        };
    }

    /**
     * Built on first use and then handed out as the same shared instance, so a caller that changes
     * it also changes what later membership checks see.
     */
    private static List<Integer> classIdArrayList;

    public static List<Integer> getClassIdArrayList() {
        if (classIdArrayList == null) {
            classIdArrayList = new ArrayList<>(BoardId.classIdArray.length);
            // The ints are boxed one at a time, since Arrays.asList on an int[] would give a
            // one-element list holding the array, and contains(classId) would then never match.
            for (int i = 0; i < BoardId.classIdArray.length; i++) {
                classIdArrayList.add(BoardId.classIdArray[i]);
            }
        }
        return classIdArrayList;
    }

    // Returns null for classes without a native result server
    public static String getNativeUrlForClass(int classId) {
        // AP_10, BIHAR_10, MP_10, MP_12 and RAJASTHAN_8 are in classIdArray but have no case here,
        // so they get null.
        String baseUrl = null;
        switch (classId) {
            case BoardId.UP_10:
                baseUrl = "https://primary-api.example:7070/api/";
                break;
            case BoardId.UP_12:
                baseUrl = "https://primary-api.example:7071/api/";
                break;

            // BIHAR_12 falls through to HP_10, so both share one base URL.
            case BoardId.BIHAR_12:
            case BoardId.HP_10:
                baseUrl = "https://secondary-api.example:7050/api/";
                break;
            case BoardId.HP_12:
                baseUrl = "https://secondary-api.example:7051/api/";
                break;

            case BoardId.RAJASTHAN_10:
                baseUrl = "https://primary-api.example:7002/api/";
                break;
            case BoardId.RAJASTHAN_12:
                baseUrl = "https://primary-api.example:7003/api/";
                break;

            case BoardId.WB_10:
                baseUrl = "https://primary-api.example:7041/api/";
                break;
            case BoardId.WB_12:
                baseUrl = "https://primary-api.example:7042/api/";
                break;
            case BoardId.KERALA_10:
                baseUrl = "https://secondary-api.example:7301/api/";
                break;
            case BoardId.KERALA_12:
                baseUrl = "https://secondary-api.example:7302/api/";
                break;
            case BoardId.ASSAM_10:
                baseUrl = "https://secondary-api.example:7104/api/";
                break;
            case BoardId.ASSAM_12:
                baseUrl = "https://secondary-api.example:7107/api/";
                break;
            case BoardId.NAGALAND_10:
                baseUrl = "https://primary-api.example:7073/api/";
                break;
            case BoardId.NAGALAND_12:
                baseUrl = "https://primary-api.example:7074/api/";
                break;
            case BoardId.UTTARAKHAND_10:
                baseUrl = "https://secondary-api.example:7080/api/";
                break;
            case BoardId.UTTARAKHAND_12:
                baseUrl = "https://secondary-api.example:7081/api/";
                break;
        }
        return baseUrl;
    }

    /**
     * Both conditions must hold. For example, UP_10 with an empty roll gives false, and an id
     * missing from classIdArray gives false whatever roll is given.
     */
    public static boolean isNativeResultForClass(int classId, String rollNumber) {
        return getClassIdArrayList().contains(classId) &&
                !TextUtils.isEmpty(rollNumber);
    }
}
