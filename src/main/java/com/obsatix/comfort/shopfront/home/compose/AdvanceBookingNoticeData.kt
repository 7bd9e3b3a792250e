/*
 * Abstract base with no members that types the data parameter of AdvanceBookingNoticeChildItem.
 */
package com.obsatix.comfort.shopfront.home.compose

abstract class AdvanceBookingNoticeData
