/*
 * Feeds a RecyclerView-based image pager from a list of strings: setData replaces the whole list,
 * and each position hands its string to a PagerImageViewHolder to bind.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ImagePagerAdapter : RecyclerView.Adapter<PagerImageViewHolder>() {
    private val items = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerImageViewHolder {
        return PagerImageViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: PagerImageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<String>) {
        items.clear()
        items.addAll(list)
        // Full refresh is used because the list is replaced wholesale, with no tracking of which
        // positions changed.
        notifyDataSetChanged()
    }
}
