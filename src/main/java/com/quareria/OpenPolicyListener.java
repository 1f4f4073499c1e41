package com.quareria;

import bjm.fastjson.JSONArray;

/**
 * The answer of the policy dialog: 0 agreed (with the policy links), 1 declined, 2 nothing to show.
 */
public interface OpenPolicyListener {
    void result(int type, JSONArray jsonArray);
}
