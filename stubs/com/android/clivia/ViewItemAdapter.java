// Stand-in for the clivia list library's ViewItemAdapter: a RecyclerView adapter over a list of
// ViewItems; each item's layout id is its view type, inflated and handed to the factory kept for it.
package com.android.clivia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Map<Integer, ViewHolderFactory> factories;
    private List<? extends ViewItem> items = new ArrayList<>();

    public ViewItemAdapter(Map<Integer, ViewHolderFactory> factories) {
        this.factories = factories;
    }

    /** The adapter shows this list itself, so later changes show after notifyDataSetChanged. */
    public void setItems(List<? extends ViewItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolderFactory factory = factories.get(viewType);
        if (factory == null) {
            factory = factories.get(0);
        }
        return factory.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindView(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
