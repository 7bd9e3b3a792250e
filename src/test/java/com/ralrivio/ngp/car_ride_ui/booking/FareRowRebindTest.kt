/*
 * Inflates one fare row straight from FareAdapter, with no RecyclerView. It binds a metered fare
 * and then a flat fare into that same holder and reads the meter-tag views after each bind, so any
 * visibility the first bind set and the second did not reset would fail the last checks.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.fares.FareAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booking screen's fare rows: a row the list reuses for another fare shows only that fare's tags. */
@RunWith(RobolectricTestRunner::class)
class FareRowRebindTest {

    /**
     * Builds a fare with every optional field null or false. Only the id, description and fare
     * bounds vary, and a null upper bound gives the single-price flat fare.
     */
    private fun fare(pdtId: String, desc: String, lower: Double, upper: Double?) = NgpFares(
        id = pdtId, vehTypeId = 0, pdtId = pdtId, pdtDesc = desc, pdtDisclaimer = null, oriFareLower = lower,
        oriFareUpper = upper, discFareLower = null, discFareUpper = null, isNew = false, remarks = null, isSurge = false,
        showRemarks = null, surgeIndicator = 0, childIconEnabled = false, informationIconEnabled = false,
        cdgProtectDesc = null, vehicleTags = null, seater = "4", fareType = null, tagImageUrl = null, fallbackId = null,
        showFasterLabel = false,
    )

    @Test
    fun aFlatFareShownInTheMeteredFaresRowHasNoMeterTag() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val holder = FareAdapter(onItemClick = { _, _ -> }, onRideDetailClick = { _, _ -> })
            .onCreateViewHolder(FrameLayout(context), 0)
        holder.bind(fare("STD001", "Metered Fare", 18.0, 24.0), 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.tvMeterTagAtRemark).visibility)

        // The same holder is bound again with no new inflation, and both meter-tag views must now
        // be GONE.
        holder.bind(fare("FLAT-001", "Flat Fare 4-seater", 21.5, null), 0)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tvMeterTagAtRemark).visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tvMeterTag).visibility)
    }
}
