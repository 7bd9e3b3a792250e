/*
 * Holds a FilterItemBinding so the checkbox adapter can reach each row's checkbox directly while
 * binding.
 */
package com.ralrivio.marketplace.ui.home.filters

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.FilterItemBinding

class FilterCheckboxViewHolder(val binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root)
