/*
 * Mutable holder for a reflective access: a class name, nested method or field descriptors and
 * argument lists. Argument lists are themselves ReflectBeans, so descriptions nest to any depth.
 */
package sdk.proxy.component.react.config

/**
 * 反射的bean
 */

class ReflectBean{
    var className = ""
    var contextIndex = -1
    /**
     * 对应类是否有contructor成员的反射参数，true：必须有这个参数；false：没有这个参数
     */
    var constructor = false
    /**
     * 方法或者是变量反射参数
     */
    var method:MethodFieldBean? = null
    var field:MethodFieldBean? = null
    var value:Any? = null
    var params = arrayOf<ReflectBean>()

    class MethodFieldBean{
        var name = ""
        var contextIndex = -1
        var params = arrayOf<ReflectBean>()
        var field:MethodFieldBean? = null
        var method:MethodFieldBean? = null
    }
}
