/*
 * Models each saved payment method as one subtype of a closed hierarchy, so a `when` over
 * PaymentInfo can cover every case without an else branch. Data-class variants hold nullable
 * fields and get Moshi-generated JSON adapters; the three object variants hold no data and are not
 * annotated.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import com.squareup.moshi.JsonClass

sealed class PaymentInfo {
  /**
   * Every field is nullable, so callers must handle values that are absent.
   */
  @JsonClass(generateAdapter = true)
  data class CreditCard(
    val cardRegRef: String?,
    val maskedCardNo: String?,
    val expMonth: String?,
    val expYear: String?,
    val cardHolderName: String?,
    val cardType: String?,
    val bankName: String?,
    val editMode: Boolean?,
    val dateAdded: String?,
  ) : PaymentInfo()

  @JsonClass(generateAdapter = true)
  data class ZigBiz(
    val source: String?,
    val userId: String?,
    val companyId: String?,
    val companyName: String?,
    val name: String?,
    val parentGroupName: String?,
    val groupId: String?,
    val paymentType: String?,
    val isDefaultGroup: Boolean?,
  ) : PaymentInfo()

  /**
   * As a data object, it has a readable toString, and equality holds for its single instance.
   */
  data object GooglePay : PaymentInfo()

  @JsonClass(generateAdapter = true)
  data class PayLah(
    val phoneNumber: String?,
    val unitId: String?,
    val dateAdded: String?,
  ) : PaymentInfo()

  /**
   * Its masked number is `maskCardNo`, not CreditCard's `maskedCardNo`, so the two variants use
   * different JSON keys.
   */
  @JsonClass(generateAdapter = true)
  data class CabCharge(
    val cardRegRef: String?,
    val isAddNew: Boolean?,
    val maskCardNo: String?,
    val paymentMode: String?,
    val expMonth: String?,
    val expYear: String?,
    val cardHolderName: String?,
    val cardType: String?,
    val cardTypeId: String?,
    val editMode: Boolean?,
    val dateAdded: String?,
  ) : PaymentInfo()

  data object Cash : PaymentInfo()

  /**
   * Its expiry uses `expiredMonth`/`expiredYear` rather than `expMonth`/`expYear`.
   */
  @JsonClass(generateAdapter = true)
  data class Nets(
    val muid: String?,
    val expiredMonth: String?,
    val expiredYear: String?,
    val maskedCard: String?,
    val bankName: String?,
    val netsData: String?,
    val dateAdded: String?,
  ) : PaymentInfo()

  data object PayOnboard : PaymentInfo()
}
