/*
 * Forwards error reports and push parameters to an intelligent protocol component fetched once
 * from the component pool, while the constants supply error-level values and field keys.
 */
package com.dratetor.router.helper

import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.IntelligentProtocol

object NKTHelper {

    /**
     * Resolved when the object is first used; if no component is registered then, it stays null
     * and both calls do nothing.
     */
    private val intelligentProtocol = ComponentPool
        .getInstance()
        .getComponent(IntelligentProtocol::class.java.canonicalName ?: "") as? IntelligentProtocol

    const val ERR_LEVEL_EXIGENCY = "紧急"
    const val ERR_LEVEL_IMPORTANCE = "重要"
    const val ERR_LEVEL_NOMAL = "普通"
    const val ERR_LEVEL = "err_level"
    const val ERR_DESC = "err_desc"
    const val ERR_INFO = "err_info"

    //上报错误信息
    fun setErrorInfo(jsonString: String){
        intelligentProtocol?.setError(jsonString)
    }

    fun setPushInfo(params: Map<String,Any>){
        intelligentProtocol?.setPushParams(params)
    }
}
