/*
 * Drives the rewards view models and the loyalty repositories against a BackendServer, through a
 * real Retrofit catalogue service. The view models run their public calls, and awaitMain polls
 * their view state while draining the main looper until a field is ready. Paged lists are read
 * through firstPage. redeem is the shared detail-then-redeem step: the app checks a fixed in-app
 * balance from Points, and the backend's own ledger and stock decide what follows. Each test gets
 * a fresh server, stopped afterwards.
 */
package com.obsatix.comfort.rewards

import android.content.Context
import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.obsatix.comfort.rewards.landingrewards.LandingZigRewardsViewModel
import com.obsatix.comfort.rewards.myrewards.MyRewardsViewModel
import com.obsatix.comfort.rewards.rewardusage.RewardUsageEvent
import com.obsatix.comfort.rewards.rewardusage.RewardUsageViewModel
import com.obsatix.comfort.rewards.rewarddetails.RedeemState
import com.obsatix.comfort.rewards.rewarddetails.RewardDetailsViewModel
import com.obsatix.comfort.rewards.rewardscatalogue.RewardsCatalogueViewModel
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardBaseType
import com.ralrivio.loyalty_data.data_source.remote.service.RewardsCatalogueService
import com.ralrivio.loyalty_data.provider.PagerProviderImpl
import com.ralrivio.loyalty_data.repository.rewarddetails.RewardDetailsRepositoryImpl
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCatalogueRepositoryImpl
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PointsRoutes
import java.lang.reflect.Proxy
import stubs.backend.LocalBackendSetting

