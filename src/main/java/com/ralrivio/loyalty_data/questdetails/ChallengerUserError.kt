/*
 * Plain error model with a non-null code and message, built from the parsed JSON error object.
 */
package com.ralrivio.loyalty_data.questdetails

data class ChallengerUserError(
    val code: String,
    val message: String
)

/**
 * A missing code or message becomes an empty string, so the model never holds null.
 */
fun ChallengerUserErrorResponse.Error.toModel(): ChallengerUserError {
    return ChallengerUserError(
        code = this.code ?: "",
        message = this.message ?: ""
    )
}
