/*
 * Checks that the ride landing view model maps one change to the saved places only once, even
 * after fetchPlaceData has run twice. The favourites fake hands back one shared MutableStateFlow,
 * and the mapper only counts its calls. The count therefore shows how many collectors react to a
 * single emission.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.content.Context
import android.os.Looper
import com.ralrivio.core.di.provideMoshi
import com.ralrivio.core.location.LocalLocationProvider
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite
import com.ralrivio.ngp.car_ride_data.use_case.favourite.NgpGetFavouritesUseCase
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job: the ride landing's saved places. The view model follows the saved places flow and maps each change to the
 * list the screen shows, however often the places are fetched (each visit, each removed favourite).
 */
@RunWith(RobolectricTestRunner::class)
class RideLandingSavedPlacesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val places = MutableStateFlow(emptyList<NgpFavorite>())
    /**
     * Incremented on every mapper call.
     */
    private var mapped = 0

    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { throw UnsupportedOperationException(it) }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * The bare fake() calls take their types from the constructor's parameters. The favourites
     * fake answers any method with a success wrapping places, and the suggestions fake answers
     * with an empty address list.
     */
    private val viewModel = RideLandingViewModel(
        fake(), fake(),
        fake<ProfileRepository> { if (it == "getProfileFlow") flowOf(null) else throw UnsupportedOperationException(it) },
        Prefs(context.getSharedPreferences("ride-landing-places-test", Context.MODE_PRIVATE), provideMoshi()),
        fake(), CompositeDisposable(), fake(), fake(), PromoShareDelegateImpl(), fake(), fake(),
        SavedPlaceUiMapper { mapped++; emptyList() },
        fake<NgpGetFavouritesUseCase> { Result.Success(places) },
        fake { Result.Success(emptyList<NgpAddress>()) },
        fake(),
        LocalLocationProvider(),
    )

    @Test
    fun aChangeToTheSavedPlacesIsMappedOnceAfterTheyAreFetchedAgain() {
        viewModel.fetchPlaceData()
        // A second fetch, as on a repeat visit or after removing a favourite. If each fetch kept
        // its own collector, the later change would be mapped twice.
        viewModel.fetchPlaceData()
        shadowOf(Looper.getMainLooper()).idle()
        // Reset after the initial empty list has been handled, so only the next emission is
        // counted.
        mapped = 0

        val home = NgpFavorite("7", "Home", "Home", "1 Main Rd 123456", "REF-7", "", 1.3, 103.8, 1, mutableListOf(), FavType.Home)
        places.value = listOf(home)
        shadowOf(Looper.getMainLooper()).idle()

        // The view state holds the favourites themselves, not the mapper's empty result.
        assertEquals(listOf(home), viewModel.viewState.places.value)
        assertEquals(1, mapped)
    }
}
