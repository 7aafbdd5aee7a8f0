// Stand-in for Storage Drawers' drawer block entity: a number of slots, each holding an item with a
// count and a capacity, empty, or switched off.
package com.jaquadro.minecraft.storagedrawers.block.tile;

import com.jaquadro.minecraft.storagedrawers.api.storage.IDrawer;
import com.jaquadro.minecraft.storagedrawers.api.storage.IDrawerGroup;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2586;

public class BlockEntityDrawers extends class_2586 implements IDrawerGroup {

    private final Slot[] slots;

    public BlockEntityDrawers(int slotCount) {
        slots = new Slot[slotCount];
        for (int i = 0; i < slotCount; i++) slots[i] = new Slot();
    }

    public BlockEntityDrawers put(int slot, class_1792 item, int count, int capacity) {
        slots[slot].item = item;
        slots[slot].count = count;
        slots[slot].capacity = capacity;
        return this;
    }

    public BlockEntityDrawers switchOff(int slot) {
        slots[slot].enabled = false;
        return this;
    }

    public IDrawerGroup getGroup() {
        return this;
    }

    @Override
    public int getDrawerCount() {
        return slots.length;
    }

    @Override
    public IDrawer getDrawer(int slot) {
        return slots[slot];
    }

    private static class Slot implements IDrawer {

        class_1792 item;
        int count;
        int capacity;
        boolean enabled = true;

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public boolean isEmpty() {
            return item == null;
        }

        @Override
        public class_1799 getStoredItemPrototype() {
            // An empty slot gives a stack of a null item here, whereas Storage Drawers returns an
            // empty stack for an empty drawer.
            return new class_1799(item);
        }

        @Override
        public int getStoredItemCount() {
            return count;
        }

        @Override
        public int getMaxCapacity() {
            return capacity;
        }
    }
}
