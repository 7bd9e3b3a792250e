/*
 * Tests the loyalty data layer with a fake service and an in-memory Room database: rewards info
 * fetched and cached, the membership check built on it, and the points history paging source. The
 * fake counts info calls, fails with an IOException when it has no points, and builds transaction
 * pages from the page index and limit. A negative transaction total makes every page request fail.
 * Each test gets a fresh database through the property initializer, and it is closed after the
 * test.
 */
package com.ralrivio.loyalty_data

import androidx.paging.PagingSource
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.ralrivio.core.util.result.Result
import com.ralrivio.loyalty_data.data_source.local.LoyaltyDatabase
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsInfoResponse
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsTransactionsResponse
import com.ralrivio.loyalty_data.data_source.remote.response.TransactionDataResponse
import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import com.ralrivio.loyalty_data.domain.LoyaltyTierContainerResponse
import com.ralrivio.loyalty_data.repository.LoyaltyPagingSource
import com.ralrivio.loyalty_data.repository.LoyaltyRepositoryImpl
import com.ralrivio.loyalty_data.usecase.CheckCarbRewardMemberUseCaseImpl
import com.ralrivio.loyalty_data.usecase.GetRewardsInfoUseCaseImpl
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rewards balance (points info cached in Room) and points history paging, through the loyalty data layer. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyRewardsTest {

    /**
     * A null points value makes getRewardsInfo fail, and a negative totalTransactions makes
     * transactions fail.
     */
    private class FakeLoyaltyService(private val points: Int?, private val totalTransactions: Int = 0) : LoyaltyService {
        /**
         * Incremented before the failure check, so failed calls are counted too.
         */
        var infoCalls = 0
        /**
         * The tier container is not on these paths; calling it throws.
         */
        override suspend fun getLoyaltyTierContainer(contentType: String, html: Boolean): LoyaltyTierContainerResponse =
            throw UnsupportedOperationException()

        override suspend fun getRewardsInfo(): CabRewardsInfoResponse {
            infoCalls++
            if (points == null) throw IOException("offline")
            // Only points varies between fakes, and the tier name is fixed at "Gold" for the cache
            // check.
            return CabRewardsInfoResponse(
                dob = null, message = "OK", points = points, responseCode = 0, tierCardImage = null,
                tierNameCurrent = "Gold", tierNameNext = "Platinum", tierProgress = 40.0,
                tierProgressToMaintain = null, tierPtsToMaintain = null, tierPtsToNext = "800",
                redeemableAmt = 12.0, pointsAmt = 12.0
            )
        }

        override suspend fun transactions(page: Int, limit: Int): CabRewardsTransactionsResponse {
            if (totalTransactions < 0) throw IOException("offline")
            // Zero-based pages. With a total of 25 and a limit of 10: page 0 gives 25 cut to 10,
            // page 1 gives 15 cut to 10, page 2 gives 5, and page 3 gives -5 raised to 0.
            val count = (totalTransactions - page * limit).coerceIn(0, limit)
            val items = List(count) { TransactionDataResponse("2026-12-14", "Ride", 10, 0.1, null, null, "earn", totalTransactions) }
            // The response carries the limit as text, the offset page * limit and the overall
            // total.
            return CabRewardsTransactionsResponse(items, limit.toString(), null, 0, page * limit, totalTransactions)
        }
    }

    /**
     * Room rejects queries on the main thread unless they are allowed, and Robolectric runs the
     * test body on that thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LoyaltyDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun rewardsInfoIsFetchedOnceThenServedFromTheCache() = runBlocking {
        val service = FakeLoyaltyService(points = 1200)
        // Both calls go through this one repository and database, so the second call can find what
        // the first one stored.
        val getRewardsInfo = GetRewardsInfoUseCaseImpl(LoyaltyRepositoryImpl(service, db.loyaltyDao(), Dispatchers.IO))

        // The cache starts empty, so even without forceRefresh this first call has to reach the
        // service.
        val first = getRewardsInfo(forceRefresh = false).first() as Result.Success
        val second = getRewardsInfo(forceRefresh = false).first() as Result.Success

        // 1200 points are shown with a thousands separator.
        assertEquals("1,200", first.data.getCabPointString())
        assertEquals("Gold", second.data.tierNameCurrent)
        // Still one call: the second read was answered without the service.
        assertEquals(1, service.infoCalls)
        // forceRefresh bypasses the cache, which raises the call count to 2, and a successful
        // fetch counts as membership.
        assertTrue(CheckCarbRewardMemberUseCaseImpl(getRewardsInfo)(forceRefresh = true))
        assertEquals(2, service.infoCalls)
    }

    @Test
    fun unreachableServiceGivesAnErrorAndNoMembership() = runBlocking {
        val getRewardsInfo = GetRewardsInfoUseCaseImpl(LoyaltyRepositoryImpl(FakeLoyaltyService(points = null), db.loyaltyDao(), Dispatchers.IO))

        // A failing service with forceRefresh gives Error as the first emission, since no data was
        // cached for it.
        assertTrue(getRewardsInfo(forceRefresh = true).first() is Result.Error)
        assertFalse(CheckCarbRewardMemberUseCaseImpl(getRewardsInfo)(forceRefresh = true))
    }

    @Test
    fun pointsHistoryPagesStopAtTheTotalAndFailuresBecomeLoadErrors() = runBlocking {
        // 25 transactions in all; the load size of 10 below is the page limit.
        val source = LoyaltyPagingSource(FakeLoyaltyService(points = 0, totalTransactions = 25), Dispatchers.IO)

        // A Refresh with a null key loads page 0: 10 items, no previous key and next key 1.
        val firstPage = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        // Page 2 holds the last 5 of the 25 items (2 * 10 + 5), so no next key is expected.
        val lastPage = source.load(PagingSource.LoadParams.Append(2, 10, false)) as PagingSource.LoadResult.Page
        // The IOException from the negative total has to come back as a LoadResult.Error rather
        // than be thrown out of load.
        val failed = LoyaltyPagingSource(FakeLoyaltyService(points = 0, totalTransactions = -1), Dispatchers.IO)
            .load(PagingSource.LoadParams.Refresh(null, 10, false))

        assertEquals(10, firstPage.data.size)
        assertNull(firstPage.prevKey)
        assertEquals(1, firstPage.nextKey)
        assertEquals(5, lastPage.data.size)
        assertEquals(1, lastPage.prevKey)
        assertNull(lastPage.nextKey)
        assertTrue(failed is PagingSource.LoadResult.Error)
    }
}
