package com.dratetor.router.protocol.function

/**
 * 快手投放渠道协议
 */
interface KuaishouAdProtocol {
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
}
