/*
 * Declares the contract that gathers, for one job number, a message token, the user's profile and
 * a flat fare surge indicator for chat setup.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.common_data.domain.MessageToken

internal interface PrepareChatInitDataUseCase {

    data class Params(val jobNumber: String)

    data class Data(
        val messageToken: MessageToken,
        val userProfile: NgpUserProfile,
        val flatFareSurgeInd: Int
    )

    suspend operator fun invoke(param: Params): Result<Data>
}
