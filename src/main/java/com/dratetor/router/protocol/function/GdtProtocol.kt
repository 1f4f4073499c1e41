package com.dratetor.router.protocol.function

/**
 * 广点通投放渠道协议
 */
interface GdtProtocol {
    /**
     * 获取广告参数申请id
     *
     * @return id
     */
    fun getAdCode(): String

    /**
     * 获取oaid结果
     *
     * @param oaid oaid值
     */
    fun getOAIDFinish(oaid: String)

    /**
     * Unlike the Kuaishou and Toutiao protocols, GDT also declares a startApp hook.
     */
    fun startApp()
}
