/*
 * Shows a list of pickup or drop-off addresses in a RecyclerView and binds each row's title,
 * address, favourite button and a nested list of address details. Taps on a row go to onItemClick,
 * and taps on a nested detail go to onChildItemClicked. Taps on the favourite button post add or
 * remove events on the shared event bus; the adapter does not change the button's icon itself. The
 * favouriteEnabled flag is shared by full binds and by a payload-only rebind that
 * enableFavouriteFeature triggers. Each row can collapse its detail list to two entries and expand
 * it again.
 */
package com.ralrivio.taxi_ui.pickupdropoff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.model.taxi.AddressDetailDomain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.getAddressDetails
import com.ralrivio.core.model.taxi.getPostcode
import com.ralrivio.core.model.taxi.getRootAddressRef
import com.ralrivio.core.model.taxi.isExternalAddress
import com.ralrivio.taxi_ui.databinding.ItemPickupDropoffBinding
import unnamed.AddFavouriteEvent
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.AddressDetailAdapter
import unnamed.EventBusProvider
import com.ralrivio.taxi_ui.R.drawable as IconResources
import unnamed.PostcodeValidator
import unnamed.RemoveFavouriteEvent
import com.ralrivio.taxi_ui.R.string as StringResources2

class PickupDropOffAdapter(
    private val onItemClick: (AddressDomain) -> Unit,
    private val onChildItemClicked: (AddressDetailDomain, AddressDomain, Int) -> Unit,
) : ListAdapter<AddressDomain, PickupDropOffAdapter.ViewHolder>(AddressDiffCallback()) {

    /**
     * Starts false, so favourite buttons stay hidden until enableFavouriteFeature(true) is called;
     * both bind and updateFavouriteButton read it.
     */
    private var favouriteEnabled: Boolean = false

    fun enableFavouriteFeature(enable: Boolean) {
        favouriteEnabled = enable
        // Passing a payload sends every row through the payload overload of onBindViewHolder,
        // which only changes button visibility instead of rebinding the whole row. When itemCount
        // is 0 the range is empty and nothing is notified.
        notifyItemRangeChanged(0, itemCount, EnableFavouriteFeaturePayload(enable))
    }

    companion object {
        class AddressDiffCallback : DiffUtil.ItemCallback<AddressDomain>() {
            override fun areItemsTheSame(oldItem: AddressDomain, newItem: AddressDomain): Boolean {
                // Row identity comes only from the root address ref, so two entries whose refs are
                // equal, including both blank, count as the same item.
                return oldItem.getRootAddressRef() == newItem.getRootAddressRef()
            }

            override fun areContentsTheSame(
                oldItem: AddressDomain,
                newItem: AddressDomain
            ): Boolean {
                // Relies on AddressDomain's equals; any difference it detects triggers a full
                // rebind of that row.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val addressEntity = getItem(position)
        holder.bind(addressEntity, onItemClick)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is inspected. An empty list or any other payload falls back to
        // super, which runs the two-argument onBindViewHolder and does a full bind.
        val payload = payloads.firstOrNull()
        if (payload is EnableFavouriteFeaturePayload) {
            val addressEntity = getItem(position)
            holder.updateFavouriteButton(addressEntity, favouriteEnabled)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPickupDropoffBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onChildItemClicked)
    }

    inner class ViewHolder(private val binding: ItemPickupDropoffBinding, private val onChildItemClicked: (AddressDetailDomain, AddressDomain, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder keeps one nested adapter, built on first use and reused when the holder is
         * recycled for other addresses.
         */
        private val addressDetailAdapter by lazy { AddressDetailAdapter(onChildItemClicked) }

        init {
            // Disable item animations for the nested address details list
            binding.rvAddressDetails.itemAnimator = null
        }

        fun bind(addressEntity: AddressDomain, onItemClick: (AddressDomain) -> Unit) {
            // Fall back to the address when the title is empty
            binding.tvTitle.text = addressEntity.title.ifEmpty { addressEntity.address }
            binding.tvAddress.text = addressEntity.address

            // A blank root ref hides the button whatever favouriteEnabled is; external addresses
            // are hidden too.
            if (addressEntity.getRootAddressRef().isNotBlank()) {
                binding.btnFavourite.isVisible = favouriteEnabled && !addressEntity.isExternalAddress()
                // Update favorite icon based on the selected state
                binding.btnFavourite.setImageResource(
                    if (addressEntity.favouriteId.isNotBlank())
                        IconResources.favouriteSelected else IconResources.favouriteUnselected
                )
            } else {
                // Hide favorite button if rootAddressRef is empty or blank
                binding.btnFavourite.isVisible = false
            }

            // Listeners are reassigned on every bind so that a recycled holder captures the
            // address it currently shows.
            itemView.setOnClickListener { view ->
                handleItemClick(onItemClick, addressEntity, view)
            }

            binding.btnFavourite.setOnClickListener { v ->
                handleFavouriteClick(addressEntity, v)
            }

            bindAddressDetails(addressEntity)
        }

        fun updateFavouriteButton(addressEntity: AddressDomain, enable: Boolean) {
            // Applies the same visibility rule as bind but leaves the icon unchanged.
            binding.btnFavourite.isVisible = enable && addressEntity.getRootAddressRef().isNotBlank() &&
                !addressEntity.isExternalAddress()
        }

        private fun handleItemClick(
            onItemClick: (AddressDomain) -> Unit,
            addressEntity: AddressDomain,
            view: View
        ) {
            onItemClick(addressEntity)
        }

        private fun handleFavouriteClick(
            addressEntity: AddressDomain,
            v: View
        ) {
            // A blank favouriteId means the address is not a favourite yet. The icon only changes
            // when the row is rebound with an updated favouriteId.
            if (addressEntity.favouriteId.isBlank())
                EventBusProvider.getInstance().post(AddFavouriteEvent(addressEntity))
            else
                EventBusProvider.getInstance().post(RemoveFavouriteEvent(addressEntity))
        }

        private fun bindAddressDetails(addressEntity: AddressDomain) {
            val addressDetails = addressEntity.getAddressDetails()
            // The parent address is set before any list is submitted below, so child clicks can
            // report it.
            addressDetailAdapter.setParentAddress(addressEntity)

            binding.rvAddressDetails.apply {
                isVisible = addressDetails.size > 0

                // Keeps an existing layout manager when a recycled holder is bound again.
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(context)
                }
                adapter = addressDetailAdapter
            }

            // Local to this bind and captured by the click listener, so every bind restarts in the
            // collapsed state. For example, five details with a valid postcode first show two
            // entries with viewMore. One tap shows all five with the arrow turned 180 degrees, and
            // a second tap returns to two.
            var shouldShowLess = true

            binding.layoutShowMore.apply {
                // With two or fewer details, or an invalid postcode, the full list is shown and
                // the toggle row is hidden. Its listener is still set but cannot be reached.
                if (addressDetails.size > 2 && PostcodeValidator.isValid(addressEntity.getPostcode())) {
                    isVisible = true
                    binding.tvShowMore.text = binding.rvAddressDetails.context.getString(StringResources2.viewMore)
                    binding.ivArrow.rotation = 0f
                    addressDetailAdapter.submitList(addressDetails.take(2))
                } else {
                    addressDetailAdapter.submitList(addressDetails)
                    isVisible = false
                }

                setOnClickListener {
                    shouldShowLess = !shouldShowLess

                    if (shouldShowLess) {
                        binding.tvShowMore.text = binding.rvAddressDetails.context.getString(StringResources2.viewMore)
                        binding.ivArrow.rotation = 0f
                        addressDetailAdapter.submitList(addressDetails.take(2))
                    } else {
                        binding.tvShowMore.text = binding.rvAddressDetails.context.getString(StringResources2.viewLess)
                        binding.ivArrow.rotation = 180f
                        addressDetailAdapter.submitList(addressDetails)
                    }
                }
            }
        }
    }

    private data class EnableFavouriteFeaturePayload(val enable: Boolean)
}
