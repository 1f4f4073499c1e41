package com.dratetor.router.protocol.function

import com.dratetor.router.listener.NewCheckUpdateListener

/**
 * showUpdatePage returns nothing, so the user's choice comes back only through
 * checkUpdateListener.
 */
interface ExtraUpdatePanelProtocol {
    /**
     * 显示升级面板
     *
     * @param isForce 是否是强制升级
     * @param updateMsg 升级提示信息
     * @param checkUpdateListener          检查更新结果监听
     */
    fun showUpdatePage(isForce: Boolean, updateMsg: String, checkUpdateListener: NewCheckUpdateListener)
}
