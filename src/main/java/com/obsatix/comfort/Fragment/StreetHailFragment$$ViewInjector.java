/*
 * Binds twenty-four widget fields of a StreetHailFragment to views in its layout and clears them
 * again. inject handles each field in turn: it hands finder the source, the layout id and a
 * description naming the field, then castView converts the result to the field's declared type
 * before assignment. reset nulls the same twenty-four fields, so a binding added to one method
 * needs a matching line in the other.
 */
package com.obsatix.comfort.Fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;
import com.obsatix.comfort.CustomView.CustomEditText;

public class StreetHailFragment$$ViewInjector<T extends StreetHailFragment>
		implements ButterKnife.Injector<T>
{

	/**
	 * The bindings do not depend on each other; the single local view is reused as scratch for
	 * every lookup, and each field is assigned only after its cast succeeds.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		// The progress group is a RelativeLayout container and an ImageView, bound from two
		// separate ids.
		view = (View) finder.a(source, R.id.progressbar_layout,
				"field 'progressBarLayout'");
		target.progressBarLayout = (RelativeLayout) finder.castView(view,
				R.id.progressbar_layout, "field 'progressBarLayout'");
		view = (View) finder.a(source, R.id.img_loading_progress,
				"field 'imgLoadingProgress'");
		target.imgLoadingProgress = (ImageView) finder.castView(view,
				R.id.img_loading_progress, "field 'imgLoadingProgress'");
		view = (View) finder.a(source, R.id.masterpass_layout,
				"field 'masterPassLayout'");
		target.masterPassLayout = (RelativeLayout) finder.castView(view,
				R.id.masterpass_layout, "field 'masterPassLayout'");
		view = (View) finder.a(source, R.id.backLayout, "field 'backLayout'");
		target.backLayout = (RelativeLayout) finder.castView(view,
				R.id.backLayout, "field 'backLayout'");
		// Both text inputs are CustomEditText, so the layout must declare that widget under
		// txtTaxiNo and txtPromoCode or castView fails during inject.
		view = (View) finder.a(source, R.id.txtTaxiNo, "field 'txtTaxiNo'");
		target.txtTaxiNo = (CustomEditText) finder.castView(view, R.id.txtTaxiNo,
				"field 'txtTaxiNo'");
		view = (View) finder.a(source, R.id.txtPromoCode, "field 'txtPromoCode'");
		target.txtPromoCode = (CustomEditText) finder.castView(view, R.id.txtPromoCode,
				"field 'txtPromoCode'");
		view = (View) finder.a(source, R.id.promo_detail_layout,
				"field 'promoDetailLayout'");
		target.promoDetailLayout = (RelativeLayout) finder.castView(view,
				R.id.promo_detail_layout, "field 'promoDetailLayout'");
		view = (View) finder.a(source, R.id.removePromoLayout,
				"field 'removePromoLayout'");
		target.removePromoLayout = (RelativeLayout) finder.castView(view,
				R.id.removePromoLayout, "field 'removePromoLayout'");
		view = (View) finder.a(source, R.id.lblPromoDescription,
				"field 'lblPromoDescription'");
		target.lblPromoDescription = (TextView) finder.castView(view,
				R.id.lblPromoDescription, "field 'lblPromoDescription'");
		// The id is retryMPLayout while the field and its description use RetryMPLayout; each
		// description names the field, not the id.
		view = (View) finder.a(source, R.id.retryMPLayout, "field 'RetryMPLayout'");
		target.RetryMPLayout = (RelativeLayout) finder.castView(view,
				R.id.retryMPLayout, "field 'RetryMPLayout'");
		view = (View) finder.a(source, R.id.mpLayout, "field 'mpLayout'");
		target.mpLayout = (RelativeLayout) finder.castView(view, R.id.mpLayout,
				"field 'mpLayout'");
		// Same pattern: the id connectWithMPLayout1 feeds the field ConnectWithMPLayout1.
		view = (View) finder.a(source, R.id.connectWithMPLayout1,
				"field 'ConnectWithMPLayout1'");
		target.ConnectWithMPLayout1 = (RelativeLayout) finder.castView(view,
				R.id.connectWithMPLayout1, "field 'ConnectWithMPLayout1'");
		view = (View) finder.a(source, R.id.main_booking_layout,
				"field 'mainBookingLayout'");
		target.mainBookingLayout = (RelativeLayout) finder.castView(view,
				R.id.main_booking_layout, "field 'mainBookingLayout'");
		view = (View) finder.a(source, R.id.bgblur_layout, "field 'bgblurLayout'");
		target.bgblurLayout = (RelativeLayout) finder.castView(view, R.id.bgblur_layout,
				"field 'bgblurLayout'");
		// lblCardNo is a TextView and loadingForCard an ImageView, each bound from its own id.
		view = (View) finder.a(source, R.id.lblCardNo, "field 'lblCardNo'");
		target.lblCardNo = (TextView) finder.castView(view, R.id.lblCardNo,
				"field 'lblCardNo'");
		view = (View) finder
				.a(source, R.id.loadingForCard, "field 'loadingForCard'");
		target.loadingForCard = (ImageView) finder.castView(view, R.id.loadingForCard,
				"field 'loadingForCard'");
		view = (View) finder.a(source, R.id.lblPayforRide, "field 'lblPayforRide'");
		target.lblPayforRide = (TextView) finder.castView(view, R.id.lblPayforRide,
				"field 'lblPayforRide'");
		// The only SurfaceView binding here; the layout must declare a SurfaceView under this id.
		view = (View) finder.a(source, R.id.surfaceView, "field 'surfaceView'");
		target.surfaceView = (SurfaceView) finder.castView(view,
				R.id.surfaceView, "field 'surfaceView'");
		view = (View) finder.a(source, R.id.imgMp, "field 'imgMp'");
		target.imgMp = (ImageView) finder.castView(view, R.id.imgMp,
				"field 'imgMp'");
		view = (View) finder.a(source, R.id.imgDummyQR, "field 'imgDummyQR'");
		target.imgDummyQR = (ImageView) finder.castView(view, R.id.imgDummyQR,
				"field 'imgDummyQR'");
		view = (View) finder.a(source, R.id.qrScannerLayout, "field 'qrScannerLayout'");
		target.qrScannerLayout = (RelativeLayout) finder.castView(view,
				R.id.qrScannerLayout, "field 'qrScannerLayout'");
		// The id promoLayout fills the field promoCodeLayout, which is a LinearLayout, unlike the
		// RelativeLayout containers bound around it.
		view = (View) finder.a(source, R.id.promoLayout, "field 'promoCodeLayout'");
		target.promoCodeLayout = (LinearLayout) finder.castView(view, R.id.promoLayout,
				"field 'promoCodeLayout'");
		view = (View) finder.a(source, R.id.removeTaxiNoLayout,
				"field 'removeTaxiNoLayout'");
		target.removeTaxiNoLayout = (RelativeLayout) finder.castView(view,
				R.id.removeTaxiNoLayout, "field 'removeTaxiNoLayout'");
		// Last binding; reset ends with the same field, and both lists run in the same order.
		view = (View) finder.a(source, R.id.fillUpTripReasonLayout,
				"field 'fillUpTripReasonLayout'");
		target.fillUpTripReasonLayout = (RelativeLayout) finder.castView(view,
				R.id.fillUpTripReasonLayout, "field 'fillUpTripReasonLayout'");
	}

	/**
	 * Sets all twenty-four fields to null, releasing the views; the fragment must not touch them
	 * until inject runs again.
	 */
	@Override
	public void reset(T target)
	{
		target.progressBarLayout = null;
		target.imgLoadingProgress = null;
		target.masterPassLayout = null;
		target.backLayout = null;
		target.txtTaxiNo = null;
		target.txtPromoCode = null;
		target.promoDetailLayout = null;
		target.removePromoLayout = null;
		target.lblPromoDescription = null;
		target.RetryMPLayout = null;
		target.mpLayout = null;
		target.ConnectWithMPLayout1 = null;
		target.mainBookingLayout = null;
		target.bgblurLayout = null;
		target.lblCardNo = null;
		target.loadingForCard = null;
		target.lblPayforRide = null;
		target.surfaceView = null;
		target.imgMp = null;
		target.imgDummyQR = null;
		target.qrScannerLayout = null;
		target.promoCodeLayout = null;
		target.removeTaxiNoLayout = null;
		target.fillUpTripReasonLayout = null;
	}

}
