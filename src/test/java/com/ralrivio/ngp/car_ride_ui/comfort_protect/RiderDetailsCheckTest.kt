/*
 * Plain JUnit tests with no Android runner. One maps a Singpass detail item and checks how the
 * full name is split. The other checks the age rule on VerifyInfoViewModel, with dates of birth
 * computed relative to the current day.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo.VerifyInfoViewModel
import com.ralrivio.ngp.car_ride_ui.ngp_mapper.toSingPassDetail
import com.ralrivio.ngp.comfort_protect_data.domain.SingPassDetailItem
import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Jobs 66 and 67, the rider's details for ride protection: the names Singpass gives fill the first and last name, and
 * the date of birth must make the rider at least 18.
 */
class RiderDetailsCheckTest {
    /**
     * Every call on the proxy throws with the method's name, so the test fails if isDobValid
     * touches the view model's dependencies.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${m.name} is not used") } as T

    @Test
    fun singpassNamesFillTheFirstAndLastName() {
        val detail = SingPassDetailItem("ANG WEI LIANG", "1990-05-21", "S1234567D", "10", "", "Main Rd", "", "123456", "")
            .toSingPassDetail()
        // The full name's first word becomes the first name, and the remaining words the last
        // name.
        assertEquals(listOf("ANG", "WEI LIANG"), listOf(detail.firstName, detail.lastName))
    }

    @Test
    fun aRiderIsOfAgeFromTheirEighteenthBirthday() {
        val viewModel = VerifyInfoViewModel(unused(), unused(), unused(), unused())
        fun ofAgeIfBorn(daysAfterEighteenYearsAgo: Int): Boolean {
            // An offset of -1 means born one day more than 18 years ago, already 18; +1 means the
            // eighteenth birthday is tomorrow.
            val dob = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_MONTH, daysAfterEighteenYearsAgo) }
            viewModel.dayOfBirth = "%02d".format(dob[Calendar.DAY_OF_MONTH])
            // Calendar months are zero-based, hence the +1 for the dd/MM/yyyy string.
            viewModel.dateOfBirth = "%02d/%02d/%d".format(dob[Calendar.DAY_OF_MONTH], dob[Calendar.MONTH] + 1, dob[Calendar.YEAR])
            return viewModel.isDobValid()
        }
        assertTrue(ofAgeIfBorn(-1))
        assertFalse(ofAgeIfBorn(1))
    }
}
