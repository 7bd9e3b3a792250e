/*
 * Renders one exclusion group as a header text above an inner vertical RecyclerView of names with
 * dividers. The inner list, its layout manager and its ProfessionNameAdapter are set up once per
 * holder in init. When the holder is recycled for another group, bind only swaps the title and the
 * inner items.
 */
package com.ralrivio.ngp.car_ride_ui.exclusionlist

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.ngp.car_ride_data.domain.NgpExclusions
import com.ralrivio.ngp.car_ride_ui.databinding.ItemProfessionHeaderBinding
import timber.log.Timber

class ProfessionHeaderViewHolder(
    val binding: ItemProfessionHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var professionNameAdapter: ProfessionNameAdapter? = null

    init {
        binding.rvProfession.setHasFixedSize(true)
        // Nested scrolling is off so that scroll gestures are not handled by the inner list on its
        // own inside the outer list.
        binding.rvProfession.setNestedScrollingEnabled(false)
        val mLayoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        binding.rvProfession.layoutManager = mLayoutManager

        val dividerItemDecoration = DividerItemDecoration(
            binding.root.context,
            DividerItemDecoration.VERTICAL
        )
        binding.rvProfession.addItemDecoration(dividerItemDecoration)

        professionNameAdapter = ProfessionNameAdapter()
        binding.rvProfession.adapter = professionNameAdapter

    }

    fun bind(item: NgpExclusions) {
        // absoluteAdapterPosition is -1 (NO_POSITION) if the holder has no current adapter
        // position.
        Timber.d("${this.absoluteAdapterPosition} $item")
        binding.tvHeader.text = item.title
        professionNameAdapter?.setItems(item.items)
    }
}
