/*
 * Supplies the row that paging shows for load states, with a progress indicator on while loading
 * and off otherwise. One holder type is created whatever the state, and it is rebound whenever the
 * state changes.
 */
package com.ralrivio.marketplace.ui.home.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.LoadStateItemBinding

class LoadingStateAdapter: LoadStateAdapter<LoadingStateAdapter.LoadStateItemViewHolder>() {


	class LoadStateItemViewHolder(private val binding: LoadStateItemBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(loadState: LoadState) {
			// Error and NotLoading both hide the indicator, and only Loading shows it.
			binding.progressIndicator.visibility = when (loadState) {
				is LoadState.Loading -> View.VISIBLE
				else -> View.GONE
			}
		}

		companion object {
			fun create(parent: ViewGroup): LoadStateItemViewHolder {
				// Inflates by layout id and then binds, which gives the same binding as inflating
				// through the binding class.
				val view = LayoutInflater.from(parent.context).inflate(R.layout.load_state_item, parent, false)
				return LoadStateItemViewHolder(LoadStateItemBinding.bind(view))
			}
		}
	}

	override fun onBindViewHolder(holder: LoadStateItemViewHolder, loadState: LoadState) {
		holder.bind(loadState)
	}

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateItemViewHolder {
		return LoadStateItemViewHolder.create(parent)
    }
}
