/*
 * Shows a list in a dialog near the top of the screen, without dimming the screen behind it.
 * ListAdapter draws the rows according to displayMode. Tapping a row sends the list item,
 * callbackCode and the row position to the callback, then dismisses. The static selectedPosition
 * is shared by every instance and is reset to -1 whenever a new one is built.
 */
package com.obsatix.comfort.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obsatix.comfort.R;
import com.obsatix.comfort.Adapter.ListAdapter;
import com.obsatix.comfort.Connection.PopupCallback;

import java.util.List;

public class DialogList extends Dialog {
    /**
     * Static, so all DialogList instances share one value. -1 marks no selection, and each
     * constructor call sets it back to -1.
     */
    public static int selectedPosition = -1;

    public DialogList(Context context, final int callbackCode, final PopupCallback callback, final String title,
                      int displayMode, List list) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        setCancelable(true);
        selectedPosition = -1;
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        // A final alias of list, so the anonymous click listener can capture it.
        final List payload = list;
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(new ListAdapter(context, list, displayMode));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The row position indexes the list directly. For example, tapping the third row
                // sends list.get(2) with position 2.
                callback.onPopupResult(payload.get(position), callbackCode, position, null);
                dismiss();
            }

        });

        // place the dialog near the top without dimming the background
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.TOP;
        // With TOP gravity, y moves the window 200 pixels down from the top edge.
        wlp.y = 200;
        // Clears only the dim-behind bit and leaves the other window flags as they are.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
    }

}
