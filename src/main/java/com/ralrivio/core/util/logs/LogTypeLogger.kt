/*
 * Sends each LogType to the tracking SDK. API entries go to FTLogger as background logs, with a
 * status taken from the HTTP code and request and response details as attributes. A navigation
 * entry closes the current RUM view and opens one named after the formatted screen. Events are
 * ignored.
 */
package com.ralrivio.core.util.logs

import com.ft.sdk.FTLogger
import com.ft.sdk.FTRUMGlobalManager
import org.json.JSONObject

class LogTypeLogger(private val logger: FTLogger) {

    fun log(type: LogType) {
        when (type) {
            is LogType.Api -> {
                // Each field becomes a JSONObject when it parses as one, so it is logged as
                // structured data. Otherwise the raw text is kept; an array such as "[1]" also
                // stays as text.
                val mappedRequest = try {
                    JSONObject(type.request)
                } catch (_: Exception) {
                    type.request
                }
                val mappedRequestHeaders = try {
                    // Null headers give null without reaching the catch.
                    type.headers?.let { JSONObject(it) }
                } catch (_: Exception) {
                    type.headers.toString()
                }
                val mappedResponse = try {
                    JSONObject(type.response)
                } catch (_: Exception) {
                    type.response
                }
                val mappedApiResponseTime = try {
                    JSONObject(type.apiResponseTime)
                } catch (_: Exception) {
                    type.apiResponseTime
                }
                logger.logBackground(
                    type.formatted(),
                    type.httpCode.httpStatusCodeToStatus(),
                    mapOf(
                        " 🗂️ Request Headers" to mappedRequestHeaders,
                        " ✅ Response" to mappedResponse,
                        " 📦 Request" to mappedRequest,
                        " ResponseTimeInMs" to mappedApiResponseTime
                    )
                )
            }

            is LogType.Navigation -> {
                // Null args give an empty map.
                val mappedArgs = HashMap<String, Any?>()
                type.args?.forEach { entry ->
                    mappedArgs.put(entry.key, entry.value)
                }
                // The previous view is stopped before the new one starts, so consecutive screens
                // do not overlap.
                FTRUMGlobalManager.get().stopView()
                FTRUMGlobalManager.get().startView(type.formatted(), mappedArgs)
            }

            LogType.Event -> {
                // no-op
            }
        }
    }
}
