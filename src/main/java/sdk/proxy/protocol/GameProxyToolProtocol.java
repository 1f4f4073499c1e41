/*
 * Declares how SDK events reach the game engine. callUnity takes either a raw message, the fields
 * of one event, or a target object with an event and message. The createEvent family builds the
 * event JSON in success, fail and cancel forms, each also available without an object.
 * onProxyToEngine takes either a method name alone or a class, method, parameter types and
 * arguments.
 */
package sdk.proxy.protocol;

import bjm.fastjson.JSONObject;
import kotlin.reflect.KClass;

/**
 * Messages from the SDK to the game: Unity, UE4, APCG and Cocos Lua, and the event JSON
 * {"eventName", "eventData": {"code", "obj", "msg"}} they carry.
 */
public interface GameProxyToolProtocol {
    void callUnity(String msg);

    void callUnity(String eventName, String code, Object obj, String msg);

    void callUnity(String gameObject, String event, String msg);

    void callAPCGUnity(String json);

    void callUE4(String msg);

    JSONObject createEvent(String eventName, Object eventData);

    JSONObject createEventWithSuccess(String eventName, Object objData, String msg);

    JSONObject createEventWithSuccess(String eventName, String msg);

    JSONObject createEventWithFail(String eventName, Object objData, String msg);

    JSONObject createEventWithFail(String eventName, String msg);

    JSONObject createEventWithCancel(String eventName, Object objData, String msg);

    JSONObject createEventWithCancel(String eventName, String msg);

    void onProxyToGame(String event, Object params);

    void onProxyToGameSafe(String event, Object params);

    void onProxyToGameOther(String event, Object value);

    void onProxyToEngine(String methodName);

    void onProxyToEngine(String className, String methodName, KClass<?>[] classes, Object... objects);

    void callLuaFunction(String functionName, String json);
}
