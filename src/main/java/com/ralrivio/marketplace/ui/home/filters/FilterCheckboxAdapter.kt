/*
 * Renders category checkboxes in a ListAdapter whose current list is the only record of which
 * boxes are selected. Toggling a box first reports a copy of the item to the constructor callback.
 * It then submits a new list with that row's flag changed, and DiffUtil rebinds the row so its
 * icon follows. resetList clears every flag without calling the callback.
 */
package com.ralrivio.marketplace.ui.home.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FilterItemBinding

class FilterCheckboxAdapter(private val onFilterCheckboxCheckedChangeListener: (FilterCheckbox) -> Unit) :
    ListAdapter<FilterCheckbox, FilterCheckboxViewHolder>(
        DiffCallback
    ) {

    /**
     * Items are copied rather than mutated so the old list keeps its values, and DiffUtil then
     * rebinds only the rows that were selected.
     */
    fun resetList() {
        submitList(
            currentList.map { item ->
                item.copy(
                    isSelected = false
                )
            }
        )
    }

    override fun onBindViewHolder(holder: FilterCheckboxViewHolder, position: Int) {
        currentList[position].let { item ->
            holder.binding.checkbox.let { checkbox ->
                checkbox.setOnCheckedChangeListener(null)
                checkbox.isChecked = item.isSelected
                checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                    onFilterCheckboxCheckedChangeListener(
                        item.copy(
                            isSelected = isChecked
                        )
                    )

                    // Replacing the list makes DiffUtil report a content change for this row, so
                    // it is rebound and the icon below is redrawn.
                    submitList(
                        currentList.mapIndexed { currentItemIndex, currentItem ->
                            if (currentItemIndex == position) currentItem.copy(
                                isSelected = isChecked
                            )
                            else currentItem
                        }
                    )
                }
                // The icon is chosen once per bind from the checked state, so it changes only when
                // the row is rebound.
                checkbox.setCompoundDrawablesWithIntrinsicBounds(
                    if (checkbox.isChecked)
                        R.drawable.ic_checkbox_checked
                    else
                        R.drawable.ic_checkbox_unchecked,
                    0,
                    0,
                    0
                )
                checkbox.text = item.text
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCheckboxViewHolder {
        return FilterCheckboxViewHolder(
            FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    companion object {
        object DiffCallback : DiffUtil.ItemCallback<FilterCheckbox>() {
            override fun areItemsTheSame(oldItem: FilterCheckbox, newItem: FilterCheckbox): Boolean {
                return oldItem.filter.id == newItem.filter.id
            }

            /**
             * The label is not compared, so a row whose text alone changes, with the same id and
             * selection, is not rebound.
             */
            override fun areContentsTheSame(oldItem: FilterCheckbox, newItem: FilterCheckbox): Boolean {
                return oldItem.isSelected == newItem.isSelected && oldItem.filter.id == newItem.filter.id
            }

        }
    }
}
