// Stand-in for Create's ponder tags.
package com.simibubi.create.infrastructure.ponder;

import com.simibubi.create.foundation.ponder.PonderTag;

import net.minecraft.class_2960;

public class AllPonderTags {

    public static final PonderTag DISPLAY_SOURCES = new PonderTag(new class_2960("create", "display_sources"));
}
