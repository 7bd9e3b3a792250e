/*
 * Shows a list of option groups, each bound by a MenuOptionsGroupViewHolder, and acts as the
 * listener that every nested option row reports to. On a report, onCheckListChecked looks up the
 * group by parentId and changes the selection flags on that group's OptionsItem objects in place.
 * It caps multi-select groups at maxCount and keeps single-selection groups exclusive, then
 * refreshes rows and calls onOptionsChange. These are the same objects the view holders hand to
 * their nested adapters, so the notify calls are what make the changes visible.
 */
package com.ralrivio.marketplace.ui.home.order

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.ralrivio.marketplace.databinding.ItemMerchantMenuOptionsGroupBinding
import com.ralrivio.marketplace_data.model.menu.OptionsGroup
import com.ralrivio.marketplace_data.model.menu.OptionsItem

import timber.log.Timber

class MenuOptionsGroupAdapter(
    private val onOptionsChange:() -> Unit
) :
    ListAdapter<OptionsGroup, MenuOptionsGroupViewHolder>(MenuOptionsGroupCallback),
    MenuOptionsGroupListener {


    override fun onBindViewHolder(holder: MenuOptionsGroupViewHolder, position: Int) =
        holder.bind(getItem(position), position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuOptionsGroupViewHolder {
        val binding = ItemMerchantMenuOptionsGroupBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MenuOptionsGroupViewHolder(binding, this)
    }

    companion object {
        /**
         * Groups match by id and compare by equals. Options are changed in place rather than
         * resubmitted, so the changes reach the screen through the explicit notify calls below.
         */
        object MenuOptionsGroupCallback : DiffUtil.ItemCallback<OptionsGroup>() {
            override fun areItemsTheSame(oldItem: OptionsGroup, newItem: OptionsGroup): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: OptionsGroup, newItem: OptionsGroup): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCheckListChecked(
        parentId: Int,
        options: OptionsItem,
        position: Int,
        isChecked: Boolean
    ) {
        Timber.d("onOptionsChanged :: $parentId / $options / $position / $isChecked")
        // parentId is the group's adapter position, because the group view holder passes its bind
        // position down as parentID.
        val selectedParent = getItem(parentId)
        Timber.d("onOptionsChanged found :: $selectedParent")
        selectedParent?.also {
            if (!it.isSingleSelection) {
                val selectedOption =  it.options.find { op-> op.id == options.id }
                selectedOption?.isSelected = isChecked
                // Example with maxCount 3: checking the third option makes selectedCountInTotal 3.
                // Unselected options become disabled, every option stops being selectable, and the
                // group is marked disabled.
                if(it.selectedCountInTotal >= it.maxCount) {
                    it.options.forEachIndexed { _, optionsItem ->
                        optionsItem.disabled = !optionsItem.isSelected
                        optionsItem.selectable = false
                    }
                    // Every row is rebound, because the nested rows only read disabled and
                    // selectable when they bind.
                    notifyDataSetChanged()
                    it.isTheGroupDisabled = true
                    Timber.d("onOptionsChanged as multiple choices with enabled gp")
                } else {
                    // The options are unlocked once, when the total drops below maxCount after the
                    // group was locked, so a change below the limit does not refresh everything.
                    if(it.isTheGroupDisabled) {
                        it.options.forEachIndexed { _, optionsItem ->
                            optionsItem.disabled = false
                            optionsItem.selectable = true
                        }
                        it.isTheGroupDisabled = false
                        Timber.d("onOptionsChanged as multiple choices with disabled gp")
                        notifyDataSetChanged()
                    }
                }
            } else {
                Timber.d("onOptionsChanged as SingleSelection")
                // Only the option with the reported id stays selected. A selectedCount of 0
                // becomes 1 and any other count is kept.
                it.options.forEachIndexed { _, optionsItem ->
                    optionsItem.isSelected = optionsItem.id == options.id
                    optionsItem.selectedCount = 1.takeIf { optionsItem.selectedCount == 0 } ?: optionsItem.selectedCount
                }
                // Only this group's row is rebound.
                notifyItemChanged(parentId)
            }
        }
        // Runs after every report, even when no group was found or no state changed.
        onOptionsChange()
    }


}
