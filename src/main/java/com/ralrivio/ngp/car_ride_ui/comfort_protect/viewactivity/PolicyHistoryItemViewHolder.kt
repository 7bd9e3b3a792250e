/*
 * Fills one policy history row with the policy number, trip number and the formatted start and end
 * dates of an NgpPolicyHistoryItem.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.viewactivity

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.ngp.car_ride_ui.databinding.ItemPolicyHistoryBinding
import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistoryItem

internal class PolicyHistoryItemViewHolder(
    private val itemViewBinding: ItemPolicyHistoryBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {
    fun bind(item: NgpPolicyHistoryItem) {
        itemViewBinding.apply {
            tvPolicyNo.text = item.policyNumber
            tvTripNo.text = item.tripNumber
            // formatTo gets a display pattern of day, short month name, year and 24-hour time,
            // plus the pattern that the stored text is expected to match, in which the Z is a
            // quoted literal.
            tvPolicyStartDate.text = item.policyStartDate.formatTo("dd MMM yyyy, HH:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'")
            tvPolicyEndDate.text = item.policyEndDate.formatTo("dd MMM yyyy, HH:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'")
        }
    }
}
