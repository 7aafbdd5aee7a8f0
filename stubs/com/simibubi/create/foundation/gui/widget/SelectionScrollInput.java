// Stand-in for Create's input that scrolls through a list of options.
package com.simibubi.create.foundation.gui.widget;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class SelectionScrollInput {

    private final Consumer<Integer> store;
    private Consumer<Integer> onChanged = index -> { };
    public List<? extends class_2561> options = List.of();
    public class_5250 title;

    public SelectionScrollInput(Consumer<Integer> store) {
        this.store = store;
    }

    public SelectionScrollInput forOptions(List<? extends class_2561> options) {
        this.options = options;
        return this;
    }

    public SelectionScrollInput titled(class_5250 title) {
        this.title = title;
        return this;
    }

    public SelectionScrollInput calling(Consumer<Integer> onChanged) {
        this.onChanged = onChanged;
        return this;
    }

    /** What a player's scroll to the option at index does. */
    public void choose(int index) {
        store.accept(index);
        onChanged.accept(index);
    }
}
