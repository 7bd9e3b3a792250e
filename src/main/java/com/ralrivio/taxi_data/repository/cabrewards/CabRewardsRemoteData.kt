/*
 * Calls CabRewardsService and turns its replies into data entities. The rewards reply is checked
 * by response code before mapping, registration returns the service's Single unchanged, and
 * transaction pages are mapped with no code check.
 */
package com.ralrivio.taxi_data.repository.cabrewards

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity
import com.ralrivio.taxi_data.mapper.CabRewardsMapper
import com.ralrivio.taxi_data.mapper.CabRewardsTransactionMapper
import com.ralrivio.taxi_data.api.service.CabRewardsService
import io.reactivex.Single

class CabRewardsRemoteData(
    private val cabRewardsService: CabRewardsService
) : CabRewardsDataContract.Remote {

    override suspend fun fetchCabRewards(): CabRewardsEntity {
        val response = cabRewardsService.fetchCabRewards()
        // Code 0 maps the reply, 7 raises a distinct NonCabRewardsMemberException, and any other
        // code throws a plain Exception carrying the server's message.
        return when (response.responseCode) {
            // success
            0 -> {
                CabRewardsMapper.map(response)
            }

            // user is not a cab rewards member
            7 -> {
                throw NonCabRewardsMemberException()
            }

            else -> {
                throw Exception(response.message)
            }
        }
    }

    override fun registerCabRewards(
        email: String,
        salutation: String,
        name: String,
        referralCode: String
    ): Single<GenericResponse?> {
        return cabRewardsService.registerCabRewards(
            email, salutation, name, referralCode, ""
        )
    }

    override suspend fun fetchTransactions(page: Int): CabRewardsTransactionEntity {
        return CabRewardsTransactionMapper.map(cabRewardsService.fetchTransactions(page))
    }
}
