/*
 * Registers ApcgComponent. The lazily created instance goes through initComponent(0), then a
 * "default" adjustment with a note, then two backtick-separated events: saveGameInfo, which takes
 * a Params argument, and gameInfo, which has no argument type. Its autowired list is empty.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.ApcgComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

val apcgComponent by lazy { ApcgComponent() }
@Synchronized internal fun initApcgComponent() {
    apcgComponent.initComponent(0)
    apcgComponent.adjustComponent("default", "熹妃Q传特殊处理")
    "saveGameInfo;saveGameInfo;com.dratetor.router.utils.Params;0;DEFAULT;params;保存游戏信息`gameInfo;gameInfo;;0;DEFAULT;;获取游戏信息".initEvent(apcgComponent)
}
/**
 * Both functions are synchronized on this file's facade class, so they never run at the same time.
 */
@Synchronized internal fun initAutowiredApcgComponent() {
    "".initAutowired(apcgComponent, "")
}
