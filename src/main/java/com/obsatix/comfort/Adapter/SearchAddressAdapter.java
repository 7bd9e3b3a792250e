/*
 * Shows one text column from a Cursor in each row, with the column picked by name through query.
 * newView inflates the given layout and attaches a holder for its text view. bindView looks up the
 * query column on each bind and writes that column's string into the holder's text view, replacing
 * the superclass's from/to binding for the text.
 */
package com.obsatix.comfort.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsatix.comfort.R;

public class SearchAddressAdapter extends SimpleCursorAdapter {


    private int layout;
    private LayoutInflater mLayoutInflater;
    private Typeface tf;
    /**
     * Name of the cursor column whose value each row shows.
     */
    private String query;
    private Context context;

    public SearchAddressAdapter(Context ctx, int layout, Cursor c, String[] from, int[] to, String query) {
        super(ctx, layout, c, from, to);
        context = ctx;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/Avenir.ttc");
        this.layout = layout;
        this.query = query;
        mLayoutInflater = LayoutInflater.from(ctx);
    }

    @Override
    public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
        View vView = mLayoutInflater.inflate(layout, parent, false);
        vView.setTag(new ViewHolder(vView));
        return vView;
    }

    @Override
    public void bindView(View v, Context ctx, Cursor c) {
        // The column is looked up by name on every bind, so query must exactly match a column in
        // the cursor, or getColumnIndex gives -1.
        int iCol_Text = c.getColumnIndex(query);
        String sText = c.getString(iCol_Text);

        ViewHolder vh = (ViewHolder) v.getTag();
        vh.textView.setText(sText);
    }

    private class ViewHolder {
        ViewHolder(View v) {
            textView = (TextView) v.findViewById(R.id.lblSelectedCarTitle);
        }

        TextView textView;
        ImageView imageView;
    }
}
