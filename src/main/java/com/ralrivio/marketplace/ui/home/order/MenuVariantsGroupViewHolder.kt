/*
 * Binds one variant-group row with a fixed title, a mandatory label and a nested list of variants.
 * The nested list is driven by a MenuVariantsAdapter that is created once per holder and reused on
 * every bind. The listener given to the holder is passed to that nested adapter, so check changes
 * go straight to it.
 */
package com.ralrivio.marketplace.ui.home.order

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemMerchantMenuOptionsGroupBinding
import com.ralrivio.marketplace.util.toDp
import com.ralrivio.marketplace_data.model.menu.VariantsGroup
import com.ralrivio.marketplace.R.string as StringRes

class MenuVariantsGroupViewHolder(
    private val binding: ItemMerchantMenuOptionsGroupBinding,
    menuVariantsGroupListener: MenuVariantsGroupListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder, so every group bound to this holder shares this nested adapter.
     */
    private val variantAdapter = MenuVariantsAdapter(
        menuVariantsGroupListener
    )

    /**
     * parentPosition is the row's adapter position. A null group leaves the row as it was last
     * bound.
     */
    fun bind(group: VariantsGroup?, parentPosition: Int) {
        group?.let {
            with(binding) {
                menuTitle.text = "Options"
                mandatoryStatus.text = root.context.getString(StringRes.mandatory)

                // A rebound holder already carries its spacing
                if (subMenuList.itemDecorationCount == 0) {
                    subMenuList.addItemDecoration(
                        HorizontalMarginItemDecoration(
                            root.context,
                            20.toDp()
                        )
                    )
                }
                subMenuList.adapter = variantAdapter
                variantAdapter.parentID = parentPosition
                // ListAdapter ignores a list it already holds but still runs the commit callback.
                // The full refresh therefore redraws selection flags that were changed in place.
                variantAdapter.submitList(it.variants) { variantAdapter.notifyDataSetChanged() }
            }
        }
    }
}
