/*
 * Lists the choices of one menu option group, showing each one as either a counter row or a
 * default row. ListAdapter compares each submitted list using MenuOptionsCallback.
 * getItemViewType, onCreateViewHolder and onBindViewHolder then turn each OptionsItem into one of
 * two view holders that share the listener. Set parentID before rows are bound, because every bind
 * receives it.
 */
package com.ralrivio.marketplace.ui.home.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ralrivio.marketplace.databinding.ItemMerchantMenuOptionsBinding
import com.ralrivio.marketplace.databinding.ItemMerchantMenuOptionsWithCountBinding
import com.ralrivio.marketplace_data.model.menu.ChooserOptionType
import com.ralrivio.marketplace_data.model.menu.OptionsItem

class MenuOptionsAdapter(private val menuOptionsListener: MenuOptionsGroupListener) :
    ListAdapter<OptionsItem, ViewHolder>(MenuOptionsCallback) {

  var isSingleSelection: Boolean = false
  var isMandatory: Boolean = false
  /**
   * Stays -1 until the owner assigns it; changing it later does not rebind rows already shown.
   */
  var parentID: Int = -1

  override fun getItemViewType(position: Int): Int {
    // Only COUNTER maps to OPTIONS_WITH_COUNT (2000); every other chooser type gets
    // DEFAULT_OPTIONS (1000).
    return if (getItem(position).chooserOptionType == ChooserOptionType.COUNTER) {
      OPTIONS_WITH_COUNT
    } else {
      DEFAULT_OPTIONS
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // No else branch is needed because onCreateViewHolder creates only these two holder types.
    when (holder) {
      is MenuOptionsWithCountViewHolder -> holder.bind(parentID, getItem(position), position)
      is MenuOptionsViewHolder -> holder.bind(parentID, getItem(position), position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Any viewType other than 2000 gets the default layout.
    return if (viewType == OPTIONS_WITH_COUNT) {
      MenuOptionsWithCountViewHolder(
        ItemMerchantMenuOptionsWithCountBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false,
        ),
        menuOptionsListener,
      )
    } else {
      MenuOptionsViewHolder(
        ItemMerchantMenuOptionsBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false,
        ),
        menuOptionsListener,
      )
    }
  }

  companion object {
    object MenuOptionsCallback : DiffUtil.ItemCallback<OptionsItem>() {
      /**
       * Items are matched by id alone, and equals decides whether a matched row is rebound.
       */
      override fun areItemsTheSame(oldItem: OptionsItem, newItem: OptionsItem): Boolean =
          oldItem.id == newItem.id

      override fun areContentsTheSame(oldItem: OptionsItem, newItem: OptionsItem): Boolean =
          oldItem == newItem
    }
  }
}

const val DEFAULT_OPTIONS = 1000

const val OPTIONS_WITH_COUNT = 2000
