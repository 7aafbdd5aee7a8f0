// Stand-in for Create's display link screen: its init builds the source's two configuration rows.
package com.simibubi.create.content.redstone.displayLink;

import com.simibubi.create.content.redstone.displayLink.source.DisplaySource;
import com.simibubi.create.foundation.gui.ModularGuiLineBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_437;

public class DisplayLinkScreen extends class_437 {

    private final DisplayLinkContext context;
    private final DisplaySource source;
    public final List<ModularGuiLineBuilder> rows = new ArrayList<>();

    public DisplayLinkScreen(DisplayLinkContext context, DisplaySource source) {
        this.context = context;
        this.source = source;
    }

    @Override
    protected void method_25426() {
        rows.clear();
        // Builds only the source's two config rows; Create's screen also lays out other widgets.
        for (boolean isFirstLine : new boolean[] {true, false}) {
            ModularGuiLineBuilder row = new ModularGuiLineBuilder(context.sourceConfig());
            source.initConfigurationWidgets(context, row, isFirstLine);
            rows.add(row);
        }
    }
}
