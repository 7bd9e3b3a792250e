package com.ralrivio.marketplace.ui.home.merchant.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader

import com.ralrivio.marketplace.databinding.ItemPagerImageBinding

import unnamed.ImageLoaders
import coil.request.ImageRequest
import com.ralrivio.marketplace.R

class PagerImageViewHolder(private val binding: ItemPagerImageBinding) : RecyclerView.ViewHolder(binding.root) {

	init {
		// Consume clicks on the item without any action
		binding.root.setOnClickListener {

		}
	}

	/**
	 * Loads the page's image from imageUrl, showing ic_default_logo while loading or on error.
	 */
	fun bind(imageUrl: String) {
		val imageLoader: ImageLoader = ImageLoaders.imageLoader(binding.ivPager.context)
		val request = ImageRequest.Builder(binding.ivPager.context)
				.data(imageUrl)
				.target(binding.ivPager)
				.crossfade(true) // Add crossfade effect
				.placeholder(R.drawable.ic_default_logo) // Placeholder image
				.error(R.drawable.ic_default_logo) // Error image
				.build()
		imageLoader.b(request)
	}

	companion object {
		fun create(parent: ViewGroup): PagerImageViewHolder {
			// attachToRoot is false because RecyclerView attaches the item view itself.
			val binding = ItemPagerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return PagerImageViewHolder(binding)
		}
	}
}
