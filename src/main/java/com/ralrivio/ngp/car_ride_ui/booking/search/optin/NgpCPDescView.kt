/*
 * A LinearLayout that inflates its own layout at construction and shows or hides its description
 * block based on a carrier.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search.optin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ralrivio.ngp.car_ride_data.domain.NgpCPCarrier
import com.ralrivio.ngp.car_ride_data.domain.shouldDislayCPDescription
import com.ralrivio.ngp.car_ride_ui.databinding.ViewNgpCpDescBinding
import timber.log.Timber

class NgpCPDescView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    private var binding: ViewNgpCpDescBinding =
        ViewNgpCpDescBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * For example, when shouldDislayCPDescription is false, the block is set to GONE and takes no
     * space, and false is returned for the caller to act on.
     */
    fun setReturnDisplay(cpCarrier: NgpCPCarrier): Boolean {
        Timber.d("NgpCPDescView NgpCPCarrier: $cpCarrier")
        val toDisplay = cpCarrier.shouldDislayCPDescription()
        binding.llComfortProtectDesc.visibility = if(toDisplay) VISIBLE else GONE
        return toDisplay
    }

}
