/*
 * PayLah states, each paired with its capitalised status text.
 */
package com.ralrivio.payment.ui.manage

enum class PayLahECStatus(val status: String) {
    PENDING("Pending"), ENABLED("Enabled"), DISABLED("Disabled"), EXPIRED("Expired")
}
