package com.ralrivio.deals_ui.ui.dealdetail

import android.content.Context
import android.net.Uri
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.core.base.DeepLink
import com.ralrivio.core.extensions.sendEmail
import java.util.Locale
import kotlin.math.roundToInt

/** The colour of the store's remarks under the price. */
val SubtitleColor = CdgZigColor.grey75

/** A price with two decimals, e.g. 12.5 -> "12.50" (no price: "0.00"). */
fun Double?.toPriceFormat(): String = String.format(Locale.US, "%.2f", this ?: 0.0)

/** How much cheaper the price is than the original one, in whole percent (0 when there is no original price). */
fun calculateDiscountPercent(price: Double, originalPrice: Double): Int =
    if (originalPrice <= 0.0 || price >= originalPrice) 0 else ((originalPrice - price) / originalPrice * 100).roundToInt()

/** The link shared for a deal: it opens the deal in the app (the app's deep link to the deals entry, with the deal's id). */
fun buildDealShareLink(dealId: String, title: String, context: Context): String =
    DeepLink.STANDARD_DEEPLINK_WITH_ACTION + "deals&dealId=" + Uri.encode(dealId) + "&name=" + Uri.encode(title)

/** Opens the mail apps with a mail to [mailTo] under [subject]. */
fun openEmailClient(context: Context, subject: String, mailTo: String?, body: String?, attachments: List<String>?) =
    context.sendEmail(subject, mailTo, body, attachments)
