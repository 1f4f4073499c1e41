package com.dratetor.router.protocol.function

/**
 * Callback that receives the collected device information as a single string once gathering ends.
 */
interface CloudGameProtocol {
    /**
     * 获取设备信息完成
     *
     * @param deviesInfo 设备信息
     */
    fun  getCloudGameDevicesInfoFinish(deviesInfo: String)
}
