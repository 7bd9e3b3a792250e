/*
 * Backs the showcase listing screen. Its showcase behavior comes from the injected
 * ExploreFeatureShowcaseDelegate through Kotlin interface delegation, and its theme colors come
 * from CMS preferences.
 */
package com.ralrivio.marketplace.ui.home.showcase

import androidx.lifecycle.ViewModel
import com.ralrivio.marketplace.ui.home.delegation.ExploreFeatureShowcaseDelegate
import com.ralrivio.cms.configuration.data.cache.CMSPrefs as CmsPrefs

class ShowcaseListingViewModel(
    private val featureShowcaseDelegate: ExploreFeatureShowcaseDelegate,
    private val cmsPrefs: CmsPrefs
) : ViewModel(), ExploreFeatureShowcaseDelegate by featureShowcaseDelegate {
    /**
     * Returns the stored color code string unchanged, with no parsing here.
     */
    fun getPrimaryColorCode(): String = cmsPrefs.primaryColorCode()
    fun getSecondaryColorCode(): String = cmsPrefs.secondaryColorCode()
}
