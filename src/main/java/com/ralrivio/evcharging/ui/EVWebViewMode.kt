/*
 * Lists the pages EVWebView can show, each pairing an address with a bar title; three are fixed
 * singletons and CustomWebLink takes any address and title.
 */
package com.ralrivio.evcharging.ui

sealed class EVWebViewMode(open val url: String, open val title: String) {
    object TransactionalHistoryWebView : EVWebViewMode("https://customer.virta-ev.com/#history", "Transactional History")

    public object HelpWebView : EVWebViewMode("https://faq.example/appinfo/FAQ/", "Help")
    public object ReportErrorWebView : EVWebViewMode("https://forms.office.com/pages/responsepage.aspx?id=FORM_ID_PLACEHOLDER", "Report Error")

    data class CustomWebLink(override val url: String, override val title: String) : EVWebViewMode(url, title)
}
