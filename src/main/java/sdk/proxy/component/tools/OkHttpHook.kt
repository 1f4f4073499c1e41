/*
 * Merges interceptors supplied by pool components into an existing OkHttpClient, re-sorts them by
 * priority and writes both lists back into the client's fields by reflection. addExtraIntercept
 * copies the client's two lists and appends each OkhttpProtocol component's interceptors through
 * noDuplicateAdd. It then sorts both lists with the shared comparator and overwrites the client in
 * place.
 */
package sdk.proxy.component.tools

import com.jalvivel.foundation.utils.ReflectUtils
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.OkhttpProtocol
import com.dratetor.router.protocol.function.PriorityProtocol
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object OkHttpHook {

    /**
     * Puts a higher getPriority() first and treats an interceptor without PriorityProtocol as
     * priority 0. For priorities 5 and 2, compare returns 2 - 5 = -3, so the 5 runs first; for 5
     * against a plain interceptor it returns -5, with the same effect.
     */
    private val comparator = object : Comparator<Interceptor> {
        override fun compare(o1: Interceptor, o2: Interceptor): Int {
            return when {
                //Both are to be compared
                o1 is PriorityProtocol && o2 is PriorityProtocol -> {
                    o2.getPriority() - o1.getPriority()
                }
                //o1 are to be compared
                o1 is PriorityProtocol -> {
                    -o1.getPriority()
                }
                //o2 are to be compared
                o2 is PriorityProtocol -> {
                    o2.getPriority()
                }
                else -> {
                    0
                }
            }
        }
    }

    /**
     * 为请求对添加拦截器和网络拦截器
     */
    @JvmStatic
    fun addExtraIntercept(client: OkHttpClient) {
        try {
            //original
            val interceptors = ArrayList(client.interceptors())
            val networkInterceptors = ArrayList(client.networkInterceptors())
            val componentPool = ComponentPool.getInstance()
            val components = componentPool.serviceComponents
            //找出支持OkHttp功能的组件
            val okHttpComponents = components.filterIsInstance<OkhttpProtocol>()
            //合并拦截器
            okHttpComponents.forEach { okHttpComponent ->
                noDuplicateAdd(interceptors, okHttpComponent.getInterceptors())
                noDuplicateAdd(networkInterceptors, okHttpComponent.getNetworkInterceptors())
            }
            //拦截器优先级排序，优先级数字越大，越优先执行
            interceptors.sortWith(comparator)
            // sortWith is stable, so interceptors of equal priority keep their insertion order:
            // the client's own first, then each component's in pool order.
            networkInterceptors.sortWith(comparator)
            //reset
            ReflectUtils.reflect(client).field("interceptors", interceptors)
            ReflectUtils.reflect(client).field("networkInterceptors", networkInterceptors)
        } catch (e: Exception) {
            // Any failure, including a reflection error on either field, is only printed and not
            // rethrown, so the caller never learns whether the merge took effect.
            e.printStackTrace()
        }
    }

    /**
     * 防止添加重复拦截器
     */
    private fun noDuplicateAdd(totalInterceptors: MutableList<Interceptor>, interceptors: List<Interceptor>) {
        interceptors.forEach { interceptor ->
            val exist = totalInterceptors.any { it.javaClass.simpleName == interceptor.javaClass.simpleName }
            if (!exist) {
                totalInterceptors.add(interceptor)
            }
        }
    }

}
