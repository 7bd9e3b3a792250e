/*
 * Binds the title label, menu layout and card list layout of a ManagePaymentFragment view to its
 * fields. inject finds each required view by id, casts it and assigns it to the matching field,
 * and reset clears those same fields.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.obsatix.comfort.R;

// Generated code from Butter Knife. Do not modify!
public class ManagePaymentFragment$$ViewInjector<T extends ManagePaymentFragment> implements Injector<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks any of the three ids, injection
   * stops at that view with an error naming the field.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.lblTitleText, "field 'lblTitleText'"), R.id.lblTitleText, "field 'lblTitleText'");
    target.lblTitleText = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.menuLayout, "field 'menuLayout'"), R.id.menuLayout, "field 'menuLayout'");
    target.menuLayout = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.cardListLayout, "field 'cardListLayout'"), R.id.cardListLayout, "field 'cardListLayout'");
    target.cardListLayout = (LinearLayout) view;
  }

  /**
   * Nulls exactly the three fields that inject sets.
   */
  @Override public void reset(T target) {
    target.lblTitleText = null;
    target.menuLayout = null;
    target.cardListLayout = null;
  }
}
