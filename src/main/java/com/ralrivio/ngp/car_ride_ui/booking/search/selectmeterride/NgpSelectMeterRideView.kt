/*
 * A custom LinearLayout inflates the meter-ride switching layout and exposes setters that a host
 * screen calls to fill and toggle its parts. setDataForViewSwitchingARide fills the comfort-ride
 * card and stores title, price and tags in bookingDataUpdated, which the change button later
 * passes to its listener, so data should be set before that button is clicked.
 * isNTAEnhancementShowing must be assigned before setDataForOptInView runs, since it decides
 * whether the opt-in view can appear at all.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search.selectmeterride

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.car_ride_data.mapper.toCPCarrier
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.LayoutNgpSelectMeterRideBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.bindVehicleTags
import com.ralrivio.ngp.common_data.domain.FareTagsDisplay
import com.ft.sdk.FTAutoTrack

class NgpSelectMeterRideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children are added to this view as soon as
     * it is constructed.
     */
    private var binding: LayoutNgpSelectMeterRideBinding = LayoutNgpSelectMeterRideBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Until setDataForViewSwitchingARide runs, this is the no-argument instance, and a change
     * click before then passes that instance.
     */
    var bookingDataUpdated = BookingDataUpdated()
    /**
     * Read only by setDataForOptInView; the host sets it.
     */
    var isNTAEnhancementShowing = false

    /**
     * Leaves the surge, de-surge and faster badges hidden and the grey border applied. Nothing
     * here restores that background, while a later setDataForViewSwitchingARide call sets the
     * badges again.
     */
    fun disableFareSelection() {
        with(binding.vComfortRideFaster) {
            clComfortRide.isVisible = true
            tvFasterMeterRide.isVisible = false
            flSurgeMeterRide.isVisible = false
            flDeSurgeMeterRide.isVisible = false
            clComfortRide.setBackgroundResource(R.drawable.background_rounded_white_border_grey_8)
        }
    }

    /**
     * Toggles the button row and the card together, so both always share one visibility.
     */
    fun handleViewForNTAMode(isVisible: Boolean) {
        binding.lnButtonComfortRide.apply {
            this.isVisible = isVisible
        }
        binding.vComfortRideFaster.clComfortRide.apply {
            this.isVisible = isVisible
        }
    }

    /**
     * The opt-in view is hidden while the NTA flag is true; otherwise it shows only if
     * setReturnDisplay reports content, e.g. flag false and a false return leave it hidden. The
     * description view ignores the flag, and the click listener is set in every case, even when
     * the view is hidden.
     */
    fun setDataForOptInView(bookingPayload: NgpBookingPayload, hideChildLayout: Boolean = false, onNavigateToInsuraneSummaryListener: () -> Unit) {
        binding.optInView.apply {
            isVisible = isNTAEnhancementShowing.not()
        }

        if (isNTAEnhancementShowing.not()) {
            binding.optInView.apply {
                val isOptInShowing = binding.optInView.setReturnDisplay(bookingPayload.toCPCarrier(), hideChildLayout)
                isVisible = isOptInShowing
            }
        }

        binding.vCPDesc.apply {
            val isDescriptionShowing = binding.vCPDesc.setReturnDisplay(bookingPayload.toCPCarrier())
            isVisible = isDescriptionShowing
        }
        binding.optInView.setOnOptInClickListener(onNavigateToInsuraneSummaryListener)
    }

    fun setDataForViewSwitchingARide(
        iconVehicle: String,
        title: String,
        time: String,
        remark: String?,
        price: String,
        vehicleTag: Map<String, FareTagsDisplay>?,
        fareCapacity: String,
        isFaster: Boolean = false,
        shouldShowSurgeMeterRide: Boolean = false,
        shouldShowDeSurgeMeterRide: Boolean = false,
        protectDesc: String,
    ) {
        // A null or blank remark, e.g. "  ", gives true: the remarks row is then hidden and the
        // common-properties block with tags is shown, and a non-blank remark gives the reverse.
        val isLayoutRemarkEmpty = remark.isNullOrBlank()
        with(binding.vComfortRideFaster) {
            // Falls back to the generic vehicle icon if the URL fails to load.
            Glide.with(ivVehicleTypeMeterRide).load(iconVehicle).centerCrop().dontAnimate()
                .error(R.drawable.ic_any_vehicle).into(ivVehicleTypeMeterRide)
            // Replaced on every call, so the change button always reports the latest values.
            bookingDataUpdated = BookingDataUpdated(title, price, vehicleTag)
            tvFareDescriptionMeterRide.text = title
            tvEstimatedTimeMeterRide.text = time
            tvFareRemarksMeterRide.text = remark.orEmpty()
            tvApplicableFareMeterRide.text = price
            tvFasterMeterRide.isVisible = isFaster
            tvFareCapacityMeterRide.text = fareCapacity
            flSurgeMeterRide.isVisible = shouldShowSurgeMeterRide
            flDeSurgeMeterRide.isVisible = shouldShowDeSurgeMeterRide
            layoutFareRemarksMeterRide.isVisible = !isLayoutRemarkEmpty
            // The protect icon on the card and the one in the common block both depend only on
            // protectDesc having non-blank text.
            ivComfortProtectMeterRide.isVisible = protectDesc.isNotBlank()
            layoutCommonProperties.root.isVisible = isLayoutRemarkEmpty

            layoutCommonProperties.apply {
                // The meter tag is always hidden on this card, whatever the data.
                tvMeterTag.isVisible = false
                vProtect.isVisible = protectDesc.isNotBlank()
                // Tags need the measured width, so bind now or once the root is laid out
                if (layoutCommonProperties.root.run { isLaidOut && !isLayoutRequested }) {
                    layoutCommonProperties.bindVehicleTags(
                        vehicleTag, maxWidth = root.width
                    )
                } else {
                    // Until the root is measured its width is unusable, so binding waits for the
                    // next layout pass.
                    layoutCommonProperties.root.addOnLayoutChangeListener(
                        object : OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // Removed first so each deferred listener binds tags once; every
                                // call that defers adds its own listener.
                                v.removeOnLayoutChangeListener(this)
                                layoutCommonProperties.bindVehicleTags(
                                    vehicleTag, maxWidth = root.width
                                )
                            }
                        })
                }
            }
        }
    }

    fun setDisplayPromoView(isVisible: Boolean) {
        binding.vNodeReEnterPromoCode.clReEnterPromoCode.isVisible = isVisible
    }

    fun setOnBtnChangeClickListener(onBtnChangeClickListener: (BookingDataUpdated) -> Unit) {
        binding.btnChange.setOnClickListener {
            // The tracking call runs before the host callback on each click.
            FTAutoTrack.trackViewOnClick(it)
            onBtnChangeClickListener(bookingDataUpdated)
        }
    }

    fun setOnBtnSkipClickListener(onBtnSkipClickListener: (View) -> Unit) {
        binding.btnContinue.setOnClickListener {
            FTAutoTrack.trackViewOnClick(it)
            onBtnSkipClickListener(it)
        }
    }

    /**
     * isHeader picks the title or body style. Only the first match of highlightText is bolded:
     * "Finding driver" with "driver" gives start 8, end 14. A null or missing highlight leaves
     * plain text.
     */
    fun setTextSearchingDriver(text: String, highlightText: String? = null, isHeader: Boolean = true) {
        binding.tvSearchingSwitchingDriver.apply {
            if (isHeader) {
                setTextAppearance(R.style.CdgZigTitle5)
                setTextColor(this.context.getColor(R.color.dark_indigo))
            } else {
                setTextAppearance(R.style.CdgZigBody2)
                setTextColor(this.context.getColor(R.color.grey_100))
            }

            val spannableString = SpannableString(text)
            if (highlightText != null) {
                val startIndex = text.indexOf(highlightText)
                if (startIndex != -1) {
                    val endIndex = startIndex + highlightText.length
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            setText(spannableString)
            // Always made visible here; hideTextSearchingDriver uses GONE, which also frees its
            // layout space.
            visibility = View.VISIBLE
        }
    }

    fun hideTextSearchingDriver() {
        binding.tvSearchingSwitchingDriver.apply {
            visibility = View.GONE
        }
    }
}
