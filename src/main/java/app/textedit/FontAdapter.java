/*
 * Supplies a list or spinner with one row per typeface, each row showing the same sample text
 * drawn in that typeface. getCount and getItem read straight from the typeface list given to the
 * constructor, so positions run from 0 to its size minus one. getView binds a row by setting the
 * text and the typeface for that position.
 */
package app.textedit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import zalledex.girls.photo.editor.R;

public class FontAdapter extends BaseAdapter {

    public final String text;
    public LayoutInflater inflater;
    public TextView textView;
    public ArrayList<Typeface> typefaces;


    public FontAdapter(Context context, ArrayList<Typeface> typefaces, String text) {
        this.typefaces = typefaces;
        this.text = text;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public Object getItem(int position) {
        return typefaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are stable only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is; the row layout is inflated only when none is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.font_category_item, null);
        }
        // This field is overwritten on each call, so it only ever holds the row bound most
        // recently.
        textView = convertView.findViewById(R.id.fontTextView);
        textView.setText(text);
        textView.setTypeface(typefaces.get(position));
        System.gc();
        return convertView;
    }
}
