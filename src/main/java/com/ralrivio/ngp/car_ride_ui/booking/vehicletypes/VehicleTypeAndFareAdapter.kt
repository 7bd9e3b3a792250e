/*
 * Outer list adapter that shows one row per vehicle type, each row hosting a nested FareAdapter
 * list of that type's fares. Trip time range, section code, fare tags and fare version are pushed
 * in from outside, and their setters rebind every row so each row builds a fresh FareAdapter
 * carrying the new value. Airport restriction mode and the bottom sheet collapse state instead
 * send a header-visibility payload, which the payload overload of onBindViewHolder handles by
 * toggling only the header views. Fare clicks from nested lists are reported with the outer row's
 * position at click time.
 */
package com.ralrivio.ngp.car_ride_ui.booking.vehicletypes

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import com.ralrivio.ngp.car_ride_data.domain.VehicleTypeAndFares
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.fares.FareAdapter
import com.ralrivio.ngp.car_ride_ui.databinding.ItemVehicleTypeAndFareBinding
import com.ralrivio.ngp.car_ride_ui.util.extensions.isRideDetailEnable
import com.ft.sdk.FTAutoTrack
import timber.log.Timber

class VehicleTypeAndFareAdapter(
    isMultiStop: Boolean,
    private val onItemClick: (ngpFares: NgpFares, vehicleTypePosition: Int) -> Unit,
    private val onRideDetailClick: (isExpandHide: Boolean, vehicleTypeAndFare: VehicleTypeAndFares) -> Unit,
    private val shouldEnableNTAFlow: Boolean = false,
    private val onSurgePressed: ((surgeIndicator: Int?) -> Unit)? = null
) : ListAdapter<VehicleTypeAndFares, VehicleTypeAndFareAdapter.ViewHolder>(VehicleTypeAndFareDiffCallback()) {

    /**
     * Shared by all view holders and replaced on every bind, so it points at the most recently
     * bound row's FareAdapter, not at any particular row's.
     */
    private lateinit var adapter: FareAdapter
    var estimatedTripTimeRange : String?=null
    set(value) {
        field=value
        // A full rebind is used rather than a payload, because the value only reaches a row
        // through the FareAdapter created in bind.
        notifyAllItemChanged()
    }

    var selectedSectionCode: String? = null
        set(value) {
            field = value
            notifyAllItemChanged()
        }

    var settingFareTags: Map<String, String>? = null
        set(value) {
            field = value
            notifyAllItemChanged()
        }

    /**
     * Read only in onCreateViewHolder, so a later change reaches only holders created after it.
     */
    var extraStop : Boolean = false
    var isAirportRestrictionMode = false
        set(value) {
            // Returning early on an unchanged value avoids a redundant pass over every row.
            if (field == value) return
            field = value
            // The payload limits the work to header visibility; the nested fare lists are not
            // rebuilt.
            notifyItemRangeChanged(0, itemCount, PAYLOAD_HEADER_VISIBILITY)
        }
    var isBottomSheetCollapsed = false
        set(value) {
            if (field == value) return
            field = value
            Timber.d("setBottomSheetExpendedState got called : $value")
            notifyItemRangeChanged(0, itemCount, PAYLOAD_HEADER_VISIBILITY)
        }

    var fareVersion = 1
        set(value) {
            field = value
            notifyAllItemChanged()
        }

    init {
        extraStop = isMultiStop
    }

    inner class ViewHolder(private val binding: ItemVehicleTypeAndFareBinding, private val isMultiStop: Boolean) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(vehicleTypeAndFare: VehicleTypeAndFares, isLastOne: Boolean, position: Int) {
            Timber.d("vehicleTypeAndFare : $vehicleTypeAndFare")
            // An empty fare list skips all binding and only logs.
            if (vehicleTypeAndFare.fareList.isNotEmpty()) {
                updateHeaderVisibility(vehicleTypeAndFare, isBottomSheetCollapsed)
                binding.tvVehicleType.text = vehicleTypeAndFare.vehicleName
                // The vehicleId picks a test-id tag. Ids other than 0 to 3 leave the tag
                // unchanged, and only id 0 also tags the ride detail group.
                when(vehicleTypeAndFare.vehicleId){
                    0 -> {
                        binding.tvVehicleType.tag = itemView.context.getString(R.string.test_id_lbl_everyday_ride_type)
                        //Add Ride detail Tag
                        binding.groupRideDetailBooking.tag = itemView.context.getString(R.string.test_id_lbl_ride_details)
                    }
                    2 -> binding.tvVehicleType.tag = itemView.context.getString(R.string.test_id_lbl_4_seater_limo_type)
                    3 -> binding.tvVehicleType.tag = itemView.context.getString(R.string.test_id_lbl_4_seater_normal_taxi_type)
                    1 -> binding.tvVehicleType.tag = itemView.context.getString(R.string.test_id_lbl_6_7_seater_maxi_cab_type)
                }
                adapter = FareAdapter(
                    onItemClick = { item, index -> bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick(item, it) } },
                    onRideDetailClick = { isExpandHide , _ -> onRideDetailClick(isExpandHide, vehicleTypeAndFare) },
                    onSurgePressed = onSurgePressed,
                ).apply {
                    setData(vehicleTypeAndFare.isFromSettings,
                        isMultiStop,
                        shouldEnableNTAFlow = shouldEnableNTAFlow,
                        settingFareTags = settingFareTags,
                        fareVersion = fareVersion)
                }
                // These are applied after setData on the new adapter, before it is attached and
                // given its list.
                adapter.estimatedTripTimeRange = estimatedTripTimeRange
                adapter.selectedSectionCode = selectedSectionCode
                binding.rvFares.apply {
                    layoutManager = LinearLayoutManager(itemView.context)
                    adapter = this@VehicleTypeAndFareAdapter.adapter
                }
                adapter.submitList(vehicleTypeAndFare.fareList)
                // Every view referenced by the group reports a click with isExpandHide true and
                // this row's item.
                binding.groupRideDetailBooking.referencedIds.forEach {
                    itemView.findViewById<View>(it).setOnClickListener { view ->
                        FTAutoTrack.trackViewOnClick(view)
                        onRideDetailClick(true, vehicleTypeAndFare)
                    }
                }
                // The effect is that the line is hidden for any placeholder row or for the last
                // row, and shown otherwise.
                binding.vBottomLine.visibility = if ((vehicleTypeAndFare.placeHolder && isBottomSheetCollapsed)
                    || isLastOne
                    || vehicleTypeAndFare.placeHolder){
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                Timber.d("Not expecting an empty list")
            }
        }

        /**
         * Reached both from a full bind and from the header-visibility payload path.
         */
        fun updateHeaderVisibility(
            vehicleTypeAndFare: VehicleTypeAndFares,
            isCollapsed: Boolean
        ) {
            val shouldShow = this@VehicleTypeAndFareAdapter.isHeaderVisible(vehicleTypeAndFare, isCollapsed)
            binding.tvVehicleType.isVisible = shouldShow
            // The ride detail group is shown only when the header is shown and isRideDetailEnable
            // holds for the item.
            binding.groupRideDetailBooking.isVisible = shouldShow && vehicleTypeAndFare.isRideDetailEnable()
        }
    }

    private fun notifyAllItemChanged() {
        // These notifications carry no payload, so each row goes through the full bind.
        repeat(currentList.size) {
            notifyItemChanged(it)
        }
    }

    private fun shouldShowCollapsedAirportRestrictionHeader(): Boolean {
        // For example, in restriction mode two vehicle types with one fare each sum to 2, which is
        // within the limit, so headers stay visible when collapsed. Three fares in total would
        // hide them.
        return isAirportRestrictionMode && currentList.sumOf { it.fareList.size } <= MAX_COLLAPSED_FARE_COUNT_WITHOUT_OVERFLOW
    }

    fun isHeaderVisible(
        vehicleTypeAndFare: VehicleTypeAndFares,
        isCollapsed: Boolean
    ): Boolean {
        // Placeholder rows never show a header. Other rows always show one when expanded, and show
        // one when collapsed only in the airport restriction case above.
        return !vehicleTypeAndFare.placeHolder && (!isCollapsed || shouldShowCollapsedAirportRestrictionHeader())
    }

    fun visibleHeaderCount(isCollapsed: Boolean): Int {
        // Uses the same rule as the rows themselves, so callers can get the header count for a
        // given collapse state without binding.
        return currentList.count { isHeaderVisible(it, isCollapsed) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVehicleTypeAndFareBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding, extraStop)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            vehicleTypeAndFare = getItem(position),
            isLastOne = position == itemCount-1,
            position = position
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any payload list containing the marker only refreshes the header. An empty list or other
        // payloads fall through to super, which performs the full bind.
        if (payloads.contains(PAYLOAD_HEADER_VISIBILITY)) {
            holder.updateHeaderVisibility(
                vehicleTypeAndFare = getItem(position),
                isCollapsed = isBottomSheetCollapsed
            )
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }
    companion object {
        /**
         * This is the total fare count across all vehicle types, not a per-row count.
         */
        private const val MAX_COLLAPSED_FARE_COUNT_WITHOUT_OVERFLOW = 2
        private const val PAYLOAD_HEADER_VISIBILITY = "header_visibility"
        /**
         * Rows are matched by vehicleId, and a matched row is rebound when equals reports a
         * change.
         */
        class VehicleTypeAndFareDiffCallback : DiffUtil.ItemCallback<VehicleTypeAndFares>() {

            override fun areContentsTheSame(
                oldItem: VehicleTypeAndFares,
                newItem: VehicleTypeAndFares
            ): Boolean = oldItem == newItem


            override fun areItemsTheSame(
                oldItem: VehicleTypeAndFares,
                newItem: VehicleTypeAndFares
            ): Boolean = oldItem.vehicleId == newItem.vehicleId
        }
    }
}
