/*
 * Resolves Android resource ids by name and type within the app's own package, and calls methods
 * by name through reflection. Every typed id getter passes its fixed type string to getResourceId,
 * so all of them share one lookup rule. Each invoke overload builds a string key from the class
 * name, method name and arguments, checks the shared cache, and on a miss finds the declared
 * method, makes it accessible and stores it. Every call catches any Exception and only logs it, so
 * callers get neither a return value nor an error.
 */
package sdk.proxy.component

import android.util.LruCache
import com.dratetor.router.component.ServiceComponent
import com.dratetor.router.internal.Debugger
import java.lang.reflect.Method
import kotlin.reflect.KClass
import sdk.proxy.protocol.ReflectToolProtocol

class ReflectToolComponent : ServiceComponent(), ReflectToolProtocol {
    /**
     * Shared by the invoke overloads; once 200 Method entries are held, the least recently used
     * one is evicted on the next put.
     */
    private val mReflectMethods = LruCache<String, Method>(200)

    /**
     * getIdentifier returns 0 when no resource matches, so every getter in this class yields 0 for
     * an unknown name.
     */
    override fun getResourceId(name: String, type: String): Int {
        return context.resources.getIdentifier(name, type, context.packageName)
    }

    override fun getStyleId(name: String): Int {
        return getResourceId(name, "style")
    }

    override fun getDrawableId(name: String): Int {
        return getResourceId(name, "drawable")
    }

    override fun getViewId(name: String): Int {
        return getResourceId(name, "id")
    }

    override fun getLayoutId(name: String): Int {
        return getResourceId(name, "layout")
    }

    override fun getStringId(name: String): Int {
        return getResourceId(name, "string")
    }

    override fun getDimenId(name: String): Int {
        return getResourceId(name, "dimen")
    }

    override fun getArrayId(name: String): Int {
        return getResourceId(name, "array")
    }

    override fun getColorId(name: String): Int {
        return getResourceId(name, "color")
    }

    override fun getAnimId(name: String): Int {
        return getResourceId(name, "anim")
    }

    override fun getRawId(name: String): Int {
        return getResourceId(name, "raw")
    }

    /**
     * If the name does not resolve, the id is 0 and getStringArray throws
     * Resources.NotFoundException to the caller, because nothing here catches it.
     */
    override fun getStringArray(name: String): Array<String> {
        return context.resources.getStringArray(getResourceId(name, "array"))
    }

    override fun invoke(obj: Any, methodName: String, vararg args: Any) {
        try {
            // The parts are joined by two dollar signs, and the args array is rendered with its
            // own toString.
            val key = "${obj.javaClass.canonicalName}$$$methodName$$$args"
            var method = mReflectMethods.get(key)
            if (method == null) {
                // Parameter types come from the arguments' runtime classes. For example, an Int
                // argument arrives boxed as Integer, so a method declared with a primitive int
                // parameter is not found, and the NoSuchMethodException is caught below.
                method = obj.javaClass.getDeclaredMethod(methodName, *args.map { it.javaClass }.toTypedArray())
                // Allows private or otherwise inaccessible declared methods to be called.
                method.isAccessible = true
                mReflectMethods.put(key, method)
            }
            // The method's return value is discarded.
            method?.invoke(obj, *args)
        } catch (e: Exception) {
            // Covers lookup failures and exceptions thrown by the target method itself, which
            // arrive wrapped in InvocationTargetException.
            e.printStackTrace()
            Debugger.info("not found class, className : ${obj.javaClass.canonicalName} methodName : $methodName")
        }
    }

    /**
     * Calls a static method whose parameter types are given explicitly, so they can differ from
     * the arguments' runtime classes.
     */
    override fun invoke(className: String, methodName: String, kClazzs: Array<out KClass<*>>, vararg args: Any) {
        try {
            val key = "${className}$$$methodName$$$args"
            var method = mReflectMethods.get(key)
            if (method == null) {
                val clazz = Class.forName(className)
                // KClass.java turns Int::class into the primitive int class, so primitive
                // parameters can be matched here.
                method = clazz.getDeclaredMethod(methodName, *kClazzs.map { it.java }.toTypedArray())
                method.isAccessible = true
                mReflectMethods.put(key, method)
            }
            // A null receiver works only for static methods; for an instance method the resulting
            // exception is caught and logged.
            method?.invoke(null, *args)
        } catch (e: Exception) {
            e.printStackTrace()
            Debugger.info("not found class, className : $className methodName : $methodName")
        }
    }

    override fun invoke(className: String, methodName: String, args: Array<Any>) {
        try {
            val key = "${className}$$$methodName$$$args"
            var method = mReflectMethods.get(key)
            if (method == null) {
                val clazz = Class.forName(className)
                method = clazz.getDeclaredMethod(methodName, *args.map { it.javaClass }.toTypedArray())
                method.isAccessible = true
                mReflectMethods.put(key, method)
            }
            method?.invoke(null, *args)
        } catch (e: Exception) {
            e.printStackTrace()
            Debugger.info("not found class, className : $className methodName : $methodName")
        }
    }

    /**
     * Instance-method variant that takes explicit parameter types, with the class named by string
     * rather than taken from obj.
     */
    override fun invoke(
        className: String,
        methodName: String,
        obj: Any,
        kClazzs: Array<out KClass<*>>,
        vararg args: Any
    ) {
        try {
            val key = "${className}$$$methodName$$$args"
            var method = mReflectMethods.get(key)
            if (method == null) {
                val clazz = Class.forName(className)
                method = clazz.getDeclaredMethod(methodName, *kClazzs.map { it.java }.toTypedArray())
                method.isAccessible = true
                mReflectMethods.put(key, method)
            }
            // obj must be an instance of the named class; otherwise invoke throws
            // IllegalArgumentException, which the catch below logs.
            method?.invoke(obj, *args)
        } catch (e: Exception) {
            e.printStackTrace()
            Debugger.info("not found class, className : $className methodName : $methodName")
        }
    }

    override fun staticInvoke(className: String, methodName: String, vararg args: Any) {
        try {
            val key = "${className}$$$methodName$$$args"
            var method = mReflectMethods.get(key)
            if (method == null) {
                val clazz = Class.forName(className)
                method = clazz.getDeclaredMethod(methodName, *args.map { it.javaClass }.toTypedArray())
                method.isAccessible = true
            }
            method?.invoke(null, *args)
        } catch (e: Exception) {
            // Unlike the other overloads, this one logs without printing the stack trace.
            Debugger.info("not found class, className : $className methodName : $methodName")
        }
    }
}
