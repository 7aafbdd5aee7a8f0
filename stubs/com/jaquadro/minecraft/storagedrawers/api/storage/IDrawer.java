// Stand-in for Storage Drawers' drawer slot.
package com.jaquadro.minecraft.storagedrawers.api.storage;

import net.minecraft.class_1799;

public interface IDrawer {

    boolean isEnabled();

    boolean isEmpty();

    class_1799 getStoredItemPrototype();

    int getStoredItemCount();

    int getMaxCapacity();
}
