// Stand-in for the support library's SparseArrayCompat (com.android.support:support-v4, not served here), the
// day cache material-calendarview keeps, handing the work to androidx's SparseArrayCompat.
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
