/*
 * Renders the list of fare options for vehicle selection in a RecyclerView, each row showing
 * vehicle icon, price, capacity, tags, surge state and disclaimer. ListAdapter diffs submitted
 * lists through SelectableFareDiffCallback, and onBindViewHolder hands each NgpFares to
 * ViewHolder.bind. bind reads adapter-level state that every row shares: settings mode,
 * multi-stop, shouldEnableNTAFlow, fare tags, fare version, section code and trip time range.
 * setData stores most of that state without redrawing, while the two public properties rebind
 * every row when assigned. Row taps go through onRootViewClick, which logs, records a
 * booking-funnel analytics event and then calls onItemClick.
 */
package com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.fares

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.taxi.AnalyticsBookingFunnelEvent
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.extensions.getScreenRectPx
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orFalse
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.NgpItemFareBookingBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.bindVehicleTags
import com.ralrivio.ngp.car_ride_ui.util.extensions.excludeBaseOn
import com.ralrivio.ngp.car_ride_ui.util.extensions.getDisplayFareTags
import com.ralrivio.ngp.car_ride_ui.util.extensions.isSixSeaterFareVersion
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldShowSurgeIndicator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * These three callbacks are how the adapter reports user actions. onSurgePressed is optional, and
 * when it is null, taps on the surge badges do nothing. onRideDetailClick is called only from the
 * disclaimer area of a selected fare, and always with false as its first argument.
 */
