/*
 * Binds the fragment's two RelativeLayout fields to the views with ids R.id.back_layout and
 * R.id.rlyt_root, cast to RelativeLayout, and clears them again on reset.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;

public class LocationsFragment$$ViewInjector<T extends LocationsFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.backLayout=(RelativeLayout)finder.castView((View)finder.a(source, R.id.back_layout, "field 'backLayout'"), R.id.back_layout, "field 'backLayout'");
    target.mainLayout=(RelativeLayout)finder.castView((View)finder.a(source, R.id.rlyt_root, "field 'mainLayout'"), R.id.rlyt_root, "field 'mainLayout'");
  }
  
  /**
   * Nulls both bound fields so the fragment stops holding the old views.
   */
  public void reset(T target)
  {
    target.backLayout=null;
    target.mainLayout=null;
  }
}
