/*
 * Lists vehicle types with one row per VehicleTypeAndFare, and each row nests its own RecyclerView
 * of fares run by a FareDetailAdapter. The constructor flags and callbacks are handed to every
 * nested adapter at bind time, so taps on inner fares reach onItemClick. A tap on the row's
 * ride-detail group sends a summary built from the first fare through onRideDetailClick instead.
 * Rows are matched across submissions by type.
 */
package com.ralrivio.taxi_ui.booking.vehicletypes

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.taxi_data.model.booking.Fare
import com.ralrivio.taxi_data.model.booking.VehicleTypeAndFare
import com.ralrivio.taxi_ui.databinding.ItemVehicleTypeAndFareBinding
import unnamed.AppLogger
import unnamed.FareDetailAdapter
import com.ralrivio.taxi_ui.R.string as StringResources

class VehicleTypeAndFareAdapter(
    bookWithChild: Boolean,
    isMultiStop: Boolean,
    private val isPrimeTaxiVfEnabled: Boolean,
    private val onItemClick: (typeId: Int, productCode: String, productDescription: String) -> Unit,
    private val onRideDetailClick: (vehicleTypeId: Int, isBusinessTaxi: Boolean, fare: Fare) -> Unit,
    private val shouldEnableNTAFlow: Boolean,
    private val rideSelectionDisPlayType: Int,
) : ListAdapter<VehicleTypeAndFare, VehicleTypeAndFareAdapter.ViewHolder>(VehicleTypeDiffCallback()) {
    /**
     * Replaced on each bind that has fares, so it holds the nested adapter of the row bound most
     * recently. It stays unset until such a bind happens.
     */
    private lateinit var adapter: FareDetailAdapter

    var bookWithChild = bookWithChild
        set(value) {
            // Setting the same value returns early, so no row is redrawn.
            if (field == value) return
            field = value
            // Only the item of type 0 depends on this flag, so only that row is refreshed.
            val indexOfHitchRide = currentList.indexOfFirst { it.type == 0 }
            if (indexOfHitchRide > -1) {
                notifyItemChanged(indexOfHitchRide)
            }
        }

    /**
     * Existing holders are neither notified nor updated when this changes. Only ViewHolders
     * created afterwards get the new value through onCreateViewHolder.
     */
    var multiStop = isMultiStop
        set(value) {
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemVehicleTypeAndFareBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            multiStop,
            isPrimeTaxiVfEnabled,
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: ItemVehicleTypeAndFareBinding,
        private val isMultiStop: Boolean,
        private val isPrimeTaxiVfEnabled: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(vehicleTypeAndFare: VehicleTypeAndFare) {
            binding.tvVehicleName.text = vehicleTypeAndFare.name
            // Types 1 and 35 show ivWheelchair only while isPrimeTaxiVfEnabled is false. Every
            // other type hides it.
            val isShowingAccessibleIcon =
                (vehicleTypeAndFare.type == 1 || vehicleTypeAndFare.type == 35)

            binding.ivWheelchair.visibility =
                if (!isPrimeTaxiVfEnabled && isShowingAccessibleIcon) View.VISIBLE else View.GONE

            // Tags are set only for types 0 to 3, and only type 0 also tags
            // groupRideDetailBooking.
            if (vehicleTypeAndFare.type == 0)
                {
                    binding.tvVehicleName.tag = binding.root.context.getString(StringResources.vehicleNameTagType0)
                    binding.groupRideDetailBooking.tag =
                        binding.root.context.getString(StringResources.rideDetailTagType0)
                }

            if (vehicleTypeAndFare.type == 2)
                binding.tvVehicleName.tag = binding.root.context.getString(StringResources.vehicleNameTagType2)
            if (vehicleTypeAndFare.type == 3)
                binding.tvVehicleName.tag = binding.root.context.getString(StringResources.vehicleNameTagType3)

            if (vehicleTypeAndFare.type == 1)
                binding.tvVehicleName.tag = binding.root.context.getString(StringResources.vehicleNameTagType1)

            if (vehicleTypeAndFare.fares.isNotEmpty()) {
                // bookWithChild is read from the outer adapter at bind time, which is why its
                // setter must redraw the row. The inner callback receives four values and drops
                // waitingTime before it calls onItemClick.
                adapter = FareDetailAdapter(
                    bookWithChild = bookWithChild,
                    id = vehicleTypeAndFare.id,
                    multiStop = isMultiStop,
                    vehicleTypeId = vehicleTypeAndFare.vehicleTypeId,
                    onItemClick = { typeId, pdtId, ptdDesc, waitingTime ->
                        onItemClick.invoke(typeId, pdtId, ptdDesc)
                    },
                    onRideDetailClick = onRideDetailClick,
                    ntaFlowEnabled = shouldEnableNTAFlow,
                    displayType = rideSelectionDisPlayType,
                )

                binding.rvInnerFares.apply {
                    layoutManager = LinearLayoutManager(binding.root.context)
                    setHasFixedSize(true)
                    // Inside apply, a bare adapter names the RecyclerView's own property, so the
                    // label is needed to reach the outer field.
                    adapter = this@VehicleTypeAndFareAdapter.adapter
                    this@VehicleTypeAndFareAdapter.adapter.submitList(vehicleTypeAndFare.fares)
                }
                // Every view referenced by the group gets the same listener.
                binding.groupRideDetailBooking.referencedIds.forEach {
                    binding.root.findViewById<View>(it).setOnClickListener { view ->
                        onFareClicked(vehicleTypeAndFare, view)
                    }
                }
            } else {
                // With no fares, the nested list and the click listeners keep whatever they had
                // before, and only an error is logged.
                AppLogger.e("Not expecting an empty list")
            }
        }

        /**
         * Writes the vehicle name onto the first fare, together with a description joined from all
         * fares: descriptions "A" and "B" give "A, B". It then reports that fare with
         * isBusinessTaxi set to true. With no fares, nothing is reported.
         */
        private fun onFareClicked(vehicleTypeAndFare: VehicleTypeAndFare, v: View) {
            val fare = vehicleTypeAndFare.fares.firstOrNull()
            fare?.let {
                it.setVehicleName(vehicleTypeAndFare.name)
                it.setVehicleProductDescription(vehicleTypeAndFare.fares.joinToString(separator = ", ") { fare ->
                    fare.productDescription
                })

                onRideDetailClick.invoke(vehicleTypeAndFare.vehicleTypeId, true, it)
            }
        }
    }

    companion object {
        class VehicleTypeDiffCallback : DiffUtil.ItemCallback<VehicleTypeAndFare>() {
            /**
             * Two entries with the same type count as one row, which DiffUtil updates in place.
             * Full equality then decides whether that row redraws.
             */
            override fun areItemsTheSame(
                oldItem: VehicleTypeAndFare,
                newItem: VehicleTypeAndFare,
            ): Boolean {
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: VehicleTypeAndFare,
                newItem: VehicleTypeAndFare,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
