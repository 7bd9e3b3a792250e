package com.ralrivio.ngp.car_ride_ui.exclusionlist

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.ngp.car_ride_data.repository.exclution_list.NgpExclutionListRepositoryImpl
import com.ralrivio.ngp.car_ride_data.use_case.exclution.NgpGetExclutionUseCaseImpl
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ride-insurance exclusion list screen's view model through the real use case and repository (which
 * reads the list from the app's `exclusionlist.json` asset): with no list to show, the screen gets an
 * error instead of a blank list, and loading ends.
 */
@RunWith(RobolectricTestRunner::class)
class ExclusionListViewModelTest {
    @Test
    fun emptyExclusionListIsReportedAsError() {
        val repository = NgpExclutionListRepositoryImpl(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined)
        val viewModel = ExclusionListViewModel(NgpGetExclutionUseCaseImpl(repository))

        viewModel.getExclusionList()
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.state.value
        assertTrue(state.exclutionList.isEmpty())
        assertFalse(state.loading)
        assertEquals("No exclusion list found", state.error?.message)
    }
}
