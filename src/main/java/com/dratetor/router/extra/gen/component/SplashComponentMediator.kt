package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.SplashComponent

val splashComponent: SplashComponent by lazy {
    SplashComponent()
}

/**
 * The policy and splash start in the component's onCreate, so "doSplash", sent right after the
 * activity's onCreate, has no handler here. before_doLogin answers "1" while the policy must be
 * shown again, which holds the login back until it is agreed.
 */
@Synchronized
fun initSplashComponent() {
    initComponent(splashComponent, 0, "Splash")
    adjustComponent(splashComponent, "default", "闪屏插件")
    initEvent("doCloseSplash;u3dCloseSplash;;0;UI;;关闭闪屏`before_doLogin;beforeLogin;;0;DEFAULT;;登录前显示隐私政策`after_doinit;afterInit;;0;DEFAULT;;`doOpenPolicyPage;openPolicyPage;com.dratetor.router.utils.Params;0;UI;params;打开隐私政策`doShowPrivacyPage;showPrivatePolicy;;0;DEFAULT;;返回隐私政策信息", splashComponent)
}
