package com.dratetor.router.launcher

import android.app.Application

import com.dratetor.router.consumer.InstallGlobalConsumer
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.pool.ProxyPool

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter

/**
 * attachBaseContext注入流程
 * @property application Application 当前应用
 * @property proxyer Proxyer 代理方法类
 */
internal class AttachBaseContextRunner(private val application: Application,private val proxyer: Proxyer) {

    /**
     * 安装全局回调消费者，并把过滤后的ServiceComponent交给收集器
     * @param scope CoroutineScope
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        //    2.1 attachBaseContext 安装全局回调消费者,
        InstallGlobalConsumer(application).install()
        //    2.2 attachBaseContext 将所有ServiceComponent 组件数据进行过滤global
        ComponentPool.instance.serviceComponents.asFlow()
            .filter(ProxyPool.instance.globalFilter)
            .filter(proxyer.mDefaultPredicate)
            .collect(AttachBaseContextCollector(proxyer,application))
    }



}
