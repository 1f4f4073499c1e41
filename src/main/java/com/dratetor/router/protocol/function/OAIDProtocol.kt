package com.dratetor.router.protocol.function

/**
 * Same getOAIDFinish signature as the ad-channel protocols, but without getAdCode.
 */
interface OAIDProtocol {
    /**
     * 获取oaid结果
     *
     * @param oaid oaid值
     */
    fun getOAIDFinish(oaid: String)
}
