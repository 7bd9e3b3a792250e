/*
 * Binds three views of a CardListFragment: inject looks up each required view in source by its
 * numeric id and casts it into the matching field, and reset sets the same fields back to null.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;

import butterknife.ButterKnife;

public class CardListFragment$$ViewInjector<T extends CardListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624043, "field 'lblTitleText'");
    target.lblTitleText = finder.castView(view, 2131624043, "field 'lblTitleText'");
    view = finder.findRequiredView(source, 2131624045, "field 'backLayout'");
    target.backLayout = finder.castView(view, 2131624045, "field 'backLayout'");
    view = finder.findRequiredView(source, 2131624346, "field 'cardListView'");
    target.cardListView = finder.castView(view, 2131624346, "field 'cardListView'");
  }

  /**
   * Only clears the target's fields; the views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.lblTitleText = null;
    target.backLayout = null;
    target.cardListView = null;
  }
}
