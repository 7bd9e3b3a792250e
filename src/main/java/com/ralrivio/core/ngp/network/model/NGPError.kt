/*
 * Parsed error body with a code, a message and optional per-field errors.
 */
package com.ralrivio.core.ngp.network.model

data class NGPError(
    val code: String = "",
    val message: String = "",
    val data: DataError? = null
) {
    /**
     * Gives all field messages in one list with duplicates dropped, or an empty list when there is
     * no data.
     */
    val errorList: List<String>
        get() = data?.fields?.map { it.messages }?.flatten()?.distinct() ?: emptyList()
}
