/*
 * Hands the fetched or stored policy data back as a fastjson object.
 */
package com.quareria.policy;

import bjm.fastjson.JSONObject;

public interface PolicyCallbck {
    void policyResult(JSONObject data);
}
