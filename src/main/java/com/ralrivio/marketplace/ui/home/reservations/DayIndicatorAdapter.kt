/*
 * Shows DateIndicator items as day cards and forwards taps to onDayIndicatorSelectedListener.
 * Stable ids come from each date. DiffUtil matches items by date and rebinds a row when its
 * checked or enabled state differs.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemBookTableDayIndicatorBinding
import org.threeten.bp.ZoneId

class DayIndicatorAdapter(
    private val onDayIndicatorSelectedListener: (DateIndicator) -> Unit,
) : ListAdapter<DateIndicator, DayIndicatorViewHolder>(IndicatorDiff) {
    init {
        setHasStableIds(true)
    }

    /**
     * The id is the epoch second at the start of the date in the device's zone, so distinct dates
     * give distinct ids. A change of the system zone shifts every id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
    }

    override fun onBindViewHolder(holder: DayIndicatorViewHolder, position: Int) {
        holder.bind(getItem(position), onDayIndicatorSelectedListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayIndicatorViewHolder {
        return DayIndicatorViewHolder(
            ItemBookTableDayIndicatorBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    companion object {
        val IndicatorDiff = object : DiffUtil.ItemCallback<DateIndicator>() {
            override fun areItemsTheSame(oldItem: DateIndicator, newItem: DateIndicator): Boolean {
                // == uses DateIndicator.equals, which compares only the date, so a re-checked day
                // stays the same item.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: DateIndicator, newItem: DateIndicator): Boolean {
                // Returns false when checked or enabled differs, which makes ListAdapter rebind
                // that card.
                return oldItem.areUiContentsTheSame(newItem)
            }
        }
    }
}
