/*
 * A mutable, serializable value object for one address; apart from storing fields, its only logic
 * is deriving a display name. The 6-, 7- and 10-argument constructors each call the next smaller
 * one and then set their extra fields. Nine text fields start as empty strings, while the
 * reverse-geocode details and the nested list of nearby places start as null. The server reference
 * and trade id have no setters, so they are fixed once the object is built.
 */
package com.obsatix.comfort.Parser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An address the user picks or the server returns: its text, position, the server's reference and
 * trade ids, the favourite icon, pickup point, and the details a reverse geocode adds (city, district,
 * semantic address, uid, points of interest nearby).
 */
public class AddressLocation implements Serializable {

    /**
     * These nine fields start as empty strings, so on a no-argument instance their getters return
     * non-null unless a constructor or setter passes null.
     */
    private String addressID = "";
    private String title = "";
    private String address = "";
    private String latitude = "";
    private String longitude = "";
    private String imageIcon = "";
    private String addressRef = "";
    private String tradeID = "";
    private String pickupPoint = "";
    /**
     * These five, along with pois, start as null and stay null until a setter fills them, so
     * readers must allow for null.
     */
    private String city;
    private String district;
    private String semanticAddr;
    private String uid;
    private String addressSource;
    private boolean POI;
    private boolean reversed;
    private ArrayList<AddressLocation> pois;
    /** Set for an address taken from a past trip (the history lists pass true, the others false). */
    private boolean fromHistory;

    public AddressLocation() {
    }

    /**
     * Leaves every other field at its default, so title is empty and getDisplayName returns the
     * address.
     */
    public AddressLocation(String address, String latitude, String longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * This form takes address before addressID, while the 7- and 10-argument forms take addressID
     * first. All these parameters are Strings, so mixing up their order compiles without error.
     */
    public AddressLocation(String address, String latitude, String longitude, String addressRef,
            String addressID, String pickupPoint) {
        this(address, latitude, longitude);
        this.addressRef = addressRef;
        this.addressID = addressID;
        this.pickupPoint = pickupPoint;
    }

    public AddressLocation(String addressID, String address, String latitude, String longitude,
            String addressRef, String tradeID, String pickupPoint) {
        this(address, latitude, longitude, addressRef, addressID, pickupPoint);
        this.tradeID = tradeID;
    }

    /**
     * Goes through the 7- and 6-argument constructors down to the 3-argument one, then sets title,
     * icon and the history flag.
     */
    public AddressLocation(String addressID, String title, String address, String latitude, String longitude,
            String imageIcon, String addressRef, String tradeID, boolean fromHistory, String pickupPoint) {
        this(addressID, address, latitude, longitude, addressRef, tradeID, pickupPoint);
        this.title = title;
        this.imageIcon = imageIcon;
        this.fromHistory = fromHistory;
    }

    public String getAddressID() { return addressID; }
    public String getAddressId() { return addressID; }
    public void setAddressID(String addressID) { this.addressID = addressID; }
    public String getTitle() { return title; }
    /** What a list shows for the address: its title, or the address when it has none. */
    public String getDisplayName() { return title == null || title.isEmpty() ? address : title; }
    /**
     * Setting null or "" makes getDisplayName fall back to the address. For example, an empty
     * title with address "1 Main St" shows "1 Main St".
     */
    public void setTitle(String title) { this.title = title; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getImageIcon() { return imageIcon; }
    public String getImageId() { return imageIcon; }
    public void setImageIcon(String imageIcon) { this.imageIcon = imageIcon; }
    /**
     * addressRef has no setter, so getKey returns the same value for the object's whole life. It
     * is empty if no constructor set it.
     */
    public String getAddressRef() { return addressRef; }
    /** The key a favourite is stored under: the server's address reference. */
    public String getKey() { return addressRef; }
    public String getTradeID() { return tradeID; }
    public String getPickupPoint() { return pickupPoint; }
    public void setPickupPoint(String pickupPoint) { this.pickupPoint = pickupPoint; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getSemanticAddr() { return semanticAddr; }
    public void setSemanticAddr(String semanticAddr) { this.semanticAddr = semanticAddr; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getAddressSource() { return addressSource; }
    public void setAddressSource(String addressSource) { this.addressSource = addressSource; }
    public boolean isPOI() { return POI; }
    public void setPOI(boolean POI) { this.POI = POI; }
    public boolean isReversed() { return reversed; }
    public void setReversed(boolean reversed) { this.reversed = reversed; }
    /**
     * Returns the stored list itself, so changes made through it show in this object. It is null
     * until setPois is called.
     */
    public ArrayList<AddressLocation> getPois() { return pois; }
    public void setPois(ArrayList<AddressLocation> pois) { this.pois = pois; }

    @Override
    public String toString() {
        // Returns the raw address, not getDisplayName, and returns null if the address was set to
        // null.
        return address;
    }
}
