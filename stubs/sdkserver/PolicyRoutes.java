/*
 * Stand-in for the privacy policy host of the splash plugin: "policy/xy.json" answers the policy
 * JSON (title "tips", version "ver", per region the "agreeTips" text whose {n} placeholders are the
 * links of "placeholder"); "policy/page.html" answers the small page a link opens, named by its
 * "doc" parameter, with a link to its next page and the getFocusInputPos() the web pages define.
 */
package sdkserver;

import bjm.fastjson.JSONArray;
import bjm.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class PolicyRoutes {

    private PolicyRoutes() {
    }

    public static void register(SdkServer server) {
        server.route("policy/xy.json", request -> {
            String page = "http://127.0.0.1:" + server.port() + "/policy/page.html?doc=";
            JSONArray links = new JSONArray();
            links.add(link("《用户协议》", page + "agreement", "userAgreement"));
            links.add(link("《隐私政策》", page + "privacy", "privacyPolicy"));
            JSONObject agree = new JSONObject();
            agree.put("content", "欢迎来到游戏！请阅读{0}与{1}，同意后开始游戏。");
            agree.put("cancelButton", "不同意");
            agree.put("confirmButton", "同意");
            agree.put("placeholder", links);
            JSONObject region = new JSONObject();
            region.put("agreeTips", agree);
            JSONObject policy = new JSONObject();
            policy.put("tips", "用户协议与隐私政策");
            policy.put("sdkShow", "1");
            policy.put("ver", "2");
            policy.put("cn", region);
            return SdkServer.Response.json(policy.toJSONString());
        });
        server.route("policy/page.html", request -> {
            String doc = request.query.getOrDefault("doc", "");
            String html = "<html><head><title>" + doc + "</title><script>function getFocusInputPos(){"
                    + "var e=document.activeElement.getBoundingClientRect();return JSON.stringify("
                    + "{height:e.height,top:e.top,screenHeight:window.innerHeight});}</script></head>"
                    + "<body><h3>" + doc + "</h3><a href=\"page.html?doc=" + doc + "-more\">more</a></body></html>";
            return new SdkServer.Response(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JSONObject link(String name, String url, String backGame) {
        JSONObject link = new JSONObject();
        link.put("xyName", name);
        link.put("xyUrl", url);
        link.put("backGame", backGame);
        return link;
    }
}
