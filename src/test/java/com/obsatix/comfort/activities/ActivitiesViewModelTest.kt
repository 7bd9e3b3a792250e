/*
 * Checks that the activities view model's loading flag follows a booking lookup that the test
 * holds open and then releases. A hand-written GetBookingDelegate suspends getBooking on a
 * CompletableDeferred, so the test decides when the lookup returns. Every other constructor
 * dependency is a reflection proxy from idle(). After each step the Robolectric main looper is
 * drained, so work posted to the main thread has run before viewState is read.
 */
package com.obsatix.comfort.activities

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegate
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opening a pending booking from the activities list: the loading indicator stays up while the
 * booking is looked up and goes down once the lookup answers.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesViewModelTest {

    /** An interface whose members this job never needs: each answers false, 0, "" or nothing. */
    private inline fun <reified T> idle(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.returnType) {
            // Primitive return types get a boxed value because a proxy handler returning null for
            // a primitive method fails on unboxing; other reference types get null.
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            String::class.java -> ""
            else -> null
        }
    } as T

    @Test
    fun pendingBookingShowsLoadingUntilTheLookupAnswers() {
        // Left incomplete so getBooking stays suspended until the test completes it.
        val lookup = CompletableDeferred<NgpBookingDetail?>()
        val bookings = object : GetBookingDelegate {
            override suspend fun getBooking(refID: String): NgpBookingDetail? = lookup.await()
            override suspend fun getActiveBooking(): Result<List<NgpBookingDetail>> = Result.Success(emptyList())
            override suspend fun getPendingBookingPayload(bookingDetail: NgpBookingDetail): NgpBookingPayload = error("not used")
        }
        // The order of these positional dependencies must match the constructor's. Only the
        // booking delegate and the mapper, built on the Robolectric application, do real work.
        val viewModel = ActivitiesViewModel(
            SavedStateHandle(), idle(), idle(), idle(), bookings, idle(), idle(), idle(), idle(), idle(), idle(),
            CdgZigActivityItemUIMapper(RuntimeEnvironment.getApplication()),
        )

        viewModel.getPendingBooking("b1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.viewState.value.isLoading)

        // Answering null resumes the suspended getBooking with no booking found.
        lookup.complete(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.viewState.value.isLoading)
    }
}
