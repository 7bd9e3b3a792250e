/*
 * Declares an empty class with no members or behaviour of its own.
 */
package com.ralrivio.marketplace.ui.home.showcase.detail

class ShowcaseDetailsAdapterKt {
}
