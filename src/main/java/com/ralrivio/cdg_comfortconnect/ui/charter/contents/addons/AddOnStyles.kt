package com.ralrivio.cdg_comfortconnect.ui.charter.contents.addons

import com.ralrivio.cdg_comfortconnect.ui.charter.components.IncreDecreTestTags

/** The test tags of one add-on row; [counterStyle] those of its counter. */
data class AddOnItemStyle(
    val imageTag: String = "imgAddOn",
    val nameTag: String = "lblAddOnName",
    val priceTag: String = "lblAddOnPrice",
    val counterStyle: IncreDecreTestTags = IncreDecreTestTags(),
)

/** The test tags of a section of add-ons (its title, its empty view, its rows). */
data class AddOnSectionStyle(
    val titleTag: String = "lblAddOnSection",
    val emptyState: NoAddOnTags = NoAddOnTags(),
    val itemStyle: AddOnItemStyle = AddOnItemStyle(),
)

/** The add-ons step's two sections. */
object AddOnStyles {
    val goodsSection = AddOnSectionStyle(titleTag = "lblGoods")
    val servicesSection = AddOnSectionStyle(titleTag = "lblServices")
}
