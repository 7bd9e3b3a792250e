/*
 * Holds a logout outcome, and a default instance reports failure without a message.
 */
package com.ralrivio.core.delegate.logout

data class LogOutResult(
    val isSuccess: Boolean = false,
    val errorMessage: String? = null,
)
