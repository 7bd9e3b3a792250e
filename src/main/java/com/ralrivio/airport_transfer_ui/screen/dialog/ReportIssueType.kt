/*
 * Enumerates three issue-reporting options: EMAIL, WHATSAPP and CHAT_BOOT.
 */
package com.ralrivio.airport_transfer_ui.screen.dialog

enum class ReportIssueType {
    EMAIL, WHATSAPP, CHAT_BOOT
}
