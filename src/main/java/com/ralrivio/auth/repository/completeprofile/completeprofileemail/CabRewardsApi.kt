package com.ralrivio.auth.repository.completeprofile.completeprofileemail

import com.ralrivio.auth.api.response.CabRewardsResponse
import com.ralrivio.core.data.network.GenericResponse

/**
 * The cab rewards calls of the complete-profile e-mail step, as its view model makes them (no file
 * declared them): the verified country, the member's rewards, joining rewards, and the server's
 * check of an e-mail (response code 0 accepted, 12/13 refused with a message).
 */
interface CabRewardsApi {
    val verifiedCountryCode: String

    suspend fun getCabRewards(): CabRewardsResponse

    suspend fun registerCabRewards(
        email: String,
        salutation: String,
        paxName: String,
        matchSnapEmail: String,
    ): GenericResponse

    suspend fun checkEmail(email: String): GenericResponse
}
