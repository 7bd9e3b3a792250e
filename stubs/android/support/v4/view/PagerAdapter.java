// Stand-in for the support library's PagerAdapter (com.android.support:support-v4, not served here), which
// material-calendarview's pages extend, handing the work to androidx's PagerAdapter.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
