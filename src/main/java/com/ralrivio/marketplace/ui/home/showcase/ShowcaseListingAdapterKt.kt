/*
 * Declares ShowcaseListingAdapterKt, a class with no members or behavior.
 */
package com.ralrivio.marketplace.ui.home.showcase

class ShowcaseListingAdapterKt {
}
