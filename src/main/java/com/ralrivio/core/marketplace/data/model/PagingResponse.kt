/*
 * Carries one page of results: total, limit and skip counts, an optional type, title and priority,
 * and a data payload of any type.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagingResponse<T>(
        val total: Int,
        val limit: Int,
        val skip: Int,
        val type: String? = null,
        val title: String? = null,
        val priority: Int? = 0,
        val data: T) {

    companion object {

        /**
         * Wraps the fallback data with total, limit and skip all set to 1 and priority 0, not with
         * zero counts.
         */
        fun <T> empty(fallBackData: T): PagingResponse<T> {
            return PagingResponse(1, 1, 1, null, null, 0, fallBackData)
        }
    }
}
