@file:JvmName("NgpCPCarrierKt")

package com.ralrivio.ngp.car_ride_data.domain

// ================================================================================
// Extension Functions for Product-Based Logic
// ================================================================================

/**
 * Determines whether the CDG Protect description section should be displayed.
 *
 * @return true if CDG Protect is enabled, insurance is enabled and the user is eligible;
 *         false otherwise
 *
 * **Business Rule:**
 * Display description when ALL conditions are met:
 * - [NgpCPCarrier.cdgProtectEnable] == true
 * - [NgpCPCarrier.insuranceEnabled] == true
 * - [NgpCPCarrier.userEligibility] == true
 */
fun NgpCPCarrier.shouldDislayCPDescription() = cdgProtectEnable == true && insuranceEnabled == true && userEligibility == true

/**
 * Determines whether to display the Child on Board (COB) toggle.
 *
 * @param forceHide Forces the COB toggle to be hidden
 * @return true if the child on board toggle should be shown; false otherwise
 *
 * Business Rules:
 * - Display when: Product is FLAT-001 AND vehicleTypeId == 0 AND NOT hidden
 */
fun NgpCPCarrier.shouldDisplayChildOnBoard(forceHide: Boolean) = productId == "FLAT-001" && vehicleTypeId == 0 && !forceHide

/**
 * Determines whether to display the CDG Protect opt-in section.
 *
 * @return true if user can opt into CDG Protect; false otherwise
 *
 * Business Rules:
 * - Hide when: cdgProtectEnable == true
 * - Hide when: Product is OWT-001
 * - Show when: User is eligible (userEligibility == true)
 */
fun NgpCPCarrier.shouldDisplayOptInView() = if (cdgProtectEnable == true) {
    // An enabled CDG Protect hides the opt-in whatever the eligibility or product.
    false
} else {
    // Null eligibility counts as not eligible. A null productId is not OWT-001, so it can still
    // show. For example, an eligible user with STD001 sees the opt-in, but not with OWT-001.
    userEligibility == true && productId != "OWT-001"
}
