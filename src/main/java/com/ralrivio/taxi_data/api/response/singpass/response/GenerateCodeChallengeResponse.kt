package com.ralrivio.taxi_data.api.response.singpass.response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each annotation ties a property to its JSON key. The three code-challenge keys are snake_case,
 * and nonce is read as an Int.
 */
data class GenerateCodeChallengeResponse (
    @JsonName("responseCode") val responseCode: Int,
    @JsonName("message") val message: String,
    @JsonName("code_verifier") val codeVerifier: String,
    @JsonName("code_challenge") val codeChallenge: String,
    @JsonName("code_challenge_method") val codeChallengeMethod: String,
    @JsonName("nonce") val nonce: Int
)
