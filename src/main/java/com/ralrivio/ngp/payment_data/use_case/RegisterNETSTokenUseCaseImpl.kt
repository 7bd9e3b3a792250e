/*
 * Registers a NETS token through the repository, sending the verified country code and mobile
 * number from the auth prefs, the injected device UDID, the fixed "ANDROID" string, and the
 * caller's card reference and NETS data.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.ngp.payment_data.domain.NgpNETSRegisterToken
import com.ralrivio.ngp.payment_data.repository.NETSRepository

class RegisterNETSTokenUseCaseImpl(
    private val repository: NETSRepository,
    private val authPrefs: AuthPrefs,
    private val deviceUDID: String
) : RegisterNETSTokenUseCase {
    override suspend operator fun invoke(
        cardRegRef: String,
        netsData: String
    ): Result<NgpNETSRegisterToken> {
        // The auth pref reads are inside the try along with the repository call. Any throwable
        // from them becomes a kotlin.Result failure, not the core Result type the other use cases
        // return.
        return try {
            Result.success(
                repository.registerNofToken(
                    authPrefs.verifiedCountryCode,
                    authPrefs.verifiedMobileNumber,
                    deviceUDID,
                    "ANDROID",
                    cardRegRef,
                    netsData
                )
            )
        } catch (error: Throwable) {
            Result.failure(exception = error)
        }
    }
}
