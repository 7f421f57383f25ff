/*
 * Feeds a ListView in one of two modes, chosen by which constructor ran. The society mode shows
 * one name per row; the query mode shows the contact person above the query text. Each constructor
 * sets only its own list. Every method then tests whether queries is non-null to pick the mode, so
 * the other list is never read. The type string of the second constructor only tells the two
 * overloads apart and is not stored.
 */
package prashant.com.example.dell.mp_kadaknath.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import prashant.com.example.dell.mp_kadaknath.ModelClasses.ContactQuery;
import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestParent;

/**
 * Lists society names (CitizenList), or each query's person and text (SocQueryFragment).
 */
public class ListsimpleAdapter extends BaseAdapter {
    Context context;
    List<TestParent> societies;
    List<ContactQuery> queries;

    public ListsimpleAdapter(Context context, List<TestParent> societies) {
        this.context = context;
        this.societies = societies;
    }

    public ListsimpleAdapter(Context context, List<ContactQuery> queries, String type) {
        this.context = context;
        this.queries = queries;
    }

    @Override
    public int getCount() {
        // In society mode the count comes from societies, so that list must be non-null whenever
        // no query list was given.
        return queries != null ? queries.size() : societies.size();
    }

    @Override
    public Object getItem(int position) {
        return queries != null ? queries.get(position) : societies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows use the platform two-line layout. A recycled row skips inflation and only has
            // its texts set again.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        TextView text = (TextView) convertView.findViewById(android.R.id.text2);
        if (queries != null) {
            title.setText(queries.get(position).getContact_person());
            text.setText(queries.get(position).getCon_query());
        } else {
            title.setText(societies.get(position).getSocityname());
            // Society rows hide the second line, leaving only the name in text1.
            text.setVisibility(View.GONE);
        }
        return convertView;
    }
}
