/*
 * Shows a list of variant groups in which each row holds its own nested list of variants, and the
 * adapter passes itself to every row as the listener for check changes. When a nested row reports
 * a check, the adapter marks the matching variant as selected in that group, redraws the group row
 * and then calls onVariantsChange. Diffing matches groups by id and compares their contents by
 * equality.
 */
package com.ralrivio.marketplace.ui.home.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemMerchantMenuOptionsGroupBinding
import com.ralrivio.marketplace_data.model.menu.VariantItem
import com.ralrivio.marketplace_data.model.menu.VariantsGroup
import timber.log.Timber

class MenuVariantsGroupAdapter(
    private val onVariantsChange: () -> Unit
) : ListAdapter<VariantsGroup, MenuVariantsGroupViewHolder>(
    MenuVariantsGroupCallback
), MenuVariantsGroupListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuVariantsGroupViewHolder {
        val binding = ItemMerchantMenuOptionsGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter itself is the listener, so check changes from every group row come back to
        // onCheckListChecked.
        return MenuVariantsGroupViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: MenuVariantsGroupViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Selection depends only on variant.id, and checked appears only in the log line. With
     * variants whose ids are 1, 2 and 3 and a variant with id 2, the flags become false, true,
     * false, whether checked is true or false.
     */
    override fun onCheckListChecked(groupPosition: Int, variant: VariantItem, variantPosition: Int, checked: Boolean) {
        Timber.d("onVariantsChanged :: $groupPosition / $variant / $variantPosition / $checked")
        getItem(groupPosition)?.let { group ->
            // Only the variant with the checked id stays selected within the group
            group.variants.forEachIndexed { index, it -> it.isSelected = it.id == variant.id }
            // The group is changed in place and the list is not resubmitted, so DiffUtil cannot
            // see the change and the row has to be redrawn explicitly.
            notifyItemChanged(groupPosition)
            onVariantsChange()
        }
    }

    companion object {
        /**
         * Two groups are the same item when their ids match, and their contents match when the two
         * groups are equal.
         */
        object MenuVariantsGroupCallback : DiffUtil.ItemCallback<VariantsGroup>() {
            override fun areItemsTheSame(oldItem: VariantsGroup, newItem: VariantsGroup): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: VariantsGroup, newItem: VariantsGroup): Boolean {
                return oldItem == newItem
            }
        }
    }

}
