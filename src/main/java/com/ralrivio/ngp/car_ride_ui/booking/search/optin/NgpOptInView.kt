/*
 * A compound view inflates a layout holding a paid-insurance section and a child-on-board section.
 * setReturnDisplay shows or hides each section by the carrier's rules and reports whether either
 * stays visible. Only the paid-insurance text is clickable, and each tap is recorded with the
 * tracking library before the caller's callback runs.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search.optin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.ralrivio.ngp.car_ride_data.domain.NgpCPCarrier
import com.ralrivio.ngp.car_ride_data.domain.shouldDisplayChildOnBoard
import com.ralrivio.ngp.car_ride_data.domain.shouldDisplayOptInView
import com.ralrivio.ngp.car_ride_ui.databinding.ViewNgpOptInBinding
import com.ft.sdk.FTAutoTrack

import timber.log.Timber

class NgpOptInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewNgpOptInBinding

    init {
        // Passing this with attachToParent true adds the inflated layout straight into this
        // LinearLayout.
        binding = ViewNgpOptInBinding.inflate(LayoutInflater.from(context), this, true)
        // Turning off both clipping flags lets child views draw beyond the bounds and padding of
        // this layout.
        clipChildren = false
        clipToPadding = false
    }

    fun setOnOptInClickListener(onClick: () -> Unit) {
        binding.vPaidInsurance.tvOptInPaid.setOnClickListener { view ->
            FTAutoTrack.trackViewOnClick(view)
            onClick()
        }
    }

    /**
     * Returns false only when both sections end up GONE.
     */
    fun setReturnDisplay(cpCarrier: NgpCPCarrier, hideChildLayout: Boolean = false): Boolean {
        Timber.d("NGPOptInView carrier: $cpCarrier")
        binding.vPaidInsurance.clPaidInsurance.visibility = if (cpCarrier.shouldDisplayOptInView()) VISIBLE else GONE
        binding.vChildOnBoard.visibility = if (cpCarrier.shouldDisplayChildOnBoard(hideChildLayout)) VISIBLE else GONE

        return binding.vPaidInsurance.clPaidInsurance.visibility == VISIBLE
                || binding.vChildOnBoard.visibility == VISIBLE
    }
}
