/*
 * Supplies one RecyclerView item per page of an open PdfRenderer, drawn at a fixed pixel width.
 * Each bind opens its page and shows the bitmap returned by renderAndClose.
 */
package com.ralrivio.marketplace.ui.util.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralrivio.marketplace.databinding.PdfPageItemBinding

class PdfAdapter(
    // Provides access to the PDF's pages.
    private val renderer: PdfRenderer, private val pageWidth: Int
) : RecyclerView.Adapter<PdfAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return renderer.pageCount
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // PdfRenderer allows only one open page at a time, so the page opened here must be closed
        // before the next bind opens another.
        val page = renderer.openPage(position)
        holder.bind(page.renderAndClose(pageWidth))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(PdfPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ViewHolder(private val view: PdfPageItemBinding) : RecyclerView.ViewHolder(view.root) {
        fun bind(bitmap: Bitmap) {
            view.imageView.setImageBitmap(bitmap)
        }
    }
}
