/*
 * Binds the fragment's back button area by id from the inflated layout. The lookup fails with the
 * quoted field name if the view is missing or is not a RelativeLayout, and reset clears the
 * reference again.
 */
package com.obsatix.comfort.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obsatix.comfort.R;

public class AddCabChargeFragment$$ViewInjector<T extends AddCabChargeFragment>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
        target.backLayout = ((RelativeLayout)finder.castView(view, R.id.back_layout, "field 'backLayout'"));
    }

    public void reset(T target)
    {
        target.backLayout = null;
    }
}
