package com.landelio.util;

import com.landelio.bean.MCQBaseMockTestBean;

import java.util.List;

/**
 * Questions downloaded for a practice round, handed to the test screen that opens next (the list
 * is too large for an intent). The test screen takes it once.
 */
public class PlayData {

    private static List<MCQBaseMockTestBean> list;

    public static void setList(List<MCQBaseMockTestBean> list) {
        PlayData.list = list;
    }

    /**
     * The list set last, which is then cleared.
     */
    public static List<MCQBaseMockTestBean> takeList() {
        List<MCQBaseMockTestBean> taken = list;
        list = null;
        return taken;
    }
}
