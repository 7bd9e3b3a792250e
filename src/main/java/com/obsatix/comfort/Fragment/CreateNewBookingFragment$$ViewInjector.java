/*
 * Binds 41 views of a CreateNewBookingFragment in one pass. inject runs a fixed sequence of
 * find-then-cast pairs, each looking up a required view in source by its numeric id and storing
 * it, cast to the field's declared type, in the target field named in the quoted description.
 * reset later sets the same 41 fields to null, so a field added to one method needs its
 * counterpart in the other.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic on T so the same injector can bind a subclass of CreateNewBookingFragment, whose
 * inherited package-visible fields are assigned here.
 */
public class CreateNewBookingFragment$$ViewInjector<T extends CreateNewBookingFragment> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how source is searched, so this code serves whatever kind of source the
   * ButterKnife caller passes.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view on to its cast.
    View view;
    // findRequiredView throws when the id is missing and names the quoted field, so a layout
    // lacking any of these ids stops injection at that point, with earlier fields set and later
    // ones still null.
    view = finder.findRequiredView(source, 2131624199, "field 'lblPickupAddress'");
    // castView takes its target type from the field, so changing a field's declared type needs no
    // edit here, but a view of another type makes the cast fail with the same description.
    target.lblPickupAddress = finder.castView(view, 2131624199, "field 'lblPickupAddress'");
    view = finder.findRequiredView(source, 2131624204, "field 'lblDropOffAddress'");
    target.lblDropOffAddress = finder.castView(view, 2131624204, "field 'lblDropOffAddress'");
    view = finder.findRequiredView(source, 2131624386, "field 'imgSwap'");
    target.imgSwap = finder.castView(view, 2131624386, "field 'imgSwap'");
    view = finder.findRequiredView(source, 2131624391, "field 'fillPromoCodeLayout'");
    target.fillPromoCodeLayout = finder.castView(view, 2131624391, "field 'fillPromoCodeLayout'");
    view = finder.findRequiredView(source, 2131624394, "field 'promoCodeLayout'");
    target.promoCodeLayout = finder.castView(view, 2131624394, "field 'promoCodeLayout'");
    // Ids are not looked up in ascending order; each pair is independent, so the order only
    // decides which fields are already set if a later lookup fails.
    view = finder.findRequiredView(source, 2131624065, "field 'txtPickupPoint'");
    target.txtPickupPoint = finder.castView(view, 2131624065, "field 'txtPickupPoint'");
    view = finder.findRequiredView(source, 2131624393, "field 'txtPromoCode'");
    target.txtPromoCode = finder.castView(view, 2131624393, "field 'txtPromoCode'");
    view = finder.findRequiredView(source, 2131624398, "field 'lblPromoValue'");
    target.lblPromoValue = finder.castView(view, 2131624398, "field 'lblPromoValue'");
    view = finder.findRequiredView(source, 2131624133, "field 'advanceBookingLayout'");
    target.advanceBookingLayout = finder.castView(view, 2131624133, "field 'advanceBookingLayout'");
    view = finder.findRequiredView(source, 2131624399, "field 'advanceBookingValueLayout'");
    target.advanceBookingValueLayout = finder.castView(view, 2131624399, "field 'advanceBookingValueLayout'");
    view = finder.findRequiredView(source, 2131624406, "field 'txtNote'");
    target.txtNote = finder.castView(view, 2131624406, "field 'txtNote'");
    view = finder.findRequiredView(source, 2131624390, "field 'taxiListLayout'");
    target.taxiListLayout = finder.castView(view, 2131624390, "field 'taxiListLayout'");
    view = finder.findRequiredView(source, 2131624402, "field 'lblAJTime'");
    target.lblAJTime = finder.castView(view, 2131624402, "field 'lblAJTime'");
    view = finder.findRequiredView(source, 2131624400, "field 'cancelAJLayout'");
    target.cancelAJLayout = finder.castView(view, 2131624400, "field 'cancelAJLayout'");
    view = finder.findRequiredView(source, 2131624395, "field 'cancelPromoLayout'");
    target.cancelPromoLayout = finder.castView(view, 2131624395, "field 'cancelPromoLayout'");
    view = finder.findRequiredView(source, 2131624343, "field 'lblCardNo'");
    target.lblCardNo = finder.castView(view, 2131624343, "field 'lblCardNo'");
    view = finder.findRequiredView(source, 2131624377, "field 'loadingForCard'");
    target.loadingForCard = finder.castView(view, 2131624377, "field 'loadingForCard'");
    view = finder.findRequiredView(source, 2131624378, "field 'lblBookTaxi'");
    target.lblBookTaxi = finder.castView(view, 2131624378, "field 'lblBookTaxi'");
    view = finder.findRequiredView(source, 2131624374, "field 'masterPassLayout'");
    target.masterPassLayout = finder.castView(view, 2131624374, "field 'masterPassLayout'");
    // Field names such as RetryMPLayout and ConnectWithMPLayout are written as declared, capitals
    // included, and each must match an accessible, non-private field of the target exactly.
    view = finder.findRequiredView(source, 2131624365, "field 'RetryMPLayout'");
    target.RetryMPLayout = finder.castView(view, 2131624365, "field 'RetryMPLayout'");
    view = finder.findRequiredView(source, 2131624364, "field 'mpLayout'");
    target.mpLayout = finder.castView(view, 2131624364, "field 'mpLayout'");
    view = finder.findRequiredView(source, 2131624369, "field 'ConnectWithMPLayout'");
    target.ConnectWithMPLayout = finder.castView(view, 2131624369, "field 'ConnectWithMPLayout'");
    view = finder.findRequiredView(source, 2131624381, "field 'gpsLayout'");
    target.gpsLayout = finder.castView(view, 2131624381, "field 'gpsLayout'");
    view = finder.findRequiredView(source, 2131624383, "field 'loadingGPS'");
    target.loadingGPS = finder.castView(view, 2131624383, "field 'loadingGPS'");
    // Each field keeps the view found at inject time; a later change of layout does not update it
    // until inject runs again.
    view = finder.findRequiredView(source, 2131624351, "field 'mainBookingLayout'");
    target.mainBookingLayout = finder.castView(view, 2131624351, "field 'mainBookingLayout'");
    view = finder.findRequiredView(source, 2131624359, "field 'cashLayout'");
    target.cashLayout = finder.castView(view, 2131624359, "field 'cashLayout'");
    // Same id as the backLayout binding in CardListFragment's injector.
    view = finder.findRequiredView(source, 2131624045, "field 'backLayout'");
    target.backLayout = finder.castView(view, 2131624045, "field 'backLayout'");
    view = finder.findRequiredView(source, 2131624219, "field 'bgblurLayout'");
    target.bgblurLayout = finder.castView(view, 2131624219, "field 'bgblurLayout'");
    view = finder.findRequiredView(source, 2131624050, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, 2131624050, "field 'horizontalScrollView'");
    view = finder.findRequiredView(source, 2131624376, "field 'imgMp'");
    target.imgMp = finder.castView(view, 2131624376, "field 'imgMp'");
    view = finder.findRequiredView(source, 2131624245, "field 'imgAFav'");
    target.imgAFav = finder.castView(view, 2131624245, "field 'imgAFav'");
    view = finder.findRequiredView(source, 2131624248, "field 'imgBFav'");
    target.imgBFav = finder.castView(view, 2131624248, "field 'imgBFav'");
    view = finder.findRequiredView(source, 2131624380, "field 'scrollview'");
    target.scrollview = finder.castView(view, 2131624380, "field 'scrollview'");
    view = finder.findRequiredView(source, 2131624389, "field 'infoTaxiFareLayout'");
    target.infoTaxiFareLayout = finder.castView(view, 2131624389, "field 'infoTaxiFareLayout'");
    view = finder.findRequiredView(source, 2131624355, "field 'lblERP'");
    target.lblERP = finder.castView(view, 2131624355, "field 'lblERP'");
    view = finder.findRequiredView(source, 2131624352, "field 'fillUpTripReasonLayout'");
    target.fillUpTripReasonLayout = finder.castView(view, 2131624352, "field 'fillUpTripReasonLayout'");
    view = finder.findRequiredView(source, 2131624353, "field 'fareRateLayout'");
    target.fareRateLayout = finder.castView(view, 2131624353, "field 'fareRateLayout'");
    view = finder.findRequiredView(source, 2131624354, "field 'lblFareType'");
    target.lblFareType = finder.castView(view, 2131624354, "field 'lblFareType'");
    view = finder.findRequiredView(source, 2131624356, "field 'lblFarePrice'");
    target.lblFarePrice = finder.castView(view, 2131624356, "field 'lblFarePrice'");
    view = finder.findRequiredView(source, 2131624358, "field 'lblChangeFareType'");
    target.lblChangeFareType = finder.castView(view, 2131624358, "field 'lblChangeFareType'");
    view = finder.findRequiredView(source, 2131624357, "field 'imgRefreshFlatFare'");
    target.imgRefreshFlatFare = finder.castView(view, 2131624357, "field 'imgRefreshFlatFare'");
  }

  /**
   * Drops the target's references to the bound views so they can be released with the old
   * hierarchy; the views are not changed, and a later inject rebinds every field.
   */
  @Override public void reset(T target) {
    target.lblPickupAddress = null;
    target.lblDropOffAddress = null;
    target.imgSwap = null;
    target.fillPromoCodeLayout = null;
    target.promoCodeLayout = null;
    target.txtPickupPoint = null;
    target.txtPromoCode = null;
    target.lblPromoValue = null;
    target.advanceBookingLayout = null;
    target.advanceBookingValueLayout = null;
    target.txtNote = null;
    target.taxiListLayout = null;
    target.lblAJTime = null;
    target.cancelAJLayout = null;
    target.cancelPromoLayout = null;
    target.lblCardNo = null;
    target.loadingForCard = null;
    target.lblBookTaxi = null;
    target.masterPassLayout = null;
    target.RetryMPLayout = null;
    target.mpLayout = null;
    target.ConnectWithMPLayout = null;
    target.gpsLayout = null;
    target.loadingGPS = null;
    target.mainBookingLayout = null;
    target.cashLayout = null;
    target.backLayout = null;
    target.bgblurLayout = null;
    target.horizontalScrollView = null;
    target.imgMp = null;
    target.imgAFav = null;
    target.imgBFav = null;
    target.scrollview = null;
    target.infoTaxiFareLayout = null;
    target.lblERP = null;
    target.fillUpTripReasonLayout = null;
    target.fareRateLayout = null;
    target.lblFareType = null;
    target.lblFarePrice = null;
    target.lblChangeFareType = null;
    // After the last field is cleared, using any of these fields before another inject throws a
    // NullPointerException.
    target.imgRefreshFlatFare = null;
  }
}
