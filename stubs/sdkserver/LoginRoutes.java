/*
 * Stand-in for the SDK's account and order server (the sign-in host): "login.do" makes the account
 * of the passport sent (the same passport gives the same uid) and refuses an empty passport;
 * "createOrder.do" makes an order from the request (amount "cash", product "shopId", role "uid" /
 * "sid") and refuses one without an amount; "push.do", "roleInfo.do" and "checkImprest.do" answer
 * from what they are sent and the orders made. Answers: {"code":"0","msg":"","obj":{...}}, or a
 * non-zero code with a message.
 */
package sdkserver;

import bjm.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class LoginRoutes {

    private static final AtomicLong ORDER_SEQ = new AtomicLong(System.currentTimeMillis());
    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();

    private LoginRoutes() {
    }

    public static void register(SdkServer server) {
        server.route("login.do", request -> {
            String passport = value(request, "pport");
            if (passport.isEmpty()) return answer("1001", "passport is empty", null);
            JSONObject account = new JSONObject();
            account.put("uid", UUID.nameUUIDFromBytes(passport.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 16));
            account.put("passport", passport);
            account.put("token", UUID.randomUUID().toString().replace("-", ""));
            account.put("rzType", value(request, "rzType"));
            account.put("serverId", value(request, "sid"));
            return answer("0", "", account);
        });
        server.route("createOrder.do", request -> {
            if (value(request, "cash").isEmpty()) return answer("1002", "amount is empty", null);
            JSONObject order = new JSONObject();
            order.put("orderNo", "SO" + ORDER_SEQ.incrementAndGet());
            order.put("cash", value(request, "cash"));
            order.put("shopId", value(request, "shopId"));
            order.put("num", value(request, "num"));
            order.put("currency", value(request, "orderCurrency"));
            order.put("ext", value(request, "ext"));
            order.put("uid", value(request, "uid"));
            order.put("sid", value(request, "sid"));
            ORDERS.put(order.getString("orderNo"), order);
            return answer("0", "", order);
        });
        server.route("push.do", request -> value(request, "token").isEmpty()
                ? answer("1003", "token is empty", null) : answer("0", "", null));
        server.route("roleInfo.do", request -> {
            JSONObject role = new JSONObject();
            role.put("uid", value(request, "uid"));
            return role.getString("uid").isEmpty() ? answer("1003", "uid is empty", null) : answer("0", "", role);
        });
        server.route("checkImprest.do", request -> {
            JSONObject order = ORDERS.get(value(request, "orderNo"));
            if (order == null) return answer("1004", "no such order", null);
            JSONObject state = (JSONObject) order.clone();
            state.put("status", "unpaid");
            return answer("0", "", state);
        });
    }

    private static String value(SdkServer.Request request, String name) {
        String v = request.param(name);
        return v == null ? "" : v;
    }

    private static SdkServer.Response answer(String code, String msg, JSONObject obj) {
        JSONObject out = new JSONObject();
        out.put("code", code);
        out.put("msg", msg);
        out.put("obj", obj == null ? new JSONObject() : obj);
        return SdkServer.Response.json(out.toJSONString());
    }
}
