/*
 * Saves favourite places through the save-favourite view model against a local stub backend, using
 * a real Retrofit favourites service, an in-memory Room database, the repository and the get, save
 * and remove favourite use cases. One test saves a place picked for home. The other shows that a
 * new place under an existing name is refused, leaving the stub unchanged, until the replace call
 * is made. Results are read from the view model's save and error flows through firstAfter, which
 * subscribes before acting so the emission is not missed. The stub's favourites map is checked as
 * the backend's record.
 */
package com.ralrivio.ngp.car_ride_ui.favourites

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.data_source.local.NgpCarRideDatabase
import com.ralrivio.ngp.car_ride_data.data_source.remote.service.NgpFavoriteService
import com.ralrivio.ngp.car_ride_data.repository.NgpFavoritesRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpRemoveFavoriteUseCaseImpl
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpSaveFavoriteUseCaseImpl
import com.ralrivio.ngp.car_ride_ui.favourites.save.DuplicateNameException
import com.ralrivio.ngp.car_ride_ui.favourites.save.SaveFavouriteViewModel
import com.ralrivio.ngp.core_network.client.error_handling.provideNgpErrorsCallAdapter
import com.ralrivio.ngp.core_network.utils.NgpUrlProvider
import com.ralrivio.ngp.core_util.NgpConstants.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Job: save a favourite place. The save-favourite view model (the one ngpCarRideUiModule gives the save screen)
 * takes the place picked for the rider's home and saves it at the local backend through the favourites use
 * cases and repository; a new place under a name already saved is refused until the rider chooses to replace it.
 */
@RunWith(RobolectricTestRunner::class)
class SaveFavouriteAgainstBackendTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The stub's base URL is applied here, before the service field below builds its base URL from
     * the context settings.
     */
    private val server = BackendServer(0, log = {}).start().also { LocalBackendSetting.apply(context, it.baseUrl) }
    private val moshi = provideMoshi()
    /**
     * Room's main-thread check is switched off because the looper the test drives reaches the DAO.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, NgpCarRideDatabase::class.java).allowMainThreadQueries().build()

    /**
     * The base URL resolves to the stub through the settings applied above. Retrofit asks
     * converters in the order added, so Gson comes before Moshi.
     */
    private val service = Retrofit.Builder().baseUrl(NgpUrlProvider(CdgUrlProvider(context)).generateBaseUrl(Service.PAX))
        .addCallAdapterFactory(provideNgpErrorsCallAdapter(moshi))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build().create(NgpFavoriteService::class.java)
    private val repository = NgpFavoritesRepositoryImpl(service, db.favoriteDao(), Dispatchers.IO)

    /**
     * Arguments are positional: get, save and remove use cases, all over the same repository.
     */
    private val viewModel = SaveFavouriteViewModel(
        NgpGetFavouritesUseCaseImpl(repository, Dispatchers.IO),
        NgpSaveFavoriteUseCaseImpl(repository),
        NgpRemoveFavoriteUseCaseImpl(repository),
    )

    /**
     * The place the rider picks. Its addrRef is what the assertions later find at the backend.
     */
    private val picked = NgpAddress(name = "Raffles Place", address = "1 Raffles Place", addrRef = "raffles", addrLat = 1.284, addrLng = 103.851)

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    @Test
    fun thePlacePickedForHomeIsSavedAtTheBackend() {
        // With no origin or edited address given, the view model fills editedAddress
        // asynchronously, so the test waits for it before replacing it with the picked place.
        viewModel.initialArgs(originAdd = null, editedAdd = null, isHome = true, isWork = false)
        waitFor { viewModel.viewState.value.editedAddress != null }
        viewModel.onAddressChanged(picked)

        // The first saveState value after savePlace is expected to be true.
        assertEquals(true, firstAfter(viewModel.saveState) { viewModel.savePlace() })

        // single() also fails if the save left anything other than exactly one favourite at the
        // stub.
        val home = server.favouriteRoutes.favourites.values.single()
        assertEquals("HOME", home.get("favType").asString)
        assertEquals("raffles", home.get("addrRef").asString)
    }

    @Test
    fun aNewPlaceUnderASavedNameIsRefusedUntilTheRiderReplacesIt() {
        // A saved OTHER place named "Office" with addrRef "old" is seeded under id 7, so the name
        // typed later collides with it.
        server.favouriteRoutes.favourites[7] = JsonObject().apply {
            addProperty("id", 7); addProperty("dispName", "Office"); addProperty("name", "Old Office Road")
            addProperty("address", "Old Office Road"); addProperty("addrRef", "old"); addProperty("order", 1)
            addProperty("favType", "OTHER"); add("childPoints", JsonArray())
        }
        // Neither the home nor the work flag is set, so the place is saved under the name given
        // below.
        viewModel.initialArgs(originAdd = null, editedAdd = null, isHome = false, isWork = false)
        waitFor { viewModel.viewState.value.editedAddress != null }
        viewModel.onAddressChanged(picked)
        viewModel.onNameChanged("Office")

        // The first errorState value is DuplicateNameException, and the stub's entry 7 still holds
        // "old", so nothing was written.
        assertTrue(firstAfter(viewModel.errorState) { viewModel.savePlace() } is DuplicateNameException)
        assertEquals("old", server.favouriteRoutes.favourites.getValue(7).get("addrRef").asString)

        // After forceReplaceFavourite the stub holds exactly one place, the picked one, so the old
        // entry is removed rather than kept beside it.
        assertEquals(true, firstAfter(viewModel.saveState) { viewModel.forceReplaceFavourite() })
        assertEquals("raffles", server.favouriteRoutes.favourites.values.single().get("addrRef").asString)
    }

    /** The first value [flow] emits after [action], running the main looper for the view model's launches. */
    private fun <T> firstAfter(flow: Flow<T>, action: () -> Unit): T = runBlocking {
        // An Unconfined async starts collecting at once on this thread up to its first suspension,
        // so the subscription exists before action runs. A value emitted before subscribing would
        // be lost on a flow that does not replay.
        val value = async(Dispatchers.Unconfined) { flow.first() }
        action()
        val deadline = System.currentTimeMillis() + 10_000
        while (!value.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // If nothing arrived within the loop's ten seconds, the short timeout throws instead of
        // letting await block runBlocking for good.
        withTimeout(100) { value.await() }
    }

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // Failing here when the deadline passes keeps a timeout from letting the test go on with
        // stale state.
        assertEquals(true, done())
    }
}
