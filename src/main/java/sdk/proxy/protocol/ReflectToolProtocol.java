package sdk.proxy.protocol;

import kotlin.reflect.KClass;

/**
 * Resource ids by name and reflective method calls.
 */
public interface ReflectToolProtocol {
    int getResourceId(String name, String type);

    int getStyleId(String name);

    int getDrawableId(String name);

    int getViewId(String name);

    int getLayoutId(String name);

    int getStringId(String name);

    int getDimenId(String name);

    int getArrayId(String name);

    int getColorId(String name);

    int getAnimId(String name);

    int getRawId(String name);

    String[] getStringArray(String name);

    /** Calls a method declared by obj's own class. */
    void invoke(Object obj, String methodName, Object... args);

    /** Calls a static method with the given parameter types. */
    void invoke(String className, String methodName, KClass<?>[] kClazzs, Object... args);

    /** Calls a static method, parameter types taken from the arguments. */
    void invoke(String className, String methodName, Object[] args);

    /** Calls a method of className on obj with the given parameter types. */
    void invoke(String className, String methodName, Object obj, KClass<?>[] kClazzs, Object... args);

    void staticInvoke(String className, String methodName, Object... args);
}
