/*
 * Copies views out of an inflated booking-detail layout into the matching fields of a
 * BookingDetail1Fragment, and later clears them. inject walks a fixed list of resource ids. For
 * each id it takes the view the finder produces for the source and, except for the plain View
 * field, passes it through castView with the field's declared type before assigning it to the
 * target. reset nulls the same set of fields, so the two methods must be edited together whenever
 * a field is added, renamed or removed. The fields are package-private in the fragment, which is
 * what lets this class, in the same package, assign them directly.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;

/**
 * Generic over any T bounded by BookingDetail1Fragment, which is what gives inject and reset typed
 * access to that fragment's fields through the ButterKnife.Injector contract.
 */
public class BookingDetail1Fragment$$ViewInjector<T extends BookingDetail1Fragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
      // One local is reused for every lookup; each pair of lines overwrites it before casting, so
      // no value carries from one field to the next.
      View view;
      // Layout ids and field names do not always match: the view with id lblTaxiType goes into
      // field lblCarType, and the quoted text names the field being filled, not the id.
      view = (View) finder.a(source, R.id.lblTaxiType, "field 'lblCarType'");
      // castView casts to TextView, so a layout that puts a different widget under this id fails
      // during injection rather than later, when the fragment first touches the field.
      target.lblCarType = (TextView) finder.castView(view, R.id.lblTaxiType, "field 'lblCarType'");
      // The notification title and message ids feed lblStatus and lblCurrentTime, which
      // bindBooking fills with the booking kind and its time.
      view = (View) finder.a(source, R.id.lblNotificationTitle, "field 'lblStatus'");
      target.lblStatus = (TextView) finder.castView(view, R.id.lblNotificationTitle, "field 'lblStatus'");
      view = (View) finder.a(source, R.id.lblNotificationMessage, "field 'lblCurrentTime'");
      target.lblCurrentTime = (TextView) finder.castView(view, R.id.lblNotificationMessage, "field 'lblCurrentTime'");
      // lblPickUpTime comes from id lblStartingTime; bindBooking writes either the ETA range or a
      // dash into it.
      view = (View) finder.a(source, R.id.lblStartingTime, "field 'lblPickUpTime'");
      target.lblPickUpTime = (TextView) finder.castView(view, R.id.lblStartingTime, "field 'lblPickUpTime'");
      view = (View) finder.a(source, R.id.lblDriverName, "field 'lblDriverName'");
      target.lblDriverName = (TextView) finder.castView(view, R.id.lblDriverName, "field 'lblDriverName'");
      view = (View) finder.a(source, R.id.lblTaxiNo, "field 'lblTaxiNo'");
      target.lblTaxiNo = (TextView) finder.castView(view, R.id.lblTaxiNo, "field 'lblTaxiNo'");
      // Field lblTaxiType is filled from id lblTaxiColor, while id lblTaxiType went to lblCarType
      // above; renaming either side needs the layout and these lines kept in step.
      view = (View) finder.a(source, R.id.lblTaxiColor, "field 'lblTaxiType'");
      target.lblTaxiType = (TextView) finder.castView(view, R.id.lblTaxiColor, "field 'lblTaxiType'");
      view = (View) finder.a(source, R.id.lblShareTrip, "field 'lblShareTrip'");
      target.lblShareTrip = (TextView) finder.castView(view, R.id.lblShareTrip, "field 'lblShareTrip'");
      view = (View) finder.a(source, R.id.lblDropOffAddress, "field 'lblDropOffAddress'");
      target.lblDropOffAddress = (TextView) finder.castView(view, R.id.lblDropOffAddress, "field 'lblDropOffAddress'");
      view = (View) finder.a(source, R.id.lblPickupAddress, "field 'lblPickupAddress'");
      target.lblPickupAddress = (TextView) finder.castView(view, R.id.lblPickupAddress, "field 'lblPickupAddress'");
      view = (View) finder.a(source, R.id.lblNote, "field 'lblNote'");
      target.lblNote = (TextView) finder.castView(view, R.id.lblNote, "field 'lblNote'");
      // imgBanner must be an ImageView because the fragment hands it to the image loader for the
      // rotating advertisements.
      view = (View) finder.a(source, R.id.imgBanner, "field 'imgBanner'");
      target.imgBanner = (ImageView) finder.castView(view, R.id.imgBanner, "field 'imgBanner'");
      view = (View) finder.a(source, R.id.lblTripCode, "field 'lblTripCode'");
      target.lblTripCode = (TextView) finder.castView(view, R.id.lblTripCode, "field 'lblTripCode'");
      view = (View) finder.a(source, R.id.lblTripDescription, "field 'lblTripDescription'");
      target.lblTripDescription = (TextView) finder.castView(view, R.id.lblTripDescription, "field 'lblTripDescription'");
      // imgAFav and imgBFav are the favourite toggles for the pickup and destination; the fragment
      // changes their backgrounds, so they must be ImageViews.
      view = (View) finder.a(source, R.id.imgAFav, "field 'imgAFav'");
      target.imgAFav = (ImageView) finder.castView(view, R.id.imgAFav, "field 'imgAFav'");
      view = (View) finder.a(source, R.id.imgBFav, "field 'imgBFav'");
      target.imgBFav = (ImageView) finder.castView(view, R.id.imgBFav, "field 'imgBFav'");
      view = (View) finder.a(source, R.id.lblPayWith, "field 'lblPayWith'");
      target.lblPayWith = (TextView) finder.castView(view, R.id.lblPayWith, "field 'lblPayWith'");
      view = (View) finder.a(source, R.id.imgMasterCard, "field 'imgMasterCard'");
      target.imgMasterCard = (ImageView) finder.castView(view, R.id.imgMasterCard, "field 'imgMasterCard'");
      // fareDetailLayout is cast to LinearLayout while most other containers here are
      // RelativeLayouts; the cast type must be the layout's widget class or one of its parents.
      view = (View) finder.a(source, R.id.fareDetailLayout, "field 'fareDetailLayout'");
      target.fareDetailLayout = (LinearLayout) finder.castView(view, R.id.fareDetailLayout, "field 'fareDetailLayout'");
      // scrollView is kept so the fragment can scroll to the bottom after expanding the fare
      // detail.
      view = (View) finder.a(source, R.id.scrollView, "field 'scrollView'");
      target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
      view = (View) finder.a(source, R.id.lblPickupPoint, "field 'lblPickupPoint'");
      target.lblPickupPoint = (TextView) finder.castView(view, R.id.lblPickupPoint, "field 'lblPickupPoint'");
      view = (View) finder.a(source, R.id.rewardPointLayout, "field 'rewardPointLayout'");
      target.rewardPointLayout = (RelativeLayout) finder.castView(view, R.id.rewardPointLayout, "field 'rewardPointLayout'");
      view = (View) finder.a(source, R.id.showFareDetailLayout, "field 'showFareDetailLayout'");
      target.showFareDetailLayout = (RelativeLayout) finder.castView(view, R.id.showFareDetailLayout, "field 'showFareDetailLayout'");
      view = (View) finder.a(source, R.id.lblbookingFee, "field 'lblbookingFee'");
      target.lblbookingFee = (TextView) finder.castView(view, R.id.lblbookingFee, "field 'lblbookingFee'");
      view = (View) finder.a(source, R.id.bookingfeeLayout, "field 'bookingfeeLayout'");
      target.bookingfeeLayout = (RelativeLayout) finder.castView(view, R.id.bookingfeeLayout, "field 'bookingfeeLayout'");
      view = (View) finder.a(source, R.id.flagDownLayout, "field 'flagDownLayout'");
      target.flagDownLayout = (RelativeLayout) finder.castView(view, R.id.flagDownLayout, "field 'flagDownLayout'");
      view = (View) finder.a(source, R.id.lblFlagDownRate, "field 'lblFlagDownRate'");
      target.lblFlagDownRate = (TextView) finder.castView(view, R.id.lblFlagDownRate, "field 'lblFlagDownRate'");
      view = (View) finder.a(source, R.id.distanceFareLayout, "field 'distanceFareLayout'");
      target.distanceFareLayout = (RelativeLayout) finder.castView(view, R.id.distanceFareLayout, "field 'distanceFareLayout'");
      view = (View) finder.a(source, R.id.lblDistanceFare, "field 'lblDistanceFare'");
      target.lblDistanceFare = (TextView) finder.castView(view, R.id.lblDistanceFare, "field 'lblDistanceFare'");
      view = (View) finder.a(source, R.id.peakHrChargeLayout, "field 'peakHrChargeLayout'");
      target.peakHrChargeLayout = (RelativeLayout) finder.castView(view, R.id.peakHrChargeLayout, "field 'peakHrChargeLayout'");
      view = (View) finder.a(source, R.id.lblPeakHrCharge, "field 'lblPeakHrCharge'");
      target.lblPeakHrCharge = (TextView) finder.castView(view, R.id.lblPeakHrCharge, "field 'lblPeakHrCharge'");
      view = (View) finder.a(source, R.id.promoFareLayout, "field 'promoFareLayout'");
      target.promoFareLayout = (RelativeLayout) finder.castView(view, R.id.promoFareLayout, "field 'promoFareLayout'");
      view = (View) finder.a(source, R.id.lblTextPromoFare, "field 'lblTextPromoFare'");
      target.lblTextPromoFare = (TextView) finder.castView(view, R.id.lblTextPromoFare, "field 'lblTextPromoFare'");
      view = (View) finder.a(source, R.id.lblPromoFare, "field 'lblPromoFare'");
      target.lblPromoFare = (TextView) finder.castView(view, R.id.lblPromoFare, "field 'lblPromoFare'");
      // etaLayout and the layouts after it are RelativeLayouts whose visibility bindBooking
      // switches per booking; for the cast, only the container type matters.
      view = (View) finder.a(source, R.id.etaLayout, "field 'etaLayout'");
      target.etaLayout = (RelativeLayout) finder.castView(view, R.id.etaLayout, "field 'etaLayout'");
      view = (View) finder.a(source, R.id.bookingInformationLayout, "field 'bookingInformationLayout'");
      target.bookingInformationLayout = (RelativeLayout) finder.castView(view, R.id.bookingInformationLayout, "field 'bookingInformationLayout'");
      view = (View) finder.a(source, R.id.detailInfoLayout, "field 'detailInfoLayout'");
      target.detailInfoLayout = (LinearLayout) finder.castView(view, R.id.detailInfoLayout, "field 'detailInfoLayout'");
      view = (View) finder.a(source, R.id.imgCallDriver, "field 'imgCallDriver'");
      target.imgCallDriver = (ImageView) finder.castView(view, R.id.imgCallDriver, "field 'imgCallDriver'");
      view = (View) finder.a(source, R.id.imgSMSDriver, "field 'imgSMSDriver'");
      target.imgSMSDriver = (ImageView) finder.castView(view, R.id.imgSMSDriver, "field 'imgSMSDriver'");
      view = (View) finder.a(source, R.id.imgSuggestedRoute, "field 'imgSuggestedRoute'");
      target.imgSuggestedRoute = (ImageView) finder.castView(view, R.id.imgSuggestedRoute, "field 'imgSuggestedRoute'");
      view = (View) finder.a(source, R.id.imgTrackTaxi, "field 'imgTrackTaxi'");
      target.imgTrackTaxi = (ImageView) finder.castView(view, R.id.imgTrackTaxi, "field 'imgTrackTaxi'");
      view = (View) finder.a(source, R.id.lblEstFare, "field 'lblEstFare'");
      target.lblEstFare = (TextView) finder.castView(view, R.id.lblEstFare, "field 'lblEstFare'");
      view = (View) finder.a(source, R.id.noteLayout, "field 'noteLayout'");
      target.noteLayout = (RelativeLayout) finder.castView(view, R.id.noteLayout, "field 'noteLayout'");
      view = (View) finder.a(source, R.id.bgblurLayout, "field 'bgblurLayout'");
      target.bgblurLayout = (RelativeLayout) finder.castView(view, R.id.bgblurLayout, "field 'bgblurLayout'");
      view = (View) finder.a(source, R.id.bgLayout, "field 'bgLayout'");
      target.bgLayout = (RelativeLayout) finder.castView(view, R.id.bgLayout, "field 'bgLayout'");
      view = (View) finder.a(source, R.id.cancelLayout, "field 'cancelLayout'");
      target.cancelLayout = (RelativeLayout) finder.castView(view, R.id.cancelLayout, "field 'cancelLayout'");
      view = (View) finder.a(source, R.id.totalFareLayout, "field 'totalFareLayout'");
      target.totalFareLayout = (RelativeLayout) finder.castView(view, R.id.totalFareLayout, "field 'totalFareLayout'");
      // Field view has type View, so the found view is assigned as it is with no castView step,
      // and any widget under R.id.view is accepted.
      view = (View) finder.a(source, R.id.view, "field 'view'");
      target.view = view;
      view = (View) finder.a(source, R.id.backLayout, "field 'backLayout'");
      target.backLayout = (RelativeLayout) finder.castView(view, R.id.backLayout, "field 'backLayout'");
      view = (View) finder.a(source, R.id.flatFareLayout, "field 'flatFareLayout'");
      target.flatFareLayout = (RelativeLayout) finder.castView(view, R.id.flatFareLayout, "field 'flatFareLayout'");
      view = (View) finder.a(source, R.id.lblFlatFare, "field 'lblFlatFare'");
      target.lblFlatFare = (TextView) finder.castView(view, R.id.lblFlatFare, "field 'lblFlatFare'");
      view = (View) finder.a(source, R.id.tripCodeLayout, "field 'tripCodeLayout'");
      target.tripCodeLayout = (RelativeLayout) finder.castView(view, R.id.tripCodeLayout, "field 'tripCodeLayout'");
      view = (View) finder.a(source, R.id.lblTextTotalFare, "field 'lblTextTotalFare'");
      target.lblTextTotalFare = (TextView) finder.castView(view, R.id.lblTextTotalFare, "field 'lblTextTotalFare'");
      view = (View) finder.a(source, R.id.lblTextSummery, "field 'lblTextSummery'");
      target.lblTextSummery = (TextView) finder.castView(view, R.id.lblTextSummery, "field 'lblTextSummery'");
      // imgFareDetail is the last field filled, and reset clears it last as well; both lists keep
      // the same order, which makes a missing entry easy to spot.
      view = (View) finder.a(source, R.id.imgFareDetail, "field 'imgFareDetail'");
      target.imgFareDetail = (ImageView) finder.castView(view, R.id.imgFareDetail, "field 'imgFareDetail'");
    }

    /**
     * Sets each field that inject assigned back to null, dropping the fragment's references to the
     * old layout's views; after this the fragment's view fields are null until inject runs again.
     */
    public void reset(T target) {
      target.lblCarType = null;
      target.lblStatus = null;
      target.lblCurrentTime = null;
      target.lblPickUpTime = null;
      target.lblDriverName = null;
      target.lblTaxiNo = null;
      target.lblTaxiType = null;
      target.lblShareTrip = null;
      target.lblDropOffAddress = null;
      target.lblPickupAddress = null;
      target.lblNote = null;
      target.imgBanner = null;
      target.lblTripCode = null;
      target.lblTripDescription = null;
      target.imgAFav = null;
      target.imgBFav = null;
      target.lblPayWith = null;
      target.imgMasterCard = null;
      target.fareDetailLayout = null;
      target.scrollView = null;
      target.lblPickupPoint = null;
      target.rewardPointLayout = null;
      target.showFareDetailLayout = null;
      target.lblbookingFee = null;
      target.bookingfeeLayout = null;
      target.flagDownLayout = null;
      target.lblFlagDownRate = null;
      target.distanceFareLayout = null;
      target.lblDistanceFare = null;
      target.peakHrChargeLayout = null;
      target.lblPeakHrCharge = null;
      target.promoFareLayout = null;
      target.lblTextPromoFare = null;
      target.lblPromoFare = null;
      target.etaLayout = null;
      target.bookingInformationLayout = null;
      target.detailInfoLayout = null;
      target.imgCallDriver = null;
      target.imgSMSDriver = null;
      target.imgSuggestedRoute = null;
      target.imgTrackTaxi = null;
      target.lblEstFare = null;
      target.noteLayout = null;
      target.bgblurLayout = null;
      target.bgLayout = null;
      target.cancelLayout = null;
      target.totalFareLayout = null;
      // The untyped view field is cleared like the others even though inject assigned it without
      // castView.
      target.view = null;
      target.backLayout = null;
      target.flatFareLayout = null;
      target.lblFlatFare = null;
      target.tripCodeLayout = null;
      target.lblTextTotalFare = null;
      target.lblTextSummery = null;
      target.imgFareDetail = null;
    }
  }
