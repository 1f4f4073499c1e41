/*
 * Each accessor looks its protocol up in ComponentPool by the protocol's canonical class name and
 * returns the entry cast to that protocol, or null when the entry is absent or of another type.
 */
package com.dratetor.router.helper

import com.dratetor.router.pool.ComponentPool
import sdk.proxy.protocol.AppToolProtocol
import sdk.proxy.protocol.CheckToolProtocol
import sdk.proxy.protocol.DiskToolProtocol
import sdk.proxy.protocol.FileToolProtocol
import sdk.proxy.protocol.GameProxyToolProtocol
import sdk.proxy.protocol.ProjectToolProtocol
import sdk.proxy.protocol.ReflectToolProtocol
import sdk.proxy.protocol.SPToolProtocol
import sdk.proxy.protocol.ScreenToolProtocol
import sdk.proxy.protocol.StringToolProtocol

/**
 * The registered tool components, looked up on each call; null while a tool is not registered.
 */
object ToolHelper {

    /**
     * reified T gives this inline function T's class at each call site; e.g. appTool() asks the
     * pool for "sdk.proxy.protocol.AppToolProtocol", and as? yields null instead of throwing when
     * the stored object has another type.
     */
    private inline fun <reified T> tool(): T? = ComponentPool.getInstance().getComponent(T::class.java.canonicalName ?: "") as? T

    @JvmStatic
    fun appTool(): AppToolProtocol? = tool()

    @JvmStatic
    fun checkTool(): CheckToolProtocol? = tool()

    @JvmStatic
    fun diskTool(): DiskToolProtocol? = tool()

    @JvmStatic
    fun fileTool(): FileToolProtocol? = tool()

    @JvmStatic
    fun gameProxyTool(): GameProxyToolProtocol? = tool()

    @JvmStatic
    fun projectTool(): ProjectToolProtocol? = tool()

    @JvmStatic
    fun reflectTool(): ReflectToolProtocol? = tool()

    @JvmStatic
    fun screenTool(): ScreenToolProtocol? = tool()

    @JvmStatic
    fun spTool(): SPToolProtocol? = tool()

    @JvmStatic
    fun stringTool(): StringToolProtocol? = tool()
}
