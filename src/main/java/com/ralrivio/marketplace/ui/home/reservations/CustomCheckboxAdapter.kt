/*
 * Shows a list that mixes section headings and CustomCheckbox rows in a RecyclerView.
 * submitCustomCheckboxList groups the checkboxes under headings and hands the mixed list to
 * ListAdapter. getItemViewType maps each element to a layout id, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts the element and binds it. Checkbox toggles and row
 * taps go to onClickCheckBox together with a link. DiffCallback matches checkboxes by id and
 * compares only their checked state.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemCustomCheckboxBinding
import com.ralrivio.marketplace.databinding.ItemGenericSectionHeaderBinding
import com.ralrivio.marketplace.ui.SectionHeader
import com.ralrivio.marketplace.util.logError
import com.ralrivio.marketplace_data.model.reservation.CustomCheckbox
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.R.string as StringRes

/**
 * View types are the layout resource ids themselves, so the two types stay distinct as long as the
 * two layouts differ.
 */
private val VIEW_TYPE_HEADING = FragmentLayouts.item_generic_section_header
private val VIEW_TYPE_CHECKBOX = FragmentLayouts.item_custom_checkbox

class CustomCheckboxAdapter(
    private val onClickCheckBox: (CustomCheckbox, link: String) -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback) {

    init {
        setHasStableIds(false)
    }

    /**
     * Any element that is not a SectionHeader or a CustomCheckbox throws here, which can happen
     * when other objects reach the adapter through submitList.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SectionHeader -> VIEW_TYPE_HEADING
        is CustomCheckbox -> VIEW_TYPE_CHECKBOX
        else -> throw IllegalArgumentException("Unknown item type")
    }

    /**
     * There is no else branch because each holder class is created only for its own view type, so
     * each cast matches what getItemViewType reported for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeadingViewHolder -> getItem(position).let { holder.bind(it as SectionHeader) }
            is CustomCheckboxViewHolder -> getItem(position).let {
                holder.bind(it as CustomCheckbox, onClickCheckBox)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADING -> HeadingViewHolder(
            ItemGenericSectionHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            ),
        )

        VIEW_TYPE_CHECKBOX -> CustomCheckboxViewHolder(
            ItemCustomCheckboxBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            ),
        )

        else -> throw IllegalArgumentException("Unknown item type")
    }

    /**
     * Headings are inserted before the list reaches ListAdapter, so positions in the adapter
     * include the header rows.
     */
    fun submitCustomCheckboxList(list: List<CustomCheckbox>) {
        super.submitList(insertCategoryHeadings(list))
    }

    /**
     * Logs a RuntimeException as an error but still submits the list unchanged, so no headings are
     * added on this path.
     */
    override fun submitList(list: List<Any>?) {
        logError(RuntimeException("call `submitCustomCheckboxList()` instead to add category headings."))
        super.submitList(list)
    }

    companion object {
        /**
         * partition keeps the original order within each group. For example, [A required, B
         * optional, C optional] becomes [optional header, B, C, required header, A]. A group with
         * no items gets no header, and a null or empty list gives an empty result.
         */
        private fun insertCategoryHeadings(list: List<CustomCheckbox>?): List<Any> {
            if (list == null) return emptyList()
            val result = mutableListOf<Any>()
            val (requires, optionals) = list.partition { it.isRequired }
            // Optional checkboxes are listed before the required ones
            if (optionals.isNotEmpty()) {
                result.add(SectionHeader(StringRes.optionalCheckboxesTitle))
                result.addAll(optionals)
            }
            if (requires.isNotEmpty()) {
                result.add(SectionHeader(StringRes.requiredCheckboxesTitle))
                result.addAll(requires)
            }
            return result
        }

        object DiffCallback : DiffUtil.ItemCallback<Any>() {
            /**
             * A checkbox whose isChecked changed but whose id is the same counts as the same row
             * and is rebound rather than replaced. Headings are compared with ==.
             */
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when (oldItem) {
                    is CustomCheckbox -> newItem is CustomCheckbox && newItem.id == oldItem.id
                    else -> oldItem == newItem
                }
            }

            // Only checkboxes have content that can change
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // The cast relies on DiffUtil calling this only after areItemsTheSame returned
                // true, and a checkbox only matches another checkbox. Headings always report equal
                // contents, and a checkbox whose other fields change while isChecked stays the
                // same is not rebound.
                return oldItem !is CustomCheckbox || oldItem.isChecked == (newItem as CustomCheckbox).isChecked
            }
        }
    }
}
