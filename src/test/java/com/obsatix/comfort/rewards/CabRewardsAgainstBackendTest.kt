/*
 * Builds the cab rewards repository and two view models by hand over real Retrofit clients aimed
 * at the local backend, then polls their state to check what they publish. The repository wiring
 * varies only the NGP flag, so one test reads the points through the legacy service and then
 * through the loyalty service. Each time, it also checks the result against what the in-memory
 * loyalty database holds afterwards. Configuration interfaces are filled with dynamic proxies that
 * answer only the named methods, so any other call fails with that method's name.
 */
package com.obsatix.comfort.rewards

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.obsatix.comfort.rewards.landingrewards.LandingZigRewardsViewModel
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.di.provideOkHttpRetrofit
import com.ralrivio.loyalty_data.data_source.local.LoyaltyDatabase
import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import com.ralrivio.loyalty_data.data_source.remote.service.RewardsCatalogueService
import com.ralrivio.loyalty_data.provider.PagerProviderImpl
import com.ralrivio.loyalty_data.repository.rewardscatalogue.RewardsCatalogueRepositoryImpl
import com.ralrivio.taxi_data.api.service.CabRewardsService
import com.ralrivio.taxi_data.di.provideComfortRetrofit
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsLocalData
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsRemoteData
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsRepositoryImpl
import com.ralrivio.taxi_data.repository.settings.AppSettingDataContract
import com.ralrivio.taxi_ui.invitefriends.InviteFriendsViewModel
import com.ralrivio.taxi_ui.invitefriends.InviteFriendsViewState
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.lang.reflect.Proxy

/**
 * The rewards landing's member card: the member's points come through the cab rewards repository (the legacy
 * API, or the NGP points service in NGP mode) from the local backend, and are kept in the loyalty database.
 */
@RunWith(RobolectricTestRunner::class)
class CabRewardsAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The backend is started and the app's URL settings are pointed at it during field
     * initialisation, before urls on the next line reads them.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val urls = CdgUrlProvider(context)
    /**
     * The in-memory database starts empty for each test instance, and nothing remains after close.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LoyaltyDatabase::class.java).build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    /** A stand-in answering only the flags named, each with the value given. */
    private inline fun <reified T> flags(vararg flags: Pair<String, Boolean>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            flags.toMap()[m.name] ?: throw UnsupportedOperationException(m.name)
        } as T

    /**
     * Local data gets a proxy with no flags, so any flag it asks for throws; ngp sets
     * isNgpEnabled, which chooses between the CabRewardsService and LoyaltyService paths.
     */
    private fun repository(ngp: Boolean) = CabRewardsRepositoryImpl(
        CabRewardsLocalData(db.loyaltyDao(), flags<AppSettingDataContract.Local>()),
        CabRewardsRemoteData(provideComfortRetrofit(urls.comfortApiUrl, Gson(), OkHttpClient()).create(CabRewardsService::class.java)),
        flags<ConfigDataContract.Repository>("isNgpEnabled" to ngp),
        provideOkHttpRetrofit(urls.ngpApiUrl, provideMoshi(), OkHttpClient()).create(LoyaltyService::class.java),
    )

    /**
     * Returns the points the landing publishes, polling the main looper up to 250 times about 20
     * ms apart (roughly five seconds), and fails with the last state if no success arrives.
     */
    private fun landingPoints(ngp: Boolean): Int? {
        val repository = repository(ngp)
        val catalogue = provideOkHttpRetrofit(urls.marketplaceBaseUrl, provideMoshi(), OkHttpClient()).create(RewardsCatalogueService::class.java)
        // The landing's own config proxy answers no flag, and the auth proxy reports a logged-in
        // user.
        val landing = LandingZigRewardsViewModel(
            repository, flags<ConfigDataContract.Repository>(), RewardsCatalogueRepositoryImpl(PagerProviderImpl(catalogue)),
            Dispatchers.IO, flags<AuthPrefs>("isUserLoggedIn" to true),
        )
        landing.fetchCabRewards()
        // Idling the main looper runs the work posted to it, while the sleep gives the calls on
        // the IO dispatcher time to finish.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            (landing.cabRewards.value as? Outcome.Success<CabRewardsEntity>)?.let {
                // what the landing shows is what the loyalty database now holds
                assertEquals(it.data.cabPoints, CabRewardsLocalData(db.loyaltyDao(), flags()).getCabRewards()?.cabPoints)
                // Because repeat and let are inline, this return leaves landingPoints directly.
                return it.data.cabPoints
            }
            Thread.sleep(20)
        }
        throw AssertionError("no cab rewards: ${landing.cabRewards.value}")
    }

    @Test
    fun landingShowsTheMembersPointsFromEitherApiAndKeepsThem() {
        assertEquals(1000, landingPoints(ngp = false))
        // The NGP read reflects the added -300 redemption: 1000 - 300 = 700.
        server.points.history.add(0, stubs.backend.PointsRoutes.Entry(-300, "2026-02-01T10:00:00+08:00", "Coffee treat", "redeemed", null, "Food"))
        assertEquals(700, landingPoints(ngp = true))
    }

    /** Job: the invite-friends screen shows the member's referral link from the local backend and shares it. */
    @Test
    fun inviteFriendsShowsTheMembersReferralLinkAndSharesIt() {
        // Calling share before the link has been fetched must leave the state null.
        val invite = InviteFriendsViewModel(repository(ngp = false))
        invite.share()
        assertNull("nothing to share before the link came", invite.viewState.value)
        invite.getReferralText()
        // Polls up to 250 times for any state; the loop ends quietly, and the assertion below
        // reports a missing link.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (invite.viewState.value != null) break
            Thread.sleep(20)
        }
        // The expected link is built from the backend's base URL and referral code, so it follows
        // whatever port the server took.
        val link = server.baseUrl + "invite/" + server.points.referralCode
        assertEquals(InviteFriendsViewState.ReferralText(link), invite.viewState.value)
        invite.share()
        assertEquals(InviteFriendsViewState.ShareText(link), invite.viewState.value)
    }
}
