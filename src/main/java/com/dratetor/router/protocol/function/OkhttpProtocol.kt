/*
 * Supplies two lists of OkHttp interceptors: ordinary ones and network-stage ones.
 */
package com.dratetor.router.protocol.function

import okhttp3.Interceptor

interface OkhttpProtocol {
    fun getInterceptors(): List<Interceptor>
    fun getNetworkInterceptors(): List<Interceptor>
}
