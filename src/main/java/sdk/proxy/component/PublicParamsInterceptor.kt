/*
 * Sets the user-agent header on every outgoing OkHttp request to the stored string, which stays
 * empty until setUserAgent is called. It reports Int.MAX_VALUE as its priority to whatever
 * ordering uses PriorityProtocol.
 */
package sdk.proxy.component

import com.dratetor.router.protocol.function.PriorityProtocol
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class PublicParamsInterceptor : Interceptor, PriorityProtocol {
    private var userAgent: String = ""
    fun setUserAgent(userAgent: String) { this.userAgent = userAgent }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newBuilder = chain.request().newBuilder()
        // header() replaces any user-agent already on the request rather than adding a second
        // value.
        newBuilder.header("user-agent",  userAgent)
        val newReq = newBuilder.build()
        return chain.proceed(newReq)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
