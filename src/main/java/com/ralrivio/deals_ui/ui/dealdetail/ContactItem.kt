/*
 * Contact kinds, each carrying a lowercase string key such as "phone".
 */
package com.ralrivio.deals_ui.ui.dealdetail

enum class ContactItem(val value: String) {
    PHONE("phone"),
    EMAIL("email"),
    LOCATION("location")
}
