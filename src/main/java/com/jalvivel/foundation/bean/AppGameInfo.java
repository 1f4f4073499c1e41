package com.jalvivel.foundation.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The game session (role, server) of the signed-in account.
 */
public class AppGameInfo {
    private static final AppGameInfo instance = new AppGameInfo();

    private final Map<String, String> currGameInfo = new HashMap<>();

    public static AppGameInfo getInstance() {
        return instance;
    }

    public void clearCurrGameInfo() {
        currGameInfo.clear();
    }
}
