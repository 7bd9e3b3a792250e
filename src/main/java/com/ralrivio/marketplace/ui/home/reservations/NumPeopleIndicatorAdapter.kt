/*
 * Shows NumPeopleIndicator items as party-size rows and forwards selections to
 * onNumPeopleIndicatorSelectedListener. Stable ids are the numbers themselves. DiffUtil matches
 * items by num and rebinds a row when checked or enabled changes.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemBookTableNumOfPeopleIndicatorBinding

class NumPeopleIndicatorAdapter(
    private val onNumPeopleIndicatorSelectedListener: (NumPeopleIndicator) -> Unit,
) : ListAdapter<NumPeopleIndicator, NumPeopleIndicatorViewHolder>(
    IndicatorDiff
) {

    init {
        setHasStableIds(true)
    }

    /**
     * The id is the number itself, for example 4 people gives id 4, so two items with the same num
     * in one list would share an id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).num.toLong()
    }

    override fun onBindViewHolder(holder: NumPeopleIndicatorViewHolder, position: Int) {
        holder.bind(getItem(position), onNumPeopleIndicatorSelectedListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumPeopleIndicatorViewHolder {
        return NumPeopleIndicatorViewHolder(
            ItemBookTableNumOfPeopleIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    companion object {
        val IndicatorDiff = object: DiffUtil.ItemCallback<NumPeopleIndicator>() {
            override fun areItemsTheSame(oldItem: NumPeopleIndicator, newItem: NumPeopleIndicator): Boolean {
                // == uses NumPeopleIndicator.equals, which compares only num, so toggling checked
                // keeps the same item identity.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: NumPeopleIndicator,
                newItem: NumPeopleIndicator,
            ): Boolean {
                // Returns false when checked or enabled differs, which makes ListAdapter rebind
                // that row with its new state.
                return oldItem.areUiContentsTheSame(newItem)
            }

        }
    }

}
