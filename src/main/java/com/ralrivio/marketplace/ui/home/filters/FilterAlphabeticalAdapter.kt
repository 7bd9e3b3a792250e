/*
 * Supplies a RecyclerView with a fixed index of 27 letter cells, A through Z followed by '#'. Each
 * cell is inflated from AlphabeticalItemBinding and filled by FilterAlphabeticalViewHolder.bind
 * according to its position.
 */
package com.ralrivio.marketplace.ui.home.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.AlphabeticalItemBinding

class FilterAlphabeticalAdapter() : RecyclerView.Adapter<FilterAlphabeticalViewHolder>() {

    /**
     * Built once per adapter, so '#' always sits at index 26, the last position.
     */
    val alphabets = ('A'..'Z').toMutableList()
        .apply {
            add('#')
        }
        .toList()

    override fun getItemCount(): Int {
        return alphabets.size
    }

    override fun onBindViewHolder(holder: FilterAlphabeticalViewHolder, position: Int) {
        holder.bind(alphabets[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterAlphabeticalViewHolder {
        return FilterAlphabeticalViewHolder(
            AlphabeticalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
