/*
 * Forwards data-collection calls to the CollectionProtocol component that ComponentPool holds
 * under that interface's canonical name, packing the arguments into a CollectInfo each time. Every
 * entry point is synchronized on the companion object. Each one prints and swallows any Throwable,
 * and does nothing when no such component is registered. Only activateAndStart has a gate: it
 * needs status "0", and it runs activate and then start at most once.
 */
package com.dratetor.router.core

import com.dratetor.router.helper.ToolHelper
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.CollectionProtocol

class CollectionUtil {
    companion object{
        private const val PERMISSION_GRANT = "0"
        /**
         * Set once a collection start is attempted; nothing here resets it.
         */
        private var isContinueCollect = false
        /**
         * 激活并启动数据采集
         * @param status 权限授予状态，"0" 表示已授予
         */
        @Synchronized
        fun activateAndStart(status:String){
            try {
                // Any status other than "0" returns before the flag is touched, so a later call
                // with "0" can still start collection.
                if (status != PERMISSION_GRANT) return
                if (ToolHelper.appTool()?.targetSdkVersion?:android.os.Build.VERSION_CODES.M >=android.os.Build.VERSION_CODES.M) {
                    if (!isContinueCollect) {
                        // Set before the component lookup, so the start is not retried on later
                        // calls even when no CollectionProtocol was registered.
                        isContinueCollect = true
                        (ComponentPool.instance.getComponent(CollectionProtocol::class.java.canonicalName?:"") as? CollectionProtocol)?.run {
                            // activate runs before start, on the same component instance.
                            activate()
                            start()
                        }?:return
                    }
                }
            } catch (any: Throwable) {
                any.printStackTrace()
            }
        }

        @Synchronized
        fun reportEventToGam(status: Int){
            try {
                (ComponentPool.instance.getComponent(CollectionProtocol::class.java.canonicalName?:"") as? CollectionProtocol)?.run {
                    reportEventToGam(CollectInfo().apply {
                        // The Int is stored as its decimal text, so 3 becomes "3".
                        this.status = status.toString()
                    })
                }?:return
            }catch (any:Throwable){
                any.printStackTrace()
            }
        }

        @Synchronized
        fun networkError(errorCode: String, askType: String, url: String, errorInfo: String){
            try {
                (ComponentPool.instance.getComponent(CollectionProtocol::class.java.canonicalName?:"") as? CollectionProtocol)?.run {
                    // All four arguments go unchanged into one CollectInfo.
                    networkError(CollectInfo().apply {
                        this.errorCode = errorCode
                        this.askType = askType
                        this.url = url
                        this.errorInfo = errorInfo
                    })
                }?:return
            }catch (any:Throwable){
                any.printStackTrace()
            }
        }

        @Synchronized
        fun collectZhifuBehavior(orderNo:String){
            try {
                (ComponentPool.instance.getComponent(CollectionProtocol::class.java.canonicalName?:"") as? CollectionProtocol)?.run {
                    collectZhifuBehavior(CollectInfo().apply { this.orderNo = orderNo })
                }?:return
            }catch (any:Throwable){
                any.printStackTrace()
            }
        }
    }
}
