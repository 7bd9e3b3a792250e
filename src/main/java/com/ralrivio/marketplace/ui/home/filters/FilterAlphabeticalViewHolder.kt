/*
 * Displays one index character by setting it as the text of the row binding's root view.
 */
package com.ralrivio.marketplace.ui.home.filters

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.AlphabeticalItemBinding

class FilterAlphabeticalViewHolder(private val binding: AlphabeticalItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(letter: Char) {
            binding.root.text = letter.toString()
    }
}
