/*
 * Backs an autocomplete field with StringHolder suggestions. The Filter runs performFiltering off
 * the main thread to collect case-sensitive substring matches from the full list. publishResults
 * then runs on the main thread, replaces the shown list and refreshes the dropdown. getCount,
 * getItem and getView all read that shown list, so they stay consistent with the last published
 * result.
 */
package in.obdavex.androidapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.obdavex.androidapp.R;
import in.obdavex.androidapp.model.StringHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion adapter over StringHolder items. items is what the dropdown shows, originalItems is
 * the full copy that filtering searches, and filteredItems is a buffer reused by every filter
 * pass.
 */
public class AutoCompleteAdapter extends ArrayAdapter implements Filterable {

    private final Context context;
    private final List<StringHolder> items;
    private final int resourceId;

    private final List<StringHolder> originalItems;
    private final List<StringHolder> filteredItems;

    /**
     * The passed list also goes to the superclass, but getCount and getItem are overridden to read
     * the adapter's own copy instead.
     */
    public AutoCompleteAdapter(final Context context, final int resourceId, final List items) {
        super(context, resourceId, items);
        
        this.context = context;
        this.resourceId = resourceId;
        // These are copies, so the caller's list is unaffected when publishResults clears and
        // refills items.
        this.items = new ArrayList<StringHolder>(items);
        this.originalItems = new ArrayList<StringHolder>(items);
        this.filteredItems = new ArrayList<StringHolder>();
    }

    public StringHolder getItemAt(final int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter, but all of them share the one filteredItems buffer.
        return new Filter() {

            public String getItemText(final Object o) {
                return ((StringHolder) o).getValue();
            }

            @Override
            public CharSequence convertResultToString(final Object o) {
                // When a suggestion is picked, the field is filled with the item's value.
                return getItemText(o);
            }

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {

                FilterResults filterResults;
                if (constraint != null) {
                    // Collect the items whose text contains the constraint
                    AutoCompleteAdapter.this.filteredItems.clear();
                    for (final StringHolder item : AutoCompleteAdapter.this.originalItems) {
                        // The match is case-sensitive: "ab" matches "cab" but not "AB", and an
                        // empty constraint matches every item.
                        if (item.getValue().contains(constraint.toString())) {
                            AutoCompleteAdapter.this.filteredItems.add(item);
                        }
                    }

                    filterResults = new FilterResults();
                    // The results get their own copy, so a later pass that clears filteredItems
                    // cannot change a list already handed to publishResults.
                    filterResults.values = new ArrayList<StringHolder>(AutoCompleteAdapter.this.filteredItems);
                    filterResults.count = AutoCompleteAdapter.this.filteredItems.size();
                } else {
                    // A null constraint yields an empty result with count 0, which publishResults
                    // treats as a request for the full list.
                    filterResults = new FilterResults();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults filterResults) {

                AutoCompleteAdapter.this.items.clear();

                // A non-null constraint with no matches leaves the shown list empty, because the
                // cleared items list is refilled only here or when the constraint is null.
                if ((filterResults != null) && (filterResults.count > 0)) {

                    for (final Object item : (List) filterResults.values) {
                        if (item instanceof StringHolder) {
                            AutoCompleteAdapter.this.items.add((StringHolder) item);
                        }
                    }
                } else if (constraint == null) {
                    // No filter implementation we are returning all the list
                    AutoCompleteAdapter.this.items.addAll(AutoCompleteAdapter.this.originalItems);

                }

                notifyDataSetChanged();
            }
        };
    }

    @Override
    public Object getItem(final int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(final int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {


        try {
            if (convertView == null) {

                // The inflater comes from the context cast to Activity. A non-Activity context
                // throws here, and like any other failure in this block it is printed and the
                // incoming view is returned unchanged.
                final Activity activity = (Activity) this.context;
                final LayoutInflater inflater = activity.getLayoutInflater();
                convertView = inflater.inflate(this.resourceId, parent, false);
            }

            final StringHolder item = getItemAt(position);

            // The row layout must contain a TextView with id autoText.
            final TextView txtName = (TextView) convertView.findViewById(R.id.autoText);

            txtName.setText(item.getValue());

        } catch (final Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
