// Stand-in for Create's display source: what a Display Link reads from the block it is on.
package com.simibubi.create.content.redstone.displayLink.source;

import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;
import com.simibubi.create.foundation.gui.ModularGuiLineBuilder;

import java.util.List;

import net.minecraft.class_5250;

public abstract class DisplaySource {

    public abstract List<class_5250> provideText(DisplayLinkContext context, DisplayTargetStats stats);

    public abstract void initConfigurationWidgets(DisplayLinkContext context, ModularGuiLineBuilder builder,
                                                  boolean isFirstLine);
}
