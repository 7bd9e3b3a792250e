// Stand-in for the FT (Guance) RUM SDK's resource interceptor (com.ft.sdk, not served): passes each call
// through, letting the helper read the request and response into a map that is then dropped.
package com.ft.sdk

import okhttp3.Interceptor
import okhttp3.Response

open class FTResourceInterceptor(private val helper: ContentHandlerHelper? = null) : Interceptor {

    interface ContentHandlerHelper {
        fun onRequest(request: okhttp3.Request, data: HashMap<String, Any>)
        fun onResponse(response: Response, data: HashMap<String, Any>)
        fun onException(e: Exception?, data: HashMap<String, Any>?)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val data = HashMap<String, Any>()
        val request = chain.request()
        try {
            helper?.onRequest(request, data)
            return chain.proceed(request).also { helper?.onResponse(it, data) }
        } catch (e: Exception) {
            helper?.onException(e, data)
            throw e
        }
    }
}
