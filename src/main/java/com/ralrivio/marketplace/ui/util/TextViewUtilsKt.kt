/*
 * Shows text in a TextView either in full or cut to its first 180 characters. A clickable "see
 * more" or "see less" label reports taps through TextExpandListener. setTruncatedText picks the
 * full text or the prefix, then appends a separator and, if asked, the label when the text exceeds
 * 180 characters. It then sets the font. Its Boolean result comes from a separate estimate of how
 * many characters fit in maxLines, made with measureCharCountInOneLine.
 */
@file:JvmName("TextViewUtilsKt")

package com.ralrivio.marketplace.ui.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.toSpanned
import kotlin.math.min
import com.ralrivio.marketplace.R.font as AppFonts
import timber.log.Timber
import com.ralrivio.marketplace.R.string as StringRes

/**
 * Appends see_less when expanded, otherwise see_more. A tap sends the listener the opposite of
 * expanded and passes initialCount unchanged. The same builder is returned for chaining.
 */
private fun SpannableStringBuilder.addSeeMoreLess(
    context: Context,
    expanded: Boolean,
    initialCount: Int = 0,
    listener: TextExpandListener
): SpannableStringBuilder {

    val stringRes = if (expanded) StringRes.see_less else StringRes.see_more
    val string = SpannableStringBuilder(context.getString(stringRes))

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (expanded) {
                Timber.d("SeeMore :: onClick foldText has been called from spanned")
                listener.onTextExpandChange(false, initialCount)
            } else {
                Timber.d("SeeMore :: onClick expandText has been called from spanned")
                listener.onTextExpandChange(true, initialCount)
            }
        }

        // Replaces the default link look with bold blue text, a transparent background and no
        // underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#008BF8")
            ds.bgColor = Color.parseColor("#00000000")
            ds.linkColor = Color.parseColor("#008BF8")
            ds.isUnderlineText = false
            ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    // The span covers the whole label, and EXCLUSIVE_EXCLUSIVE keeps text appended later from
    // picking it up.
    string.setSpan(clickableSpan, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    append(string)
    return this
}

/**
 *
 * Rough character measuring that will determine how many characters can occupy one line
 * based on the text size and screen width that the view is represented.
 *
 * Note: This can still be inaccurate depending on the character index.
 *
 */
fun TextView.measureCharCountInOneLine(): Int {
    // Uses the display width, not the view's width. For example, 1080 px divided by an 18 px "a"
    // gives 60 characters.
    return (resources.displayMetrics.widthPixels / paint.measureText("a", 0, 1))
        .toInt()
}

/**
 *
 * Straightforward way of determining if it is or not a necessary to display the "see more" / "see less" button.
 *
 * @return Should display buttton or not
 */
fun TextView.setTruncatedText(
    context: Context, textContent: Spanned?, maxLines: Int,
    expanded: Boolean, listener: TextExpandListener, initialCount: Int = 0, showButton: Boolean = true,
    @FontRes fontRes: Int = AppFonts.font_body
): Boolean {
    Timber.d("setTruncatedText :: step $initialCount for correction")
    // Null content clears the view and reports no button.
    if (textContent == null) {
        this.text = ""
        return false
    }

    // Each initialCount step takes away 4 characters with the button, or 2 without. For example,
    // 60 per line times 3 lines is 180, which gives 176 at step 0 with the button.
    val actualFetchableCharacterCount = (measureCharCountInOneLine() * maxLines)
    val approximateCharacterCount = (actualFetchableCharacterCount - if (showButton) {
        ((initialCount + 1) * 4)
    } else {
        ((initialCount + 1) * 2)
    })

    // first subsequence is at most 180 characters
    val firstString = textContent.subSequence(0, min(textContent.length, 180))
    val builder = SpannableStringBuilder()

    val value = if (expanded) textContent else firstString
    builder.append(value)

    // Text of 180 characters or fewer is shown whole, with no separator or label, whatever
    // expanded says.
    if (textContent.length > 180) {
        if (!expanded) {
            builder.append(" ... ".toSpanned())
        } else {
            builder.append("\t\t".toSpanned())
        }
        if (showButton)
            builder.addSeeMoreLess(context, expanded, initialCount, listener)
    }
    // Without LinkMovementMethod the ClickableSpan would not receive taps.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.text = builder

    Timber.d("setTruncatedText :: current line count after setting text is $lineCount")
    Timber.d("!expanded : ${!expanded} && lineCount : $lineCount && maxLines : $maxLines")

    this.typeface = ResourcesCompat.getFont(this.context, fontRes)

    // The estimate is compared with the full length and not with the 180 cutoff. So 170 characters
    // against 176 returns false.
    return textContent.length > approximateCharacterCount
}
