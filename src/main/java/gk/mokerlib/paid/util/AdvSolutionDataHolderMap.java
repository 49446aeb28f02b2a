package gk.mokerlib.paid.util;

import java.util.HashMap;

/**
 * Solution lists handed from a list screen to the question screen, keyed by the list's title
 * (too large for an intent).
 */
public class AdvSolutionDataHolderMap {

    private static AdvSolutionDataHolderMap instance;
    private final HashMap<String, AdvSolutionDataHolder> dataHolderHashMap = new HashMap<>();

    public static AdvSolutionDataHolderMap getInstance() {
        if (instance == null) {
            instance = new AdvSolutionDataHolderMap();
        }
        return instance;
    }

    public HashMap<String, AdvSolutionDataHolder> getDataHolderHashMap() {
        return dataHolderHashMap;
    }
}
