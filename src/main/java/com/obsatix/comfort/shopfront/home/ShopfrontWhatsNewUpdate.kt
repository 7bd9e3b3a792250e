package com.obsatix.comfort.shopfront.home

/**
 * Applies a single "What's New" flow value; nothing happens when its item list is empty.
 */
internal fun ShopfrontFragment.applyWhatsNew(
    whatsNew: com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew,
) {
    // An empty item list maps to null, which skips both tracking and navigation.
    when (val eligible = whatsNew.takeIf { it.items.isNotEmpty() }) {
        null -> Unit
        else -> {
            peekOnboardingAnalytics()
                .trackWhatsNewViewed()
            navigator.showWhatsNew(eligible)
        }
    }
}
