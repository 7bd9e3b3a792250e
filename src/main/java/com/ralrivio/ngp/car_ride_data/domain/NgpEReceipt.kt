/*
 * Holds one ride's e-receipt as strings (fare parts, tax, payment and company details, surcharges,
 * footer) and sends it through an Android Parcel. writeToParcel and createFromParcel must stay in
 * step: both handle the fields in the same fixed order, with the surcharge list stored as a count
 * followed by each entry, so any field added or moved must change both methods the same way.
 */
package com.ralrivio.ngp.car_ride_data.domain

import android.os.Parcel
import android.os.Parcelable

data class NgpEReceipt(
  val jobNo: String,
  val startDate: String,
  val endDate: String,
  val distanceRun: String,
  val flatFare: String?,
  val flatFareProduct: String?,
  val meterFare: String?,
  val totalFare: String,
  val discount: String?,
  val voucher: String?,
  val promoAmount: String?,
  val balanceDue: String,
  val adminCharge: String,
  val gst: String,
  val amountPaid: String,
  val paymentType: String,
  val cardNumber: String?,
  val companyName: String?,
  val gstRegistration: String?,
  val gstCompanyName: String?,
  val surcharge: List<NgpSurcharge>,
  val footerText: String?
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Parcels carry no field names, only position, so each write here must line up with the read at
   * the same place in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(jobNo)
    dest.writeString(startDate)
    dest.writeString(endDate)
    dest.writeString(distanceRun)
    dest.writeString(flatFare)
    dest.writeString(flatFareProduct)
    dest.writeString(meterFare)
    dest.writeString(totalFare)
    dest.writeString(discount)
    dest.writeString(voucher)
    dest.writeString(promoAmount)
    dest.writeString(balanceDue)
    dest.writeString(adminCharge)
    dest.writeString(gst)
    dest.writeString(amountPaid)
    dest.writeString(paymentType)
    dest.writeString(cardNumber)
    dest.writeString(companyName)
    dest.writeString(gstRegistration)
    dest.writeString(gstCompanyName)
    // The count goes first so the reader knows how many surcharge entries come next; an empty list
    // writes just 0.
    dest.writeInt(surcharge.size)
    // Each surcharge writes its own fields inline, in the format that NgpSurcharge.CREATOR reads
    // back below.
    surcharge.forEach { it.writeToParcel(dest, flags) }
    dest.writeString(footerText)
  }

  companion object CREATOR : Parcelable.Creator<NgpEReceipt> {
    override fun createFromParcel(parcel: Parcel): NgpEReceipt {
      // Fields with !! must not be null; a null found here throws NullPointerException while the
      // receipt is being rebuilt.
      val jobNo = parcel.readString()!!
      val startDate = parcel.readString()!!
      val endDate = parcel.readString()!!
      val distanceRun = parcel.readString()!!
      // Nullable fields are read without !!, so a null written by writeString comes back as null.
      val flatFare = parcel.readString()
      val flatFareProduct = parcel.readString()
      val meterFare = parcel.readString()
      val totalFare = parcel.readString()!!
      val discount = parcel.readString()
      val voucher = parcel.readString()
      val promoAmount = parcel.readString()
      val balanceDue = parcel.readString()!!
      val adminCharge = parcel.readString()!!
      val gst = parcel.readString()!!
      val amountPaid = parcel.readString()!!
      val paymentType = parcel.readString()!!
      val cardNumber = parcel.readString()
      val companyName = parcel.readString()
      val gstRegistration = parcel.readString()
      val gstCompanyName = parcel.readString()
      // With a count of 2, the loop calls createFromParcel twice, and each call reads one
      // surcharge's fields in turn.
      val surchargeSize = parcel.readInt()
      val surcharge = ArrayList<NgpSurcharge>(surchargeSize)
      for (i in 0 until surchargeSize) {
        surcharge.add(NgpSurcharge.CREATOR.createFromParcel(parcel))
      }
      // footerText comes after the surcharges, so it is read only once every surcharge entry has
      // been read.
      val footerText = parcel.readString()
      return NgpEReceipt(
        jobNo = jobNo,
        startDate = startDate,
        endDate = endDate,
        distanceRun = distanceRun,
        flatFare = flatFare,
        flatFareProduct = flatFareProduct,
        meterFare = meterFare,
        totalFare = totalFare,
        discount = discount,
        voucher = voucher,
        promoAmount = promoAmount,
        balanceDue = balanceDue,
        adminCharge = adminCharge,
        gst = gst,
        amountPaid = amountPaid,
        paymentType = paymentType,
        cardNumber = cardNumber,
        companyName = companyName,
        gstRegistration = gstRegistration,
        gstCompanyName = gstCompanyName,
        surcharge = surcharge,
        footerText = footerText
      )
    }

    /**
     * Returns an array of nulls of the given size.
     */
    override fun newArray(size: Int): Array<NgpEReceipt?> = arrayOfNulls(size)
  }
}
