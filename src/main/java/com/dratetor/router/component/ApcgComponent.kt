/*
 * Saves and reads back a game-info string through fileTool(). When fileTool() is null, saving does
 * nothing and reading returns an empty string.
 */
package com.dratetor.router.component

import com.dratetor.router.utils.Params

class ApcgComponent : ExtendServiceComponent() {

    /**
     * 保存游戏信息
     */
    fun saveGameInfo(params: Params) {
        fileTool()?.saveGameInfo(params.getString("info"))
    }

    /**
     * 获取保存的游戏信息
     */
    fun gameInfo(): String {
        return fileTool()?.gameInfo ?: ""
    }

}
