/*
 * Registers Cocos2dComponent. The lazily created instance is initialized and given a "default"
 * adjustment with a note, then its events are registered, all three with a Params argument; the
 * autowired lists are empty.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.Cocos2dComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

val cocos2dComponent by lazy { Cocos2dComponent() }
/**
 * Registers three backtick-separated events, each of seven semicolon fields with
 * com.dratetor.router.utils.Params in the third field.
 */
@Synchronized internal fun initCocos2dComponent() {
    cocos2dComponent.initComponent(0)
    // Runs after initComponent and before the events are registered, the same order every mediator
    // here follows.
    cocos2dComponent.adjustComponent("default", "cocos2d特殊处理")
    "event_set_extend;setExtend;com.dratetor.router.utils.Params;0;DEFAULT;params;cocos2d扩展事件`event_statistic;eventStatistic;com.dratetor.router.utils.Params;0;DEFAULT;params;cocos2d统计事件`onCreate;onCreate;com.dratetor.router.utils.Params;0;DEFAULT;params;cocos2d&activity的onCreate生命周期".initEvent(cocos2dComponent)
}
/**
 * Synchronized on the file facade class, like initCocos2dComponent, so the two never overlap.
 */
@Synchronized internal fun initAutowiredCocos2dComponent() {
    "".initAutowired(cocos2dComponent, "")
}