/**
 * Rewards jobs through the rewards view models and the loyalty data layer (the catalogue service on the
 * ZIG Retrofit as the core module builds it) against the local backend: the catalogue lists, a reward the
 * user's points cover is redeemed, one they don't cover or one out of stock is not.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Field initializers run top to bottom, so the server is started and its URL applied to the
     * context before the next field builds the service from CdgUrlProvider. Reordering these
     * fields would build the service before the setting exists.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val service = provideOkHttpRetrofit(CdgUrlProvider(context).marketplaceBaseUrl, provideMoshi(), OkHttpClient())
        .create(RewardsCatalogueService::class.java)

    /** The user's points account (the taxi data repository behind it is not in the build yet). */
    private class Points(private val points: Int) : CabRewardsDataContract.Repository {
        // Only the point count varies; every other field is null or zero. Members the view models
        // shouldn't reach throw, so an unexpected call fails the test instead of returning made-up
        // data.
        override suspend fun fetchCabRewards(forceReload: Boolean) =
            CabRewardsEntity(cabPoints = points, redeemableAmount = null, cabPointsValue = null, activeBookingCount = null,
                referralLink = null, dateOfBirth = null, tierNameCurrent = null, tierNameNext = null,
                tierPointsToNext = null, tierProgress = 0, card = null)
        override fun getCabRewardsLink() = throw UnsupportedOperationException()
        override fun getCabRewardsLiveData() = throw UnsupportedOperationException()
        override fun registerCabRewards(salutation: String, name: String, email: String, referralCode: String):
            io.reactivex.Single<GenericResponse?> = throw UnsupportedOperationException()
        override fun isCabRewardsMember() = true
        override fun getTransactions() = throw UnsupportedOperationException()
        override fun getTransactionsWithPagination() = throw UnsupportedOperationException()
        override suspend fun fetchTransactions() = throw UnsupportedOperationException()
        override suspend fun saveTransactionEntity(transactionEntity: com.ralrivio.taxi_data.local.entities.CabRewardsTransactionEntity) = Unit
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 250 times. Each round runs what is queued on the main looper, returns the first
     * non-null read, then sleeps 20 ms, so it fails after about 5 s of sleeping. A null read means
     * not ready, so a value that is legitimately null can't be awaited this way.
     */
    private fun <T> awaitMain(read: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    /** The first page the list shows (collected off the main thread, which the paging cache posts to). */
    private fun firstPage(flow: Flow<PagingData<Reward>>): List<Reward> {
        // Only the snapshot is read, so list-change events are dropped.
        val presenter = object : PagingDataPresenter<Reward>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Reward>) = Unit
        }
        // The collecting job is cancelled in finally whether or not a page arrived. An empty first
        // page keeps awaitMain polling until it fails.
        val job = CoroutineScope(Dispatchers.IO).launch { presenter.collectFrom(flow.first()) }
        try {
            return awaitMain { presenter.snapshot().items.takeIf { it.isNotEmpty() } }
        } finally {
            job.cancel()
        }
    }

    private fun redeem(points: Int, id: String): RedeemState {
        // This is a new view model per call, whose app-side balance is points; the backend keeps
        // its own ledger, which the test tops up separately.
        val viewModel = RewardDetailsViewModel(Points(points), RewardDetailsRepositoryImpl(service), Dispatchers.IO)
        viewModel.getRewardCatalogueDetails(id, RewardBaseType.EXTERNAL.desc)
        // The points check runs only once the reward's details are in the view state.
        awaitMain { viewModel.viewState.value.reward }
        viewModel.checkEnoughPoints()
        // Returns the first state other than Idle, so a later transition isn't seen.
        return awaitMain { viewModel.viewState.value.redeemState.takeIf { it != RedeemState.Idle } }
    }

    @Test
    fun catalogueListsAndRedeemingFollowsPointsAndStock() {
        val catalogue = RewardsCatalogueViewModel(RewardsCatalogueRepositoryImpl(PagerProviderImpl(service)))
        catalogue.fetchRewards()
        shadowOf(Looper.getMainLooper()).idle()
        val rewards = firstPage(catalogue.viewState.value.rewards)
        assertEquals(listOf("r1", "r2", "r3"), rewards.map { it.id })

        // With 200 in-app points, r2 is refused as NotEnoughPoints.
        assertEquals(RedeemState.NotEnoughPoints, redeem(points = 200, id = "r2"))
        // the member's account at the backend pays for both redemptions below (1,000 welcome points and these)
        server.points.history += PointsRoutes.Entry(500, "2026-02-01T09:00:00+08:00", "Bonus", "earned", "bonus", null)
        // The 500 added to the backend history lets the member's backend account cover both
        // successes below. The in-app 900 and 300 only need to pass the app's check.
        assertEquals(RedeemState.Success, redeem(points = 900, id = "r3"))
        assertEquals(RedeemState.Success, redeem(points = 300, id = "r2"))
        // The same r2 at the same 300 points now comes back Unavailable; only the redemption just
        // made differs, so stock decides it.
        assertEquals(RedeemState.Unavailable, redeem(points = 300, id = "r2"))
    }

    /** A stand-in answering only the flags the landing screen reads: rewards on, the user logged in. */
    private inline fun <reified T> flagsOn(vararg flags: String): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name in flags) true else throw UnsupportedOperationException(m.name)
        } as T

    @Test
    fun landingListsTheLatestRewardsAndCountsTheUsersAvailableOnes() {
        // Redeeming r1 first gives the member one available reward: the count asserted below.
        assertEquals(RedeemState.Success, redeem(points = 900, id = "r1"))
        // Each flag proxy answers true only for its named method and throws for any other.
        val landing = LandingZigRewardsViewModel(
            Points(400), flagsOn<ConfigDataContract.Repository>("isZigPointEnabled"),
            RewardsCatalogueRepositoryImpl(PagerProviderImpl(service)), Dispatchers.IO, flagsOn<AuthPrefs>("isUserLoggedIn"),
        )
        landing.checkRewardsEnabled()
        landing.fetchLatestRewards("latest")
        landing.getAvailableMyRewardsCount()
        // Waits for a non-empty latest list; an empty one keeps awaitMain polling until it fails.
        assertEquals(listOf("r1", "r2", "r3"), awaitMain { landing.viewState.value.latestRewards.takeIf { it.isNotEmpty() } }.map { it.id })
        assertEquals(1, awaitMain { landing.viewState.value.count })
        assertEquals(true, landing.viewState.value.isRewardsEnabled)
    }

    /** My rewards lists a redeemed reward as available; using it (the usage sheet's view model) moves it to used. */
    @Test
    fun myRewardsListsRedeemedRewardsAndUsingOneMovesItToUsed() {
        assertEquals(RedeemState.Success, redeem(points = 900, id = "r1"))
        val repository = RewardsCatalogueRepositoryImpl(PagerProviderImpl(service))
        val myRewards = MyRewardsViewModel(repository)
        myRewards.makeMyRewardsAvailableFlow()
        shadowOf(Looper.getMainLooper()).idle()
        val available = firstPage(myRewards.viewState.value.available)
        assertEquals(listOf("S$5 ride voucher"), available.map { it.name })

        val usage = RewardUsageViewModel(repository, Dispatchers.IO)
        // The usage call takes an Int, so the my-rewards entry's id must parse or toInt throws.
        // single() fails unless exactly one reward is available.
        usage.markAsUsedReward(available.single().id.toInt(), null)
        // Reads the replay cache, so Completed is seen only if the events flow replays it.
        assertEquals(RewardUsageEvent.Completed(true), awaitMain { usage.events.replayCache.firstOrNull() })
        myRewards.makeMyRewardsUsedFlow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(available.map { it.id }, firstPage(myRewards.viewState.value.used).map { it.id })
    }
}
