/*
 * Shows pickup and drop-off addresses in a RecyclerView. Each row has a name that can highlight
 * search text, a location-state badge, a favourite button, a recent icon and a nested list of
 * child points that can collapse to a configured count. The adapter holds display flags that every
 * ViewHolder reads when it binds, and its setters change a flag and then trigger a rebind. Turning
 * favourites on or off sends a payload, so rows only update the button's visibility. Clicks leave
 * through the three constructor callbacks, and setIsShowingPickup triggers no rebind, so it takes
 * effect only on later binds.
 */
package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.config.model.PUDOAddressConfig
import com.ralrivio.core.extensions.highlightSubstring
import com.ralrivio.core.ngp.model.LocationState
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.databinding.ItemPickupDropoffBinding
import com.ft.sdk.FTAutoTrack

class PickupDropOffAdapter(
    private val onItemClick: (NgpAddress) -> Unit,
    private val onChildItemClicked: (NgpAddressChildPoint, NgpAddress, Int) -> Unit,
    private val onFavouriteChanged: (NgpAddress, Boolean) -> Unit
) :
    ListAdapter<NgpAddress, PickupDropOffAdapter.ViewHolder>(AddressEntityDiffCallback()) {
    /**
     * Read both by full binds and by payload binds; change it only through
     * enableFavouriteFeature(Boolean) so that rows are notified.
     */
    private var enableFavouriteFeature = false
    /**
     * Passed to config.childPointsCollapsible to decide whether child points can collapse.
     */
    private var isShowingPickup = false
    /**
     * Assigning this directly does not rebind rows; setHighLightSearchString does.
     */
    var highlightString: String = ""
    var config: PUDOAddressConfig = PUDOAddressConfig()
    private var enableRecentIcon = true

    companion object {
        class AddressEntityDiffCallback : DiffUtil.ItemCallback<NgpAddress>() {
            /**
             * Rows count as the same item when their root refs match, so other field changes
             * animate as a change, not a remove and add; two null refs also match.
             */
            override fun areItemsTheSame(oldItem: NgpAddress, newItem: NgpAddress): Boolean =
                oldItem.getRootAddressRef() == newItem.getRootAddressRef()

            /**
             * When this returns false, DiffUtil rebinds the row through the full bind path.
             */
            override fun areContentsTheSame(oldItem: NgpAddress, newItem: NgpAddress): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Marks a change to the favourite button only; its enable value is not read, since rows use
     * the adapter field.
     */
    private data class EnableFavouriteFeaturePayload(val enable: Boolean)

    inner class ViewHolder(
        private val binding: ItemPickupDropoffBinding,
        private val onChildItemClicked: (NgpAddressChildPoint, NgpAddress, Int) -> Unit,
        private val onFavouriteChanged: (NgpAddress, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reset on every full bind, so a recycled holder always starts collapsed.
         */
        private var isExpanded = false

        /**
         * Created once per holder and reused across recycling; it is never created for rows that
         * have no child points.
         */
        private val addressDetailAdapter by lazy {
            AddressDetailAdapter(onChildItemClicked)
        }

        init {
            // Removes the default change animations when submitting the list.
            binding.rvAddressDetail.itemAnimator = null
        }

        fun bind(
            address: NgpAddress,
            onItemClick: (NgpAddress) -> Unit,
        ) {
            isExpanded = false
            // The name is tinted blue where it matches non-empty search text; a null name leaves
            // the label empty.
            if (highlightString.isNotEmpty()) {
                ContextCompat.getColor(itemView.context, R.color.blue)
                    .let {
                        binding.lblRecentLocationTradeName.text =
                            address.name?.highlightSubstring(highlightString, it)
                    }
            } else {
                binding.lblRecentLocationTradeName.text = address.name
            }
            binding.lblRecentLocationAddress.text = address.address
            itemView.setOnClickListener { view ->
                FTAutoTrack.trackViewOnClick(view)
                onItemClick(address)
            }
            bindLocationState(address)
            bindFavouriteButton(address)
            bindChildPoints(address)
            bindRecentIcon()
        }

        private fun bindChildPoints(
            address: NgpAddress,
        ) {
            if (address.childPoints.isNotEmpty()) {
                addressDetailAdapter.ngpAddress = address
                binding.rvAddressDetail.apply {
                    visibility = View.VISIBLE
                    // Set only on the first bind that has child points; recycled holders keep the
                    // same manager and adapter.
                    if (layoutManager == null) {
                        layoutManager = LinearLayoutManager(context)
                    }

                    if (adapter == null) {
                        adapter = addressDetailAdapter
                    }
                }
                bindViewMoreButton(address.childPoints)
            } else {
                binding.rvAddressDetail.visibility = View.GONE
                binding.viewAllDivider.visibility = View.GONE
                binding.layoutViewAllToggle.visibility = View.GONE
            }
        }

        private fun bindFavouriteButton(address: NgpAddress) {
            binding.btnFavourite.apply {
                // A null or blank root ref hides the button whatever the flag is; otherwise the
                // icon is filled when favId is non-null.
                if (!address.getRootAddressRef().isNullOrBlank()) {
                    visibility = if (enableFavouriteFeature && !address.isExternalAddress()) View.VISIBLE else View.GONE
                    setImageResource(if (address.favId != null) R.drawable.cdg_ic_bookmark_filled else R.drawable.cdg_ic_bookmark)
                } else {
                    visibility = View.GONE
                }
            }

            binding.btnFavourite.setOnClickListener { view ->
                FTAutoTrack.trackViewOnClick(view)
                // Requests the opposite of isBookmark(); the icon does not change here and only
                // updates when the row is bound again.
                onFavouriteChanged(address, !address.isBookmark())
            }
        }

        private fun bindLocationState(addressDetailDomain: NgpAddress) {
            // NONE hides both the label and the icon; the other states show both.
            if (addressDetailDomain.locationState != LocationState.NONE) {
                binding.lblLocationState.visibility = View.VISIBLE
                binding.ivLocationState.visibility = View.VISIBLE
                when (addressDetailDomain.locationState) {
                    LocationState.NOWAITINGZONE -> {
                        binding.lblLocationState.text =
                            binding.root.context.getString(R.string.no_waiting_zone_ready_to_board)
                        binding.ivLocationState.setImageResource(R.drawable.ic_warning_v2_orange)
                    }

                    LocationState.RESTRCITED -> {
                        binding.lblLocationState.text =
                            binding.root.context.getString(R.string.restricted)
                        binding.ivLocationState.setImageResource(R.drawable.ic_cross)
                    }

                    else -> {}
                }
            } else {
                binding.lblLocationState.visibility = View.GONE
                binding.ivLocationState.visibility = View.GONE
            }
        }

        private fun bindRecentIcon() {
            binding.ivRecentIcon.visibility = if (enableRecentIcon) View.VISIBLE else View.GONE
        }

        private fun bindViewMoreButton(childPoints: List<NgpAddressChildPoint>) {
            // For example, if the rule is collapsible with a count of 3, five child points show
            // the toggle and the first 3 items, while three or fewer points show all items with no
            // toggle.
            if (config.childPointsCollapsible(isShowingPickup) && childPoints.size > config.childCountInCollapsedState) {
                binding.viewAllDivider.visibility = View.VISIBLE
                binding.layoutViewAllToggle.visibility = View.VISIBLE
                updateToggleButton(childPoints)

                // The listener captures this bind's childPoints and is replaced on the next bind.
                binding.layoutViewAllToggle.setOnClickListener { view ->
                    FTAutoTrack.trackViewOnClick(view)
                    isExpanded = !isExpanded
                    updateToggleButton(childPoints)
                }
            } else {
                binding.viewAllDivider.visibility = View.GONE
                binding.layoutViewAllToggle.visibility = View.GONE
                addressDetailAdapter.submitList(childPoints)
            }
        }

        private fun updateToggleButton(childPoints: List<NgpAddressChildPoint>) {
            val context = binding.root.context
            // The expanded state shows every point, a red close label and an up chevron.
            if (isExpanded) {
                // Show all items
                addressDetailAdapter.submitList(childPoints)

                // Update UI for "Close" state
                binding.tvViewAllToggle.text = context.getString(R.string.child_points_close)
                binding.tvViewAllToggle.setTextColor(
                    ContextCompat.getColor(context, R.color.red)
                )
                binding.ivToggleChevron.setImageResource(R.drawable.ic_arrow_up)

            } else {
                // The collapsed state keeps the first childCountInCollapsedState points, and the
                // label reports the full total, e.g. 5.
                addressDetailAdapter.submitList(childPoints.take(config.childCountInCollapsedState))

                binding.tvViewAllToggle.text = context.getString(
                    R.string.child_points_view_all,
                    childPoints.size
                )
                binding.tvViewAllToggle.setTextColor(
                    ContextCompat.getColor(context, R.color.azure)
                )
                binding.ivToggleChevron.setImageResource(R.drawable.ic_arrow_down)
            }
        }

        /**
         * Updates visibility only, by the full bind's rule. The icon stays as set by the last full
         * bind.
         */
        fun enableFavouriteFeature(address: NgpAddress, enable: Boolean) {
            binding.btnFavourite.visibility =
                if (enable && !address.getRootAddressRef().isNullOrBlank() && !address.isExternalAddress()) View.VISIBLE else View.GONE
        }

    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        // Only the first payload is checked. The favourite payload updates visibility from the
        // current adapter field, and any other payload, or none, falls through to super, which
        // runs the full bind.
        payloads.firstOrNull()?.let {
            if (it is EnableFavouriteFeaturePayload) {
                val item = getItem(position)
                holder.enableFavouriteFeature(item, enableFavouriteFeature)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } ?: super.onBindViewHolder(holder, position, payloads)
    }

    fun enableFavouriteFeature(enable: Boolean) {
        enableFavouriteFeature = enable
        // Rebinds every row with the payload, so only the favourite button visibility is touched.
        notifyItemRangeChanged(0, itemCount, EnableFavouriteFeaturePayload(enable))
    }

    fun enableRecentIcon(enable: Boolean) {
        enableRecentIcon = enable
        // Notifies without a payload, so every row runs a full bind.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPickupDropoffBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The child-click and favourite callbacks are fixed per holder, while onItemClick is
        // supplied on each bind.
        return ViewHolder(binding, onChildItemClicked, onFavouriteChanged)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setHighLightSearchString(searchString: String) {
        // An unchanged string skips the rebind; otherwise every row may need different
        // highlighting, so the whole list is rebound.
        if (highlightString != searchString) {
            highlightString = searchString
            notifyDataSetChanged()
        }
    }

    fun setIsShowingPickup(isShowingPickup: Boolean) {
        // Triggers no rebind, so rows that are already bound keep their current toggle layout.
        this.isShowingPickup = isShowingPickup
    }
}
