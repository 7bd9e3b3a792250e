package com.obsatix.comfort.tierbenefits

/** One loyalty tier's tab: its name (tab title), its benefits HTML and its card image URL. */
data class TierBenefit(val title: String?, val description: String?, val imageUrl: String?)
