/*
 * Displays a list of TimeIndicator slots, creating holders from the item binding and binding each
 * with the shared selection callback. Stable ids and the diff callback both key on the slot time,
 * so toggling checked redraws a row in place instead of replacing it.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemBookTableTimeIndicatorBinding
import org.threeten.bp.ZoneOffset

class TimeIndicatorAdapter(private val onTimeIndicatorSelectedListener: (TimeIndicator) -> Unit
) : ListAdapter<TimeIndicator, TimeIndicatorViewHolder>(IndicatorDiff) {

    init {
        setHasStableIds(true)
    }

    /**
     * Gives whole seconds since 1970 in UTC, so 1970-01-01T00:01 yields 60. Sub-second parts are
     * dropped, so two slots in the same second would share an id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).time.toEpochSecond(ZoneOffset.UTC)
    }

    override fun onBindViewHolder(holder: TimeIndicatorViewHolder, position: Int) {
        holder.bind(getItem(position), onTimeIndicatorSelectedListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeIndicatorViewHolder {
        return TimeIndicatorViewHolder(
            ItemBookTableTimeIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    companion object {
        const val TIME_PATTERN = "h:mm a"

        val IndicatorDiff = object : DiffUtil.ItemCallback<TimeIndicator>() {
            override fun areItemsTheSame(oldItem: TimeIndicator, newItem: TimeIndicator): Boolean {
                return oldItem == newItem
            }

            // Compares only checked and enabled, because a different time already counts as a
            // different item.
            override fun areContentsTheSame(oldItem: TimeIndicator, newItem: TimeIndicator): Boolean {
                return oldItem.areUiContentsTheSame(newItem)
            }

        }
    }
}
