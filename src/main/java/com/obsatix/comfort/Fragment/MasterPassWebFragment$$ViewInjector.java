/*
 * Binds the menu and back layouts of a MasterPassWebFragment view to its fields. inject finds each
 * required view by id, casts it and assigns it, and reset sets both fields to null.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.obsatix.comfort.R;

// Generated code from Butter Knife. Do not modify!
public class MasterPassWebFragment$$ViewInjector<T extends MasterPassWebFragment> implements Injector<T> {
  /**
   * Menu is bound before back, so a missing id stops injection at that view.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.menuLayout, "field 'menuLayout'"), R.id.menuLayout, "field 'menuLayout'");
    target.menuLayout = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.backLayout, "field 'backLayout'"), R.id.backLayout, "field 'backLayout'");
    target.backLayout = (RelativeLayout) view;
  }

  /**
   * Clears the same two fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.menuLayout = null;
    target.backLayout = null;
  }
}
