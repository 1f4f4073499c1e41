/*
 * Reads SDK properties through native code. Loading the class loads a sdk-conf library chosen by
 * an entry ID stored in shared preferences, and the single instance runs native init before any
 * getString call.
 */
package com.dratetor.router.helper

import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool

open class SdkXmlHelper private constructor(){

    companion object {
        // 按入口 ID 加载对应的 sdk-conf 本地库
        init{
            try{
                val spFileName = "${ProxyPool.getInstance().context.packageName}.v2.playerprefs"
                Debugger.info("load sdk-conf.so sp fileName: $spFileName")
                val entryId: Int? = ToolHelper.spTool()?.getIntBySpFileName(
                    spFileName,
                    "__UNITY_ENTRY_ID__",
                    0)

                Debugger.info("load sdk-conf.so entryId:,$entryId")
                var soName = "sdk-conf"
                // An ID of 3 loads sdk-conf3, while 0, the default, loads plain sdk-conf; a null
                // ID throws here and is caught below, so no library is loaded.
                if(entryId!! > 0){
                    soName += entryId.toString()
                }
                Debugger.info("load sdk-conf.so Name:,$soName")
                System.loadLibrary(soName)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        
        /**
         * lazy is synchronized by default, so concurrent first calls still create one instance.
         */
        private val instanceHolder = lazy { SdkXmlHelper() }

        fun getInstance(): SdkXmlHelper {
            return instanceHolder.value
        }
    }

    /**
     * Native init runs inside the constructor, so getString is only reachable on an object that
     * has already gone through init.
     */
    init {
        init()
    }

    /**
     * 初始化
     */
    external fun init()

    /**
     * 获取属性
     */
    external fun getString(key:String):String
}
