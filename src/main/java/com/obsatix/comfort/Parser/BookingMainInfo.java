/*
 * Holds the details of one booking as plain mutable values: country code and mobile, taxi type,
 * start and end points with address references, trade ids, addresses and coordinates, drivetnote,
 * pickup point, advance-booking fields, vehicle count, refID, distance and creation time. Every
 * value except the booking status is kept as a String, so callers convert numbers and coordinates
 * themselves. The constructor fills most fields, and the rest are filled afterwards through
 * setters.
 */
package com.obsatix.comfort.Parser;

public class BookingMainInfo {
	
	private String countryCode;
	private String mobile;
	private String taxiType;
	private String startAddressRef;
	private String startingTradeID;
	private String startingAddress;
	/**
	 * Coordinates are stored as text exactly as they are passed in, and nothing here checks that
	 * they parse as numbers.
	 */
	private String startingLat;
	private String startingLng;
	private String endingAddressRef;
	private String endingTradeId;
	private String endingAddress;
	private String endingLat;
	private String endingLng;
	private String drivetnote;
	private String advanceBooking;
	private String advanceBookingDate;
	private String numOfVehicles;
	private String refID;
	private String distance;
	private String repeating;
	private String createTime;
	private String pickupPoint;
	
	private int bookingStatus;
	private String phoneStatus;
	
	/**
	 * The argument order differs from the field order: pickupPoint comes after drivetnote and
	 * before advanceBooking, and refId is stored in refID. Every parameter is a String, so swapped
	 * arguments still compile and land in the wrong fields; callers must follow this parameter
	 * order.
	 */
	public BookingMainInfo(String countryCode, String mobile, String taxiType, String startAddressRef,
			String startingTradeID, String startingAddress, String startingLat, String startingLng,
			String endingAddressRef, String endingTradeId, String endingAddress, String endingLat, String endingLng,
			String drivetnote, String pickupPoint, String advanceBooking, String advanceBookingDate,
			String numOfVehicles, String refId, String distance, String createTime) {
		
		this.countryCode = countryCode;
		this.mobile = mobile;
		this.pickupPoint = pickupPoint;
		this.taxiType = taxiType;
		this.startingAddress = startingAddress;
		this.startingLat = startingLat;
		this.endingAddressRef = endingAddressRef;
		this.startingLng = startingLng;
		this.startingTradeID = startingTradeID;
		this.endingTradeId = endingTradeId;
		this.startAddressRef = startAddressRef;
		this.endingAddress = endingAddress;
		this.endingLat = endingLat;
		this.endingLng = endingLng;
		this.drivetnote = drivetnote;
		this.advanceBooking = advanceBooking;
		this.advanceBookingDate = advanceBookingDate;
		this.numOfVehicles = numOfVehicles;
		this.refID = refId;
		this.distance = distance;
		this.createTime = createTime;
	}
	
	/**
	 * Each getter returns the stored reference and each setter replaces it without checks, so null
	 * or empty values pass through unchanged.
	 */
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTaxiType() {
		return taxiType;
	}

	public void setTaxiType(String taxiType) {
		this.taxiType = taxiType;
	}

	public String getStartAddressRef() {
		return startAddressRef;
	}

	public void setStartAddressRef(String startAddressRef) {
		this.startAddressRef = startAddressRef;
	}

	public String getStartingTradeID() {
		return startingTradeID;
	}

	public void setStartingTradeID(String startingTradeID) {
		this.startingTradeID = startingTradeID;
	}

	public String getStartingAddress() {
		return startingAddress;
	}

	public void setStartingAddress(String startingAddress) {
		this.startingAddress = startingAddress;
	}

	public String getStartingLat() {
		return startingLat;
	}

	public void setStartingLat(String startingLat) {
		this.startingLat = startingLat;
	}

	public String getStartingLng() {
		return startingLng;
	}

	public void setStartingLng(String startingLng) {
		this.startingLng = startingLng;
	}

	public String getEndingAddressRef() {
		return endingAddressRef;
	}

	public void setEndingAddressRef(String endingAddressRef) {
		this.endingAddressRef = endingAddressRef;
	}

	public String getEndingTradeId() {
		return endingTradeId;
	}

	public void setEndingTradeId(String endingTradeId) {
		this.endingTradeId = endingTradeId;
	}

	public String getEndingAddress() {
		return endingAddress;
	}

	public void setEndingAddress(String endingAddress) {
		this.endingAddress = endingAddress;
	}

	public String getEndingLat() {
		return endingLat;
	}

	public void setEndingLat(String endingLat) {
		this.endingLat = endingLat;
	}

	public String getEndingLng() {
		return endingLng;
	}

	public void setEndingLng(String endingLng) {
		this.endingLng = endingLng;
	}

	public String getDrivetnote() {
		return drivetnote;
	}

	public void setDrivetnote(String drivetnote) {
		this.drivetnote = drivetnote;
	}

	public String getAdvanceBooking() {
		return advanceBooking;
	}

	public void setAdvanceBooking(String advanceBooking) {
		this.advanceBooking = advanceBooking;
	}

	public String getAdvanceBookingDate() {
		return advanceBookingDate;
	}

	public void setAdvanceBookingDate(String advanceBookingDate) {
		this.advanceBookingDate = advanceBookingDate;
	}

	public String getNumOfVehicles() {
		return numOfVehicles;
	}

	public void setNumOfVehicles(String numOfVehicles) {
		this.numOfVehicles = numOfVehicles;
	}

	public String getRefID() {
		return refID;
	}

	public void setRefID(String refID) {
		this.refID = refID;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * repeating has no constructor parameter, so getRepeating returns null until setRepeating
	 * runs.
	 */
	public String getRepeating() {
		return repeating;
	}

	public void setRepeating(String repeating) {
		this.repeating = repeating;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Defaults to 0 when it is never set, which looks the same to callers as a status that was
	 * explicitly set to 0.
	 */
	public int getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(int bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	/**
	 * phoneStatus stays null until setPhoneStatus is called, because the constructor never touches
	 * it.
	 */
	public String getPhoneStatus() {
		return phoneStatus;
	}

	public void setPhoneStatus(String phoneStatus) {
		this.phoneStatus = phoneStatus;
	}

	public String getPickupPoint() {
		return pickupPoint;
	}

	public void setPickupPoint(String pickupPoint) {
		this.pickupPoint = pickupPoint;
	}
	
}
