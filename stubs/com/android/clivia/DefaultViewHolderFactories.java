// Stand-in for the clivia list library's DefaultViewHolderFactories: the entry for layouts that
// need no holder of their own (layout id 0, a plain holder around the view).
package com.android.clivia;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;

public final class DefaultViewHolderFactories {
    private DefaultViewHolderFactories() {
    }

    public static Pair<Integer, ViewHolderFactory> create() {
        return new Pair<>(0, view -> new RecyclerView.ViewHolder(view) { });
    }
}
