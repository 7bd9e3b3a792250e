package com.ralrivio.deals_data.model

/** Ad banners shown on top of the deals landing, in CMS order. */
data class AdsBanners(val banners: List<Banner> = emptyList()) {
    data class Banner(
        val id: String? = null,
        val imageUrl: String? = null,
        val title: String? = null,
        val deeplink: String? = null,
    )
}
