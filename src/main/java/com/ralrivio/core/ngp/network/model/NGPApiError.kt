/*
 * An IOException that carries an API failure's status code, path, trace id and parsed error body.
 */
package com.ralrivio.core.ngp.network.model

import java.io.IOException

data class NGPApiError(
    val traceId: String = "",
    val path: String = "",
    val responseCode: Int = -1,
    override val message: String = "",
    val error: NGPError = NGPError(),
    val isServerError: Boolean = false
) : IOException() {
    /**
     * Takes the first non-empty of the body message, the first field's first message, and this
     * exception's message.
     */
    val errorMessage: String
        get() {
            var message = error.message
            if (message.isEmpty()) message =
                error.data?.fields?.firstOrNull()?.messages?.firstOrNull().orEmpty()
            if (message.isEmpty()) message = this.message
            return message
        }
}
