/*
 * Reads and clears account preferences. getLocalAccountList parses each stored value in
 * SP_ACCOUNTS back into a PassPort, and clear empties any named preferences file.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

import com.jalvivel.foundation.bean.PassPort;
import com.obbedex.ft_fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Accounts signed in on this device, kept in the preferences file "BJMGF_NEW_SDK_USER" as one
 * PassPort JSON per uid.
 */
public class AccountSharePUtils {
    private static final String SP_ACCOUNTS = "BJMGF_NEW_SDK_USER";

    public static List<PassPort> getLocalAccountList(Context context) {
        List<PassPort> accounts = new ArrayList<>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(SP_ACCOUNTS, Context.MODE_PRIVATE).getAll().entrySet()) {
            try {
                // String.valueOf turns a non-string value into text. An entry that fails to parse
                // is logged and skipped, so the list can be shorter than the stored entries, and
                // its order is whatever getAll's map yields.
                accounts.add(JSON.parseObject(String.valueOf(entry.getValue()), PassPort.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return accounts;
    }

    public static void clear(String spName, Context context) {
        // apply writes to disk asynchronously, but the in-memory preferences are empty at once.
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
