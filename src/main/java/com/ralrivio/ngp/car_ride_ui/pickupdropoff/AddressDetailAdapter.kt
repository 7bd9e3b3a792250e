/*
 * Shows the child points of one parent address as rows in a RecyclerView, each with a capitalized
 * name and optional "nearest" and location-state notes. Submitted lists are diffed by the nested
 * callback, which matches rows by addressRef. The parent address sits in the mutable ngpAddress
 * property and is handed to each row when it binds. A row click passes the child point, that
 * parent and the row's adapter position to the constructor callback.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.extensions.capitalizeSentence
import com.ralrivio.core.ngp.model.LocationState
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.ItemAddressDetailBinding

class AddressDetailAdapter(
    private val onChildItemClicked: (NgpAddressChildPoint, NgpAddress, Int) -> Unit
) :
    ListAdapter<NgpAddressChildPoint, RecyclerView.ViewHolder>(AddressDetailDomainDiffCallback()) {

    /**
     * Read only when a row binds, so setting it does not refresh rows already on screen, and rows
     * bound while it is null ignore clicks.
     */
    var ngpAddress: NgpAddress? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            ItemAddressDetailBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        return ViewHolder(binding, onChildItemClicked)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns this adapter's ViewHolder, so the type check passes for
        // every holder it created.
        if (holder is ViewHolder) {
            holder.bind(getItem(position), ngpAddress)
        }
    }

    companion object {
        class AddressDetailDomainDiffCallback :
            DiffUtil.ItemCallback<NgpAddressChildPoint>() {
            override fun areItemsTheSame(
                oldItem: NgpAddressChildPoint,
                newItem: NgpAddressChildPoint
            ): Boolean {
                // Matching on addressRef alone lets a point whose other fields change be updated
                // in place instead of removed and re-inserted; areContentsTheSame then uses full
                // equality to decide whether to rebind.
                return oldItem.addressRef == newItem.addressRef
            }

            override fun areContentsTheSame(
                oldItem: NgpAddressChildPoint,
                newItem: NgpAddressChildPoint
            ): Boolean =
                oldItem == newItem
        }
    }

    class ViewHolder(
        private val binding: ItemAddressDetailBinding,
        private val onChildItemClicked: (NgpAddressChildPoint, NgpAddress, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Control visibility of Nearest and Location state properties of ChildPoints
         */
        private fun handleChildPointsNote(addressDetailDomain: NgpAddressChildPoint) {
            // Holders are recycled, so without this reset a row that last showed a nearest or
            // restricted point would keep that note.
            resetChildPointsNote()
            if (addressDetailDomain.isNearest) {
                binding.lblNearest.isVisible = true
                binding.ivNearest.isVisible = true
            }
            if (addressDetailDomain.locationState != LocationState.NONE) {
                binding.lblLocationState.isVisible = true
                binding.ivLocationState.isVisible = true
                // A state other than NONE and these two shows the label and icon without setting
                // text or image here, so they keep their current content.
                when (addressDetailDomain.locationState) {
                    LocationState.NOWAITINGZONE -> {
                        binding.lblLocationState.text = binding.root.context
                            .getString(R.string.no_waiting_zone_ready_to_board)
                        binding.ivLocationState.setImageResource(R.drawable.ic_warning_v2_orange)
                    }

                    LocationState.RESTRCITED -> {
                        binding.lblLocationState.text =
                            binding.root.context.getString(R.string.restricted)
                        binding.ivLocationState.setImageResource(R.drawable.ic_cross)
                    }

                    else -> {
                        // Do Nothing!
                    }
                }
            }
        }

        private fun resetChildPointsNote() {
            binding.lblNearest.isVisible = false
            binding.ivNearest.isVisible = false
            binding.lblLocationState.isVisible = false
            binding.ivLocationState.isVisible = false
        }

        fun bind(addressDetailDomain: NgpAddressChildPoint, addressEntity: NgpAddress?) {
            binding.lblChildPoints.text = addressDetailDomain.name.capitalizeSentence()
            binding.root.apply {
                // The listener captures the point and parent from bind time but reads
                // bindingAdapterPosition on click, so the index reflects the row's current
                // position.
                setOnClickListener {
                    if (addressEntity != null) {
                        onChildItemClicked(
                            addressDetailDomain,
                            addressEntity,
                            bindingAdapterPosition
                        )
                    }
                }
            }
            handleChildPointsNote(addressDetailDomain)
        }
    }
}
