// Stand-in for Storage Drawers' group of drawer slots.
package com.jaquadro.minecraft.storagedrawers.api.storage;

public interface IDrawerGroup {

    int getDrawerCount();

    IDrawer getDrawer(int slot);
}
