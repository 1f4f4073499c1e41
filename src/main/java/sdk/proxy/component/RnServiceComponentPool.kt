/*
 * Gathers every service component in the shared component pool that implements ReactBundleProtocol
 * into one list, and keeps the one that is also a ChannelServiceComponent as the channel bundle.
 * scan() must run before either getter returns anything, and the single shared instance holds this
 * state.
 */
package sdk.proxy.component

import com.dratetor.router.component.ChannelServiceComponent
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.runBlocking

class RnServiceComponentPool {


    /*** 所有模块 */
    private val listRnBundleComponents = ArrayList<ReactBundleProtocol>()

    /*** 获取已注册的业务模块列表 */
    fun getReactBundleComponents():MutableList<ReactBundleProtocol> {
        // Returns the internal list itself, so callers that change it change the pool's contents.
        return listRnBundleComponents
    }

    /***渠道模块 */
    fun getChannelReactBundleComponent(): ReactBundleProtocol? {
        return channelReactBundleComponent
    }

    private var channelReactBundleComponent:ReactBundleProtocol? = null

    fun scan(){
        runBlocking {
            // Blocks the calling thread until the filtered flow is fully collected. If several
            // channel components match, the last one seen is kept, and a second scan appends the
            // same components again because the list is never cleared.
            ComponentPool.getInstance().serviceComponents.asFlow().filter {it is ReactBundleProtocol }.collect {
                if (it is ChannelServiceComponent){
                    channelReactBundleComponent = it as ReactBundleProtocol
                }
                listRnBundleComponents.add(it as ReactBundleProtocol)
            }
        }

    }

    companion object {
        @JvmField val instance = RnServiceComponentPool()
        @JvmStatic fun getInstance() = instance
    }

}
