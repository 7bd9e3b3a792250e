/*
 * Converts parsed error responses to domain types. A missing traceId or path becomes "",
 * responseCode goes through toIntOrNull and or(-1), and a null message falls back to
 * error.message.
 */
package com.ralrivio.ngp.core_network.client.error_handling

import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.ngp.network.model.NGPError
import com.ralrivio.core.util.or

internal fun NGPErrorResponse.toDomain() = NGPError(this.code, this.message, this.data)

internal fun NGPGenericErrorResponse.toDomain() = NGPApiError(
    traceId = this.traceId ?: "",
    path = this.path ?: "",
    responseCode = this.responseCode?.toIntOrNull().or(-1),
    message = this.message ?: this.error.message,
    error = this.error.toDomain()
)