class FareAdapter(
    private val onItemClick: (item: NgpFares, position: Int) -> Unit,
    private val onRideDetailClick: (isNoCharge: Boolean, fare: NgpFares) -> Unit,
    private val onSurgePressed: ((Int?) -> Unit)? = null
) : ListAdapter<NgpFares, FareAdapter.ViewHolder>(SelectableFareDiffCallback()), KoinComponent {

    /**
     * When true, rows use the settings layout. The booking-fee block replaces the applicable fare,
     * the title replaces the description, and the estimated trip time is never shown.
     */
    private var isFromSettings = false
    private var isMultiStop = false
    private var shouldEnableNTAFlow = false
    /**
     * Assigning this or estimatedTripTimeRange calls notifyDataSetChanged, so every visible row is
     * rebound, even when the new value equals the old one.
     */
    var selectedSectionCode: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Shown only on the selected row, and only when non-empty and not in settings mode.
     */
    var estimatedTripTimeRange: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Passed to getDisplayFareTags for every row; a null value is passed on as it is.
     */
    private var settingFareTags: Map<String, String>? = null
    /**
     * Read by shouldShowFasterLabel through isSixSeaterFareVersion to choose which rule decides
     * the faster label.
     */
    private var fareVersion: Int = 1

    /**
     * Only overwrites the stored fields and makes no notify call. Rows already on screen keep
     * their old look until they are rebound, for example by the next submitList or an assignment
     * to selectedSectionCode.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        isFromSettings: Boolean,
        isMultiStop: Boolean,
        shouldEnableNTAFlow: Boolean = false,
        settingFareTags: Map<String, String>?,
        fareVersion : Int = 1
    ) {
        this.isFromSettings = isFromSettings
        this.isMultiStop = isMultiStop
        this.shouldEnableNTAFlow = shouldEnableNTAFlow
        this.settingFareTags = settingFareTags
        this.fareVersion = fareVersion
    }

    /**
     * Resolved lazily through Koin on first access, which happens on the first row tap.
     */
    private val bookingAnalytics: BookingAnalytics by inject()

    companion object {
        class SelectableFareDiffCallback : DiffUtil.ItemCallback<NgpFares>() {
            /**
             * Rows are matched by pdtId alone, so DiffUtil treats two fares with the same pdtId in
             * one list as the same item.
             */
            override fun areItemsTheSame(
                oldItem: NgpFares,
                newItem: NgpFares
            ): Boolean = oldItem.pdtId == newItem.pdtId // Compare by pdtId

            /**
             * Uses NgpFares equality, so a change in any compared field, such as selected, makes
             * DiffUtil rebind that row.
             */
            override fun areContentsTheSame(
                oldItem: NgpFares,
                newItem: NgpFares
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NgpItemFareBookingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Inner so that bind can read the adapter's shared flags and callbacks. A holder is reused
     * across fares, which is why bind sets both the shown and the hidden state of most views.
     */
    inner class ViewHolder(
        private val binding: NgpItemFareBookingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns pdtDesc, or an empty string when it is null.
         */
        private fun initDescWithCondition(ngpFare: NgpFares): String {
            val pdtDesc = ngpFare.pdtDesc
            return pdtDesc ?: ""
        }

        fun bind(fareBooking: NgpFares, position: Int) {
            // Placeholder rows show the shimmering skeleton and return early, so none of the fare
            // fields below are bound for them.
            if (fareBooking.placeHolder) {
                binding.skeletonView.shimmerOverlay.apply {
                    bandWidthFraction = 0.5f
                    durationMs = 1200L
                    angleDeg = 0f
                    baseAlpha = 0.9f
                    startShimmer()
                }
                binding.skeletonView.root.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
                return
            }

            // A recycled holder may still be shimmering from an earlier placeholder, so the
            // animation is stopped and the skeleton hidden before the real content is shown.
            binding.skeletonView.shimmerOverlay.stopShimmer()
            binding.skeletonView.root.visibility = View.GONE
            binding.content.visibility = View.VISIBLE

            Glide.with(binding.ivVehicleType)
                .load(fareBooking.featureIcon)
                .centerCrop().dontAnimate()
                .error(R.drawable.ic_any_taxi)
                .into(binding.ivVehicleType)

            Glide.with(binding.ivVehicleTagIcon)
                .load(fareBooking.tagImageUrl)
                .centerCrop().dontAnimate()
                .into(binding.ivVehicleTagIcon)
            // Example: a selected row outside settings with a range of "10-15 min" shows the
            // formatted estimate. An unselected row, an empty or null range, or settings mode
            // hides it.
            if (fareBooking.selected && estimatedTripTimeRange.isNotNullOrEmpty() && !this@FareAdapter.isFromSettings) {
                binding.tvEstimatedTime.visibility = View.VISIBLE
                binding.tvEstimatedTime.text = binding.root.context.getString(
                    R.string.estimated_fare_time_text,
                    estimatedTripTimeRange
                )
            } else {
                binding.tvEstimatedTime.visibility = View.GONE
            }

            // Sets the root view's selected state, which any state-based drawable on it reacts to.
            binding.root.isSelected = fareBooking.selected

            val titleTextColor: Int
            val descTextColor: Int

            // Selected rows get blue title text and a 2dp elevation. When informationIconEnabled
            // is true they also get an info icon and a disclaimer tap that opens ride details. A
            // null or false value hides the icon and clears the listener.
            if (fareBooking.selected) {
                titleTextColor = ContextCompat.getColor(binding.root.context, R.color.blue_120)
                descTextColor = ContextCompat.getColor(binding.root.context, R.color.grey_80)

                binding.contentContainer.elevation =
                    dpToPixels(2f, itemView.context).toFloat()
                binding.ivFareDisclaimer.visibility =
                    if (fareBooking.informationIconEnabled == true) View.VISIBLE else View.GONE
                if (fareBooking.informationIconEnabled == true) {
                    binding.llFareDisclaimer.setOnClickListener {
                        onRideDetailClick.invoke(false, fareBooking)
                    }
                } else {
                    binding.llFareDisclaimer.setOnClickListener(null)
                    binding.llFareDisclaimer.isClickable = false
                }
            } else {
                titleTextColor = ContextCompat.getColor(binding.root.context, R.color.grey100)
                descTextColor = ContextCompat.getColor(itemView.context, R.color.grey_60)

                binding.contentContainer.elevation = 0f
                binding.ivFareDisclaimer.visibility = View.GONE

                // On an unselected row, a tap on the disclaimer area selects the fare through the
                // same path as a tap on the row.
                binding.llFareDisclaimer.setOnClickListener {
                    onRootViewClick(fareBooking, position)
                }
            }

            binding.tvFareTitle.setTextColor(titleTextColor)
            binding.tvFareDescription.setTextColor(titleTextColor)
            binding.tvFareRemarks.setTextColor(descTextColor)

            // No struck-through price is shown when both discounted bounds are null, or when both
            // are set and equal the original bounds. A fare with only one discounted bound null
            // goes to the discounted branch.
            if ((fareBooking.discFareLower == null && fareBooking.discFareUpper == null) ||
                (fareBooking.discFareLower != null && fareBooking.discFareUpper != null
                        && fareBooking.discFareLower == fareBooking.oriFareLower
                        && fareBooking.discFareUpper == fareBooking.oriFareUpper)
            ) {
                binding.tvOriginalFare.visibility = View.GONE
                // In settings mode the price goes to tvBookingFee inside llBookingFee; otherwise
                // it goes to tvApplicableFare. Both follow the same rounding and format rules.
                if (this@FareAdapter.isFromSettings) {
                    binding.tvApplicableFare.visibility = View.GONE
                    binding.llBookingFee.visibility = View.VISIBLE
                    // Meter fares show a range only when oriFareUpper is non-null and differs from
                    // oriFareLower. For example, 12.0 and 18.0 give the range string with both
                    // values rounded, while 12.0 and 12.0, or a null upper bound, give a single
                    // amount. Non-meter fares always show oriFareLower only.
                    if (fareBooking.isMeterFare) {
                        binding.tvBookingFee.text =
                            if (fareBooking.oriFareUpper != null && fareBooking.oriFareUpper != fareBooking.oriFareLower) {
                                binding.root.context.getString(
                                    R.string.item_fare_range,
                                    fareBooking.oriFareLower.roundOff(),
                                    fareBooking.oriFareUpper.roundOff()
                                )
                            } else {
                                binding.root.context.getString(
                                    R.string.item_fare_amount,
                                    fareBooking.oriFareLower.roundOff()
                                )
                            }
                    } else {
                        binding.tvBookingFee.text = binding.root.context.getString(
                            R.string.item_fare_amount,
                            fareBooking.oriFareLower.roundOff(),
                        )
                    }
                } else {
                    binding.tvApplicableFare.visibility = View.VISIBLE
                    binding.llBookingFee.visibility = View.GONE
                    if (fareBooking.isMeterFare) {
                        binding.tvApplicableFare.text =
                            if (fareBooking.oriFareUpper != null && fareBooking.oriFareUpper != fareBooking.oriFareLower) {
                                binding.root.context.getString(
                                    R.string.item_fare_range,
                                    fareBooking.oriFareLower.roundOff(),
                                    fareBooking.oriFareUpper.roundOff()
                                )
                            } else {
                                binding.root.context.getString(
                                    R.string.item_fare_amount,
                                    fareBooking.oriFareLower.roundOff()
                                )
                            }
                    } else {
                        binding.tvApplicableFare.text = binding.root.context.getString(
                            R.string.item_fare_amount,
                            fareBooking.oriFareLower.roundOff(),
                        )
                    }
                }
            } else {
                // Example: an original fare of 20 to 30 with a discount of 16 to 24 shows a
                // struck-through range built from 20 and 30, and an applicable range built from 16
                // and 24. An original fare with no distinct upper bound is struck through as a
                // single amount.
                binding.tvOriginalFare.visibility = View.VISIBLE
                binding.tvOriginalFare.paintFlags =
                    binding.tvOriginalFare.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                if (fareBooking.oriFareUpper != null && fareBooking.oriFareUpper != fareBooking.oriFareLower) {
                    binding.tvOriginalFare.text = binding.root.context.getString(
                        R.string.item_fare_strike_range,
                        fareBooking.oriFareLower.roundOff(),
                        fareBooking.oriFareUpper.roundOff()
                    )
                } else {
                    binding.tvOriginalFare.text = binding.root.context.getString(
                        R.string.item_fare_amount,
                        fareBooking.oriFareLower.roundOff()
                    )
                }

                // The discounted price follows the same rule: a range only when discFareUpper is
                // non-null and differs from discFareLower, otherwise discFareLower alone.
                if (fareBooking.discFareUpper != null && fareBooking.discFareLower != fareBooking.discFareUpper) {
                    binding.tvApplicableFare.text = binding.root.context.getString(
                        R.string.item_fare_range,
                        fareBooking.discFareLower.roundOff(),
                        fareBooking.discFareUpper.roundOff()
                    )
                } else {
                    binding.tvApplicableFare.text = binding.root.context.getString(
                        R.string.item_fare_amount,
                        fareBooking.discFareLower.roundOff()
                    )
                }
            }

            val desc = initDescWithCondition(fareBooking)
            val hyphen = "-"
            // Settings mode shows the description in tvFareTitle and the capacity in
            // tvSettingFareCapacity. Booking mode shows them in tvFareDescription and
            // tvFareCapacity.
            if (this@FareAdapter.isFromSettings) {
                binding.tvFareDescription.visibility = View.GONE
                binding.tvFareTitle.visibility = View.VISIBLE
                binding.tvFareCapacity.visibility = View.GONE
                binding.tvSettingFareCapacity.visibility = View.VISIBLE
                binding.tvSettingFareCapacity.text = fareBooking.seater ?: hyphen
                if (!fareBooking.pdtDesc.isNullOrEmpty()) {
                    binding.tvFareTitle.text = fareBooking.pdtDesc
                } else {
                    binding.tvFareTitle.text = desc
                }
            } else {
                binding.tvFareDescription.visibility = View.VISIBLE
                binding.tvFareTitle.visibility = View.GONE
                binding.tvFareDescription.text = desc
                binding.tvFareCapacity.visibility = View.VISIBLE
                binding.tvFareCapacity.text = fareBooking.seater ?: hyphen
                binding.tvSettingFareCapacity.visibility = View.GONE
            }

            // Runs after the branch above and overrides it, so a null or empty seater hides both
            // capacity views in either mode.
            if (fareBooking.seater.isNullOrEmpty()) {
                binding.tvFareCapacity.visibility = View.GONE
                binding.tvSettingFareCapacity.visibility = View.GONE
            }

            // The disclaimer row appears only when its text is non-blank and differs from the
            // app's default product disclaimer string. This visibility is set after the selected
            // branch wired the click listener, and a row that is gone takes no taps.
            if (!fareBooking.pdtDisclaimer.isNullOrBlank()
                && fareBooking.pdtDisclaimer != binding.root.context.getString(R.string.item_fare_product_disclaimer)
            ) {
                binding.tvFareDisclaimer.text = fareBooking.pdtDisclaimer
                binding.llFareDisclaimer.visibility = View.VISIBLE
            } else {
                binding.llFareDisclaimer.visibility = View.GONE
            }

            binding.tvFareRemarks.text = fareBooking.remarks
            binding.tvFareRemarks.visibility =
                if (!fareBooking.remarks.isNullOrBlank()) View.VISIBLE else View.GONE

            // The flag is true only when showRemarks is exactly false. In that case the
            // common-properties block is shown and the remarks block hidden; a true or null
            // showRemarks gives the reverse.
            val showRemarks = fareBooking.showRemarks == false
            binding.layoutCommonProperties.root.visibility = if (showRemarks) View.VISIBLE else View.GONE
            binding.layoutFareRemarks.visibility = if (showRemarks) View.GONE else View.VISIBLE

            // Both protect badges, the one in the common-properties block and the one in the
            // remarks block, follow the same cdgProtectDesc rule. Whichever block is on screen
            // therefore agrees with it.
            binding.layoutCommonProperties.vProtect.visibility =
                if (fareBooking.cdgProtectDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.vProtect.visibility =
                if (fareBooking.cdgProtectDesc.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Meter fares show their fareType in upper case, or the meter_tag_content string when
            // fareType is null. The tag appears in both the common-properties and the remarks
            // layouts.
            if (fareBooking.isMeterFare) {
                val meterTypeContent = binding.root.context.getString(R.string.meter_tag_content)
                binding.layoutCommonProperties.tvMeterTag.visibility = View.VISIBLE
                binding.layoutCommonProperties.tvMeterTag.text =
                    fareBooking.fareType?.uppercase() ?: meterTypeContent
                binding.tvMeterTagAtRemark.visibility = View.VISIBLE
                binding.tvMeterTagAtRemark.text =
                    fareBooking.fareType?.uppercase() ?: meterTypeContent
            } else {
                binding.layoutCommonProperties.tvMeterTag.visibility = View.GONE
                binding.tvMeterTagAtRemark.visibility = View.GONE
            }
            // The tag row width is 58.5% of the screen width in pixels; a 1080 px wide screen
            // gives 631 px.
            val availableWidth = (getScreenRectPx().width() * 0.585f).toInt()
            // Tags pass first through getDisplayFareTags with settingFareTags, then through
            // excludeBaseOn with selectedSectionCode. A null vehicleTags gives null, which is
            // still handed to bindVehicleTags. The tags use descTextColor, so they follow the
            // selected or unselected colour.
            val displayFareTags = fareBooking.vehicleTags?.let {
                it.getDisplayFareTags(
                    this@FareAdapter.settingFareTags
                )
            }?.let {
                it.excludeBaseOn(
                    this@FareAdapter.selectedSectionCode
                )
            }
            binding.layoutCommonProperties.bindVehicleTags(
                displayFareTags, descTextColor, availableWidth
            )
            binding.ivVehicleTagIcon.visibility =
                if (fareBooking.tagImageUrl.isNotNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            shouldShowFasterLabel(fareBooking)

            // An indicator of 1 shows the surge badge, -1 shows the de-surge badge, and 0 shows
            // neither. Each of these cases also clears the root foreground.
            when (fareBooking.surgeIndicator) {
                1 -> {
                    binding.flSurge.visibility = View.VISIBLE
                    binding.flDeSurge.visibility = View.GONE
                    binding.root.foreground = null
                }
                0 -> {
                    binding.flSurge.visibility = View.GONE
                    binding.flDeSurge.visibility = View.GONE
                    binding.root.foreground = null
                }
                -1 -> {
                    binding.flDeSurge.visibility = View.VISIBLE
                    binding.flSurge.visibility = View.GONE
                    binding.root.foreground = null
                }
            }

            // In a multi-stop trip, fares whose vehTypeId is in the listed set and whose pdtId is
            // not "STD001" are covered by a clickable grey overlay, which takes the taps meant for
            // the row. No click listeners are set on this path.
            if (this@FareAdapter.isMultiStop
                && fareBooking.pdtId != "STD001"
                && fareBooking.vehTypeId in arrayOf(
                    1,
                    2,
                    36,
                    35
                )
            ) {
                binding.flFareGreyOut.visibility = View.VISIBLE
                binding.flFareGreyOut.isClickable = true
            } else {
                // Enabled rows get their click listeners here, and each surge badge passes the
                // fare's surgeIndicator to onSurgePressed.
                binding.flFareGreyOut.visibility = View.GONE
                binding.flFareGreyOut.isClickable = false
                binding.root.setOnClickListener { onRootViewClick(fareBooking, position) }
                binding.flSurge.setOnClickListener { onSurgePressed?.invoke(fareBooking.surgeIndicator) }
                binding.flDeSurge.setOnClickListener { onSurgePressed?.invoke(fareBooking.surgeIndicator) }
            }
        }

        /**
         * The faster label requires shouldEnableNTAFlow. With a six-seater fare version it needs
         * showFasterLabel, where null counts as false, plus shouldShowSurgeIndicator. Otherwise it
         * shows only for vehTypeId 0 with pdtId "FLAT-001" that also passes
         * shouldShowSurgeIndicator.
         */
        private fun shouldShowFasterLabel(fare: NgpFares) {
            val shouldShowFasterLabel = if (shouldEnableNTAFlow) {
                if (fareVersion.isSixSeaterFareVersion()) {
                    fare.showFasterLabel.orFalse() && fare.shouldShowSurgeIndicator()
                } else {
                    fare.vehTypeId == 0 && fare.pdtId == "FLAT-001" && fare.shouldShowSurgeIndicator()
                }
            } else {
                false
            }
            binding.tvFaster.visibility = if (shouldShowFasterLabel) View.VISIBLE else View.GONE
        }

        /**
         * Logs the choice, sends a booking-funnel event carrying vehTypeId and pdtId, then calls
         * onItemClick. The position passed is the one captured when the row was bound.
         */
        private fun onRootViewClick(fare: NgpFares, position: Int) {
            Timber.d("User selected vehicleType %d, pdtId: %s", fare.vehTypeId, fare.pdtId)
            bookingAnalytics.trackBookingFunnel(AnalyticsBookingFunnelEvent(3, fare.vehTypeId, fare.pdtId))
            onItemClick(fare, position)
        }
    }

    /**
     * The position given here is captured by the row's click lambdas, so clicks report the adapter
     * position as of this bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Returns the first fare flagged selected, or the first fare when none is flagged. It returns
     * null only for an empty list.
     */
    fun getSelectedItem(): NgpFares? {
        return currentList.firstOrNull { it.selected }
            ?: currentList.firstOrNull()
    }

    /**
     * Returns -1 when no fare is flagged selected, unlike getSelectedItem, which falls back to the
     * first fare.
     */
    fun getSelectedItemPosition() = currentList.indexOfFirst { it.selected }
}
