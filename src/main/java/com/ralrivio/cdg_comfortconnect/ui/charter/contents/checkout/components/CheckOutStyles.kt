package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.ui.common.TwinTextStyle

/** Test tags of a checkout line: its image, quantity, name and price. */
data class CheckOutItemStyle(
    val imageTag: String = "imgItem",
    val quantityTag: String = "lblItemQuantity",
    val nameTag: String = "lblItemName",
    val priceTag: String = "lblItemPrice",
)

/** Test tags of the checkout's bus and add-on lists, and of their lines. */
data class CheckOutAddOnFieldStyle(
    val busesTitleTag: String = "lblBuses",
    val addOnsTitleTag: String = "lblAddOns",
    val busItemStyle: CheckOutItemStyle = CheckOutItemStyle("imgBus", "lblBusQuantity", "lblBusName", "lblBusPrice"),
    val addOnItemStyle: CheckOutItemStyle = CheckOutItemStyle("imgAddOn", "lblAddOnQuantity", "lblAddOnName", "lblAddOnPrice"),
)

object CheckoutDefaults {
    val itemSpec = CheckOutAddOnFieldStyle()
}

/** Test tags of a twin text's two texts. */
data class TwinTextTestTags(val left: String = "", val right: String = "") {
    val style: TwinTextStyle get() = TwinTextStyle(Modifier.testIdTag(left), Modifier.testIdTag(right))
}

/** An amount with two decimals, as prices are shown. */
fun formatAmount(amount: Double): String = "%.2f".format(amount)

fun Double.toPriceString(): String = formatAmount(this)
