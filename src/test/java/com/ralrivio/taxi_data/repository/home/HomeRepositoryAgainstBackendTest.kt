/*
 * Builds a real HomeRepository and checks it against the local backend: the address at a point,
 * the favourites list, and the default card. Local data uses an in-memory Room ComfortDb and
 * SharedPreferences-backed Prefs. Remote data gets nine Retrofit services, all created from one
 * Comfort retrofit. Property initializers run top to bottom, so the server starts and its base URL
 * is applied before the repository asks CdgUrlProvider for the Comfort URL. Collaborators the
 * tested paths never use are interface proxies that throw on any call, so any call to them fails
 * the test with the method's name.
 */
package com.ralrivio.taxi_data.repository.home

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository
import com.ralrivio.taxi_data.di.provideComfortRetrofit
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.create
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * The home data the ride landing, marketplace and shop-front location sheet read, through HomeRepository
 * over its local data (Prefs, ComfortDb) and its remote data (the legacy services on the ComfortRetrofit)
 * against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRepositoryAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Starts the server and applies its base URL to the context's settings. This initializer is
     * declared before repository, so it runs first.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    /**
     * Under Robolectric the test thread is the main thread, so without allowMainThreadQueries Room
     * would reject the direct DAO write and the blocking reads below.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ComfortDb::class.java).allowMainThreadQueries().build()

    /**
     * A dynamic proxy implementing T whose every method throws UnsupportedOperationException
     * carrying the method name. Proxy can only implement interfaces, and reified gives
     * T::class.java at the call site.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    /**
     * Each it.create() infers its service type from the matching HomeRemoteData constructor
     * parameter. All nine therefore share one base URL, Gson and OkHttpClient.
     */
    private val repository = provideComfortRetrofit(CdgUrlProvider(context).comfortApiUrl, Gson(), OkHttpClient()).let {
        HomeRepository(
            HomeLocalData(db, Prefs(context.getSharedPreferences("home", Context.MODE_PRIVATE), provideMoshi()), unused<AuthPrefs>(), unused<NgpSettingRepository>()),
            HomeRemoteData(it.create(), it.create(), it.create(), it.create(), it.create(), it.create(), it.create(), it.create(), it.create())
        )
    }

    /**
     * JUnit builds a new instance for every test, so each test gets its own server and database,
     * and both are released here.
     */
    @After
    fun stop() {
        db.close()
        server.stop()
    }

    @Test
    fun addressAtPointAndFavouritesComeFromTheBackend_theAddressIsKeptForTheSamePoint() {
        // blockingFirst waits for the first emission, so the lookup must complete or fail within
        // this call.
        val address = repository.fetchAddressByLatLng(1.3041, 103.8319).blockingFirst()
        assertEquals("P-ION", address.addressRef)
        assertEquals("Orchard Turn", address.street)
        assertTrue(address.geoDist!! < 50.0)

        // the same point again is answered from the kept address, even once the server no longer knows it
        server.comfort.places.clear()
        assertEquals("P-ION", repository.fetchAddressByLatLng(1.3041, 103.8319).blockingFirst().addressRef)

        // The favourite is added to the server as raw JSON. Its coordinates are strings, and the
        // assertion below compares the longitude as the double 103.8515, so the repository must
        // parse them.
        server.comfort.favourites += JsonObject().apply {
            addProperty("favID", "f1"); addProperty("name", "Gym"); addProperty("pickupAddrRef", "P-RAFFLES")
            addProperty("pickupAddrLat", "1.284"); addProperty("pickupAddrLng", "103.8515")
            addProperty("pickupAddrStr", "5 Raffles Place"); addProperty("imageID", 3); addProperty("order", 1)
            addProperty("isHome", false); addProperty("isWork", false)
        }
        // single() throws unless exactly one favourite comes back.
        val favourite = repository.fetchFavourites().blockingFirst().single()
        assertEquals("f1", favourite.id)
        assertEquals("5 Raffles Place", favourite.pickupAddressString)
        assertEquals(103.8515, favourite.pickupAddressLng, 1e-9)
    }

    @Test
    fun defaultPaymentIsTheCardFlaggedDefault() {
        // Two cards are saved and only the second carries deefault = true. The default must
        // therefore be c2, not the first-listed c1.
        db.creditCardDao().saveCreditCards(listOf(
            CreditCardEntity(cardRegRef = "c1", maskedCardNo = "4111", expMonth = "01", expYear = "30", cardType = "VISA"),
            CreditCardEntity(cardRegRef = "c2", maskedCardNo = "5500", expMonth = "02", expYear = "31", cardType = "MASTER", deefault = true),
        ))
        // The cast fails with ClassCastException if defaultPayment is anything other than a
        // CreditCardDomain.
        assertEquals("c2", (repository.defaultPayment as CreditCardDomain).cardRegRef)
    }
}
