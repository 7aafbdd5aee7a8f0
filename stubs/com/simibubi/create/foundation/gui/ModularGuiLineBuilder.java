// Stand-in for Create's builder of one configuration row: keeps its inputs in order for the screen.
package com.simibubi.create.foundation.gui;

import com.simibubi.create.foundation.gui.widget.Label;
import com.simibubi.create.foundation.gui.widget.SelectionScrollInput;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_2487;

public class ModularGuiLineBuilder {

    public record Input(int x, int width, String dataKey, SelectionScrollInput input) {
    }

    private final class_2487 config;
    public final List<Input> inputs = new ArrayList<>();

    public ModularGuiLineBuilder(class_2487 config) {
        this.config = config;
    }

    /** Choosing an option of the input stores its index under dataKey in the config. */
    public ModularGuiLineBuilder addSelectionScrollInput(int x, int width,
                                                        BiConsumer<SelectionScrollInput, Label> inputTransform,
                                                        String dataKey) {
        SelectionScrollInput input = new SelectionScrollInput(index -> config.method_10569(dataKey, index));
        inputTransform.accept(input, new Label());
        inputs.add(new Input(x, width, dataKey, input));
        return this;
    }
}
