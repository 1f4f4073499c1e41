package sdk.proxy.component

import bjm.fastjson.JSON
import com.dratetor.router.internal.Debugger
import sdk.proxy.protocol.CheckToolProtocol

/**
 * Reports a component whose parameters are missing or empty, so a bad sdk.xml shows in the log.
 */
class CheckToolComponent : CheckToolProtocol {

    override fun checkComponentParams(name: String, json: String) {
        val params = try {
            JSON.parseObject(json)
        } catch (e: Exception) {
            null
        }
        if (params == null || params.isEmpty()) {
            Debugger.error("$name: 参数为空")
            return
        }
        for ((key, value) in params) {
            if (value == null || value.toString().isEmpty()) {
                Debugger.warn("$name: 参数 $key 为空")
            }
        }
    }
}
