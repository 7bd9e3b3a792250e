/*
 * Maps a two-entry void-adjusted rewards response and checks that the sign of the points picks the
 * sub type.
 */
package com.ralrivio.taxi_data.mapper

import com.google.gson.Gson
import com.ralrivio.auth.api.response.CabRewardsTransactionListResponse
import com.ralrivio.taxi_data.local.entities.TransactionSubType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Reward point transactions as the rewards service lists them, mapped for the points history. */
class CabRewardsTransactionMapperTest {
    @Test
    fun voidAdjustedPointsAreAddedWhenPositiveAndDeductedWhenNegative() {
        val response = Gson().fromJson(
            """{"responseCode":0,"message":"","total":2,"transactions":[
              {"cabPoints":50,"dateTime":"2024-05-01T10:00:00+08:00","type":"void","subType":"void_adjusted"},
              {"cabPoints":-20,"dateTime":"2024-05-02T10:00:00+08:00","type":"void","subType":"void_adjusted"}
            ]}""",
            CabRewardsTransactionListResponse::class.java
        )

        // 50 points maps to VOID_ADJUSTED_ADD and -20 to VOID_ADJUSTED_DEDUCT, in response order.
        assertEquals(
            listOf(TransactionSubType.VOID_ADJUSTED_ADD, TransactionSubType.VOID_ADJUSTED_DEDUCT),
            CabRewardsTransactionMapper.map(response).transactions.map { it.subType }
        )
    }
}
