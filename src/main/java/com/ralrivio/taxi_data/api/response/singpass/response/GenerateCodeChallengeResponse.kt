/*
 * Maps a JSON response by its wire names, through Gson's SerializedName, into a response code,
 * message, code verifier, code challenge, challenge method and integer nonce.
 */
package com.ralrivio.taxi_data.api.response.singpass.response

import com.google.gson.annotations.SerializedName

data class GenerateCodeChallengeResponse (
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("code_verifier") val codeVerifier: String,
    @SerializedName("code_challenge") val codeChallenge: String,
    @SerializedName("code_challenge_method") val codeChallengeMethod: String,
    @SerializedName("nonce") val nonce: Int
)
