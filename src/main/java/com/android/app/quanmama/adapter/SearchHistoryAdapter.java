/*
 * Shows recent search keywords in a list and filters them by typed prefix. History is kept in
 * shared preferences as one comma-joined string, under a key chosen by the taoka, dynamic, pdd and
 * fanliStore flags. The flags are checked in that order, and a general key is used when none is
 * set. The context-only constructor leaves data null, so setData must run before the list asks for
 * its count. setData reloads history into both data and the filter's snapshot. save only writes
 * preferences, so a later setData is needed to show the change.
 */
package com.android.app.quanmama.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter implements ListAdapter, Filterable {
    /**
     * Rows currently shown, which the filter replaces with its results, so this may be a subset of
     * allItems.
     */
    private List<String> data;
    private String[] items;
    Context context;
    /**
     * Guards the allItems reference between setData on the caller's thread and performFiltering on
     * the Filter's worker thread.
     */
    private final Object lock = new Object();
    private ArrayList<String> allItems; /* allItems starts at null, then lazy loads all items */
    /**
     * save keeps the new keyword plus at most four older ones, so stored history never grows past
     * five through this class.
     */
    private int maxHistorySize = 5;
    private HistoryFilter historyFilter;
    /**
     * Flags that pick the preference key; if several are true, the first in the order taoka,
     * dynamic, pdd, fanliStore wins in both reading and saving.
     */
    private boolean taoka = false;
    private boolean dynamic = false;
    private boolean pdd = false;
    private boolean fanliStore = false;


    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public SearchHistoryAdapter(Context context, String[] strings) {
        this.data = Arrays.asList(strings);
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 过滤有效输入历史匹配
     */
    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused, so every filtering pass works from the same
        // allItems snapshot.
        if (historyFilter == null) {
            historyFilter = new HistoryFilter();
        }
        return historyFilter;
    }


    private void onSearchSelected(String content) {
    }

    /**
     * Holds a row's child views in the row tag so recycled rows skip findViewById.
     */
    final class ViewHolder {
        TextView name;
        ImageView icon;
        TextView cleanHistory;
        View line;
    }

    /**
     * Splits the stored string on commas and drops empty pieces, so "a,,b" gives [a, b]. An absent
     * key yields an empty list.
     */
    public List<String> getSearchHistory() {
        List<String> historyList = new ArrayList<String>();
        SharedPreferences preferences = context.getSharedPreferences(PreferenceUtils.PREFERENCE_NAME, 0);
        String allHistory = "";
        if (taoka) {
            allHistory = preferences.getString("taoka_search_history", "");
        } else if (dynamic) {
            allHistory = preferences.getString("dynamic_search_history", "");
        } else if (pdd) {
            allHistory = preferences.getString("pdd_search_history", "");
        } else if (fanliStore) {
            allHistory = preferences.getString("fanli_store_search_history", "");
        } else {
            allHistory = preferences.getString("search_history", "");
        }
        if (!StringUtils.isEmpty(allHistory)) {
            for (String h : allHistory.split(",")) {
                if (!StringUtils.isEmpty(h)) {
                    historyList.add(h);
                }
            }
        }
        return historyList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_searchhintlist, null);
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.icon = (ImageView) convertView.findViewById(R.id.icon);
            vh.cleanHistory = (TextView) convertView.findViewById(R.id.tv_cleanHistory);
            vh.line = convertView.findViewById(R.id.v_line);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final String name = data.get(position);
        // Only the last row shows the clear-history link and divider. Every other row hides them,
        // which also resets a recycled view that was last before.
        if (position == data.size() - 1) {
            vh.cleanHistory.setVisibility(View.VISIBLE);
            vh.line.setVisibility(View.VISIBLE);
            vh.cleanHistory.setOnClickListener(new SearchHistoryClearClickListener(this));
        } else {
            vh.cleanHistory.setVisibility(View.GONE);
            vh.line.setVisibility(View.GONE);
        }
        vh.name.setText(name);
        return convertView;
    }


    public boolean isDynamic() {
        return dynamic;
    }

    public boolean isFanliStore() {
        return fanliStore;
    }

    public boolean isPdd() {
        return pdd;
    }

    public boolean isTaoka() {
        return taoka;
    }

    /**
     * Puts the keyword first and appends older entries after it. If the keyword was already
     * stored, the old copy is removed so it moves to the front instead of repeating. With
     * [a,b,c,d,e], saving f stores "f,a,b,c,d", and saving c stores "c,a,b,d,e".
     */
    public void save(String keyword) {
        try {
            if (!StringUtils.isEmpty(keyword)) {
                List<String> historyList = getSearchHistory();
                int max = historyList.size();
                // Empty history takes the else branch and stores the keyword alone.
                if (max > 0) {
                    if (historyList.contains(keyword)) {
                        historyList.remove(keyword);
                        max = historyList.size();
                    } else {
                        // A new keyword on full history keeps only the four newest old entries,
                        // dropping the oldest.
                        if (max >= maxHistorySize) {
                            max = maxHistorySize - 1;
                        }
                    }
                    StringBuilder historyBuilder = new StringBuilder(keyword);
                    for (int i = 0; i < max; i++) {
                        historyBuilder.append("," + historyList.get(i));
                    }
                    if (taoka) {
                        PreferenceUtils.putString(context, "taoka_search_history", historyBuilder.toString());
                    } else if (dynamic) {
                        PreferenceUtils.putString(context, "dynamic_search_history", historyBuilder.toString());
                    } else if (pdd) {
                        PreferenceUtils.putString(context, "pdd_search_history", historyBuilder.toString());
                    } else if (fanliStore) {
                        PreferenceUtils.putString(context, "fanli_store_search_history", historyBuilder.toString());
                    } else {
                        PreferenceUtils.putString(context, "search_history", historyBuilder.toString());
                    }
                } else {
                    if (taoka) {
                        PreferenceUtils.putString(context, "taoka_search_history", keyword);
                    } else if (dynamic) {
                        PreferenceUtils.putString(context, "dynamic_search_history", keyword);
                    } else if (pdd) {
                        PreferenceUtils.putString(context, "pdd_search_history", keyword);
                    } else if (fanliStore) {
                        PreferenceUtils.putString(context, "fanli_store_search_history", keyword);
                    } else {
                        PreferenceUtils.putString(context, "search_history", keyword);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reloads history from preferences, then swaps in a fresh snapshot under the lock so the next
     * filtering pass sees the new list.
     */
    public void setData() {
        this.data = getSearchHistory();
        synchronized (lock) {
            allItems = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setFanliStore(boolean fanliStore) {
        this.fanliStore = fanliStore;
    }

    public void setPdd(boolean pdd) {
        this.pdd = pdd;
    }

    public void setTaoka(boolean taoka) {
        this.taoka = taoka;
    }

    private class HistoryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // allItems is copied from data on the first run unless setData has already filled
            // it. Each setData call refreshes what is filtered.
            if (allItems == null) {
                synchronized (lock) {
                    allItems = new ArrayList<>(data);
                }
            }

            // An empty or null prefix returns a copy of the whole snapshot, restoring every stored
            // keyword.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<String> list;
                synchronized (lock) {
                    list = new ArrayList<>(allItems);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both sides are lowercased with the default locale, so matching ignores case.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<String> values;
                synchronized (lock) {
                    // Only the reference is read under the lock. setData and the first-run copy
                    // always assign a new list and never change an old one, so iterating it
                    // outside the lock sees a stable list.
                    values = allItems;
                }

                final int count = values.size();
                final ArrayList<String> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final String value = values.get(i);
                    final String valueText = value.toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // Otherwise a value matches when any space-separated word starts with the
                        // prefix. For example, prefix "sh" matches "red shoes" but not "fresh".
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                // Stopping at the first matching word keeps a value from being
                                // added more than once.
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            //noinspection unchecked
            data = (ArrayList<String>) results.values;
            // With no matches, data is still replaced by the empty list so getCount returns 0, and
            // the adapter is invalidated instead of changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
