/*
 * Shows voucher information fields in a RecyclerView, each row pairing a localized title with a
 * value shown as given. Rows are inflated with the plain context, but titles are resolved through
 * localizedContext, which the adapter hands to every view holder it creates. The list is diffed by
 * equals(), so an item whose equals() result changes counts as a different item rather than an
 * updated one.
 */
package com.adyen.checkout.voucher.internal.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.voucher.databinding.FullVoucherInformationFieldBinding
import com.adyen.checkout.voucher.internal.ui.model.VoucherInformationField

internal class VoucherInformationFieldsAdapter(
    private val context: Context,
    private val localizedContext: Context,
) : ListAdapter<VoucherInformationField, VoucherInformationFieldsAdapter.InformationFieldViewHolder>(
    InformationFieldsDiffCallback
) {

    override fun onBindViewHolder(holder: InformationFieldViewHolder, position: Int) {
        // currentList is the list last passed to submitList, and position indexes into it
        // directly.
        val item = currentList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InformationFieldViewHolder {
        // Inflates from the constructor's context rather than the parent's, so the row takes its
        // theme from that context.
        val inflater = LayoutInflater.from(context)
        val binding = FullVoucherInformationFieldBinding.inflate(inflater, parent, false)
        return InformationFieldViewHolder(binding, localizedContext)
    }

    class InformationFieldViewHolder(
        private val binding: FullVoucherInformationFieldBinding,
        private val localizedContext: Context,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VoucherInformationField) {
            // titleRes is resolved through localizedContext so the title follows that context's
            // locale.
            binding.title.text = localizedContext.getString(item.titleRes)
            binding.value.text = item.value
        }
    }

    object InformationFieldsDiffCallback : DiffUtil.ItemCallback<VoucherInformationField>() {

        override fun areItemsTheSame(
            oldItem: VoucherInformationField,
            newItem: VoucherInformationField,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: VoucherInformationField,
            newItem: VoucherInformationField,
        ): Boolean {
            // Contents are compared the same way as identity, so a pair that counts as the same
            // item never needs a content rebind.
            return areItemsTheSame(oldItem, newItem)
        }
    }
}
