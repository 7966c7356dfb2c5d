// Stand-in for the clivia list library's ViewHolderMapFactory: turns the (layout id, factory)
// pairs a Dagger set collects into the map a ViewItemAdapter looks factories up in.
package com.android.clivia;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;

public final class ViewHolderMapFactory {
    private ViewHolderMapFactory() {
    }

    public static Map<Integer, ViewHolderFactory> toMap(Set<Pair<Integer, ViewHolderFactory>> pairs) {
        Map<Integer, ViewHolderFactory> map = new HashMap<>();
        for (Pair<Integer, ViewHolderFactory> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
