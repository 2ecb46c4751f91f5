/*
 * Supplies the rows of a country ListView from a list it keeps by reference; each row shows a
 * letter heading, the name, and the dial code after a plus sign. The heading shows only on the
 * first row of each letter, so the list must be sorted by first letter for each heading to appear
 * once.
 */
package com.albebex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albebex.app.R;
import com.albebex.app.vo.User;

import java.util.ArrayList;

/** Rows of the country picker: a letter heading over the first row of each letter, name and dial code. */
public class SortAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list itself is kept, so changes to it show after notifyDataSetChanged.
     */
    private final ArrayList<User> list;

    public SortAdapter(Context context, ArrayList<User> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; a reused row has every field
        // set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
        }
        User user = list.get(position);
        TextView letter = convertView.findViewById(R.id.tv_letter);
        // The heading shows at position 0 or where the letter differs from the row above: for
        // letters A, A, B it shows on rows 0 and 2 and is hidden on row 1.
        boolean first = position == 0 || !user.getFirstLetter().equals(list.get(position - 1).getFirstLetter());
        // Visibility is set both ways because a recycled row may still show a heading from its
        // last position.
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(user.getFirstLetter());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.getName());
        ((TextView) convertView.findViewById(R.id.tv_code)).setText("+" + user.getCode());
        return convertView;
    }
}
