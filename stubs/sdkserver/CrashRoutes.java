/*
 * Stand-in for the crash report server of bugfly (com.obbedex.bugfly): takes the posted packages,
 * reads them with bugfly's own serializer, keeps them, and answers each with the capture strategy.
 */
package sdkserver;

import com.obbedex.bugfly.packages.CrashList;
import com.obbedex.bugfly.packages.Envelope;
import com.obbedex.bugfly.packages.EnvelopeDetail;
import com.obbedex.bugfly.packages.Request;
import com.obbedex.bugfly.packages.Response;
import com.obbedex.bugfly.packages.Strategy;
import com.obbedex.bugfly.packages.UserInfoList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashRoutes {

    public static final String PATH = "/ft/bugfly/report/android";

    /** Commands of the requests. */
    public static final int CMD_CRASH = 830;
    public static final int CMD_USER_INFO = 840;
    private static final int CMD_STRATEGY = 510;

    /** Every request read, oldest first. */
    public static final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    /** The strategy every reply carries: capture on, the upload URL left as it is. */
    public static final Strategy strategy = new Strategy();

    static {
        strategy.enable = true;
    }

    private CrashRoutes() {}

    public static void register(SdkServer server) {
        server.route(PATH, request -> {
            Request req = unpack(request.body);
            if (req == null || req.sBuffer == null) {
                return SdkServer.Response.status(400);
            }
            received.add(req);
            Response reply = new Response();
            reply.result = 0;
            reply.cmd = CMD_STRATEGY;
            synchronized (strategy) {
                reply.sBuffer = strategy.toByteArray();
            }
            return SdkServer.Response.bytes(reply.toPacket());
        });
    }

    /** The Request inside a posted Envelope, or null when the body is not one. */
    public static Request unpack(byte[] body) {
        Envelope envelope = new Envelope();
        envelope.fromPacket(body);
        if (envelope.sBuffer == null) {
            return null;
        }
        EnvelopeDetail detail = new EnvelopeDetail();
        detail.from(envelope.sBuffer);
        byte[] packet = detail.paper == null ? null : detail.paper.get("detail");
        if (packet == null) {
            return null;
        }
        Request request = new Request();
        request.fromPacket(packet);
        return request;
    }

    /** The crash reports (cmd 830) received so far. */
    public static List<CrashList> crashes() {
        List<CrashList> out = new ArrayList<>();
        for (Request r : snapshot(CMD_CRASH)) {
            CrashList list = new CrashList();
            list.from(r.sBuffer);
            out.add(list);
        }
        return out;
    }

    /** The user info uploads (cmd 840) received so far. */
    public static List<UserInfoList> userInfos() {
        List<UserInfoList> out = new ArrayList<>();
        for (Request r : snapshot(CMD_USER_INFO)) {
            UserInfoList list = new UserInfoList();
            list.from(r.sBuffer);
            out.add(list);
        }
        return out;
    }

    private static List<Request> snapshot(int cmd) {
        List<Request> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.cmd == cmd) out.add(r);
            }
        }
        return out;
    }
}
