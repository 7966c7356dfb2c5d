// Stand-in for the clivia list library's ViewItem (not served by any registry): one entry of a
// ViewItemAdapter, naming the layout it is shown with and binding itself to that layout's holder.
package com.android.clivia;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewItem {
    int getLayoutId();

    void bindView(RecyclerView.ViewHolder viewHolder);

    boolean isSameContent(ViewItem newItem);

    boolean isSameItem(ViewItem newItem);
}
