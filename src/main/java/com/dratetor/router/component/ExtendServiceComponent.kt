package com.dratetor.router.component

import com.dratetor.router.helper.ToolHelper

/**
 * A service component with the tool components at hand; each is null while not registered.
 */
open class ExtendServiceComponent : ServiceComponent() {

    fun appTool() = ToolHelper.appTool()

    fun diskTool() = ToolHelper.diskTool()

    fun fileTool() = ToolHelper.fileTool()

    fun gameProxyTool() = ToolHelper.gameProxyTool()

    fun reflectTool() = ToolHelper.reflectTool()

    fun screenTool() = ToolHelper.screenTool()

    fun spTool() = ToolHelper.spTool()

    fun stringTool() = ToolHelper.stringTool()
}
