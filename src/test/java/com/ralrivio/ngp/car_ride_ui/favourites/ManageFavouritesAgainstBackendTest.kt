/*
 * Lists and removes saved places through the manage-favourites view model against a local stub
 * backend, using a real Retrofit favourites service, an in-memory Room database and the real
 * repository and favourite use cases. Every other collaborator of the view model is a reflective
 * proxy that throws if called, so any unexpected path fails the test. The test seeds the stub's
 * favourites map and calls the view model. It polls the main looper until the view state changes,
 * then checks both the UI state and what the stub still holds. Field initialisers run top to
 * bottom, so the stub's URL is applied before the service reads its base URL.
 */
package com.ralrivio.ngp.car_ride_ui.favourites

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.address_data.use_case.GetNearestLocationUseCase
import com.ralrivio.ngp.car_ride_data.data_source.local.NgpCarRideDatabase
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.NgpFavoriteService
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.GetJourneysUseCase
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.RemoveJourneyUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.SettingDelegate
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesUiMapperImpl
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ManageFavouritesViewModel
import com.ralrivio.ngp.car_ride_ui.favourites.manage.OtherPlaceItem
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: manage saved places. The manage-favourites view model lists the rider's saved places from the
 * local backend (through the favourites use case, repository and ride database) and removes one there.
 */
@RunWith(RobolectricTestRunner::class)
class ManageFavouritesAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the stub take any free port; applying its base URL to the context here, before
     * the service field is built, is what points the Retrofit client at it.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    /**
     * Room rejects queries on the main thread unless allowed, and the view model's launches reach
     * the DAO from the looper the test drives.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, NgpCarRideDatabase::class.java).allowMainThreadQueries().build()

    /** An interface nothing on this path calls except as [answer] says (names to values). */
    private inline fun <reified T> unused(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * The base URL comes from the URL providers reading the settings written above, so it resolves
     * to the stub. Retrofit asks converters in the order added, so Gson is asked before Moshi for
     * each body type.
     */
    private val service = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.PAX))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(NgpFavoriteService::class.java)
    /**
     * The repository joins the network service and the favourites DAO, with its work on the IO
     * dispatcher.
     */
    private val repository = NgpFavoritesRepositoryImpl(service, db.favoriteDao(), Dispatchers.IO)

    /**
     * Only the UI mapper and the get and remove favourite use cases are real. Every proxy but
     * analytics throws UnsupportedOperationException with the method's name. Analytics answers
     * null to every call, so its tracking calls return without effect.
     */
    private val viewModel = ManageFavouritesViewModel(
        savedPlacesUiMapper = ManageFavouritesUiMapperImpl(),
        locationCacheDelegate = unused<LocationCacheDelegate>(),
        getNearestLocationUseCase = unused<GetNearestLocationUseCase>(),
        getFavoritesUseCase = NgpGetFavouritesUseCaseImpl(repository, Dispatchers.IO),
        getJourneysUseCase = unused<GetJourneysUseCase>(),
        removeJourneyUseCase = unused<RemoveJourneyUseCase>(),
        removeFavoriteUseCase = NgpRemoveFavoriteUseCaseImpl(repository),
        ralriVioAnalytics = unused<RalriVioAnalytics> { null },
        appConfigDelegate = unused<AppConfigDelegate>(),
        settingDelegate = unused<SettingDelegate>(),
    )

    /**
     * Builds the JSON the stub stores for one saved place. For example, saved(2, "Gym", "OTHER")
     * gives name and address "Gym Road", addrRef "ref-2" and order 2, with an empty childPoints
     * array.
     */
    private fun saved(id: Int, name: String, type: String) = JsonObject().apply {
        addProperty("id", id); addProperty("dispName", name); addProperty("name", "$name Road")
        addProperty("address", "$name Road"); addProperty("addrRef", "ref-$id"); addProperty("order", id)
        addProperty("favType", type); add("childPoints", JsonArray())
    }

    @After
    fun stop() {
        // The database is closed and the stub stopped after each test, so neither outlives it.
        db.close()
        server.stop()
    }

    @Test
    fun savedPlacesAreListedAndOneIsRemovedAtTheBackend() {
        // Map keys are the numeric ids. One HOME and two OTHER places are seeded before the fetch,
        // so all three come back in the first response.
        server.favouriteRoutes.favourites[1] = saved(1, "Home", "HOME")
        server.favouriteRoutes.favourites[2] = saved(2, "Gym", "OTHER")
        server.favouriteRoutes.favourites[3] = saved(3, "Clinic", "OTHER")

        viewModel.fetchFavoritePlaces()
        // The view model holds favID as a string. Waiting for "3", the last place seeded, shows
        // the full list has arrived, not a partial state.
        waitFor { viewModel.viewState.value.favouritePlaces.any { it.favID == "3" } }
        val listed = viewModel.viewState.value
        // The HOME place is listed first.
        assertEquals("Home", listed.favouritePlaces.first().displayName)
        // Only the two OTHER places map to OtherPlaceItem, so the count is 2, not 3.
        assertEquals(2, listed.favouritePlacesUiState.count { it is OtherPlaceItem })

        // Removal is keyed by favId "2", matching stub key 2. The name only has to match the
        // seeded "Gym Road".
        viewModel.unFavouriteAddress(NgpAddress(name = "Gym Road", favId = "2"))
        waitFor { viewModel.viewState.value.favouritePlaces.none { it.favID == "2" } }

        // The stub's own map proves the delete reached the backend and did not only update local
        // state.
        assertEquals(setOf(1, 3), server.favouriteRoutes.favourites.keys)
        assertEquals(1, viewModel.viewState.value.favouritePlacesUiState.count { it is OtherPlaceItem })
    }

    /** Runs the main looper (the view model's launches) until [done] holds, for at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Idling runs the main-thread tasks posted so far, and the short sleep gives
            // IO-dispatcher work time to post more.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Failing here when the deadline passes keeps a timeout from letting the test go on with
        // stale state.
        assertEquals(true, done())
    }
}
