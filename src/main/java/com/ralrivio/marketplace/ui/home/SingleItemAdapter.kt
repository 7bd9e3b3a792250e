/*
 * Adapter base that always reports one item and binds nothing; subclasses create the holder.
 */
package com.ralrivio.marketplace.ui.home

import androidx.recyclerview.widget.RecyclerView

abstract class SingleItemAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    override fun getItemCount(): Int = 1
    override fun onBindViewHolder(holder: VH, position: Int) = Unit
}
