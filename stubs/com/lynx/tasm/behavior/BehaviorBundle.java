// Stand-in for the Lynx engine's BehaviorBundle: behaviours every Lynx view gets.
package com.lynx.tasm.behavior;

import java.util.List;

public interface BehaviorBundle {
    List<Behavior> create();
}
