// Stand-in for the clivia list library's ViewHolderFactory: makes the holder of an inflated layout.
package com.android.clivia;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory {
    RecyclerView.ViewHolder createViewHolder(View view);
}
