package com.dratetor.router.protocol.function

/**
 * 头条投放渠道协议
 */
interface ToutiaoProtocol {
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
