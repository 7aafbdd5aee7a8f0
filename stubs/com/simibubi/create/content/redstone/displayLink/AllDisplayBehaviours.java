// Stand-in for Create's display behaviour registry: sources by id, and the sources linked to a block.
package com.simibubi.create.content.redstone.displayLink;

import com.simibubi.create.content.redstone.displayLink.source.DisplaySource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

public class AllDisplayBehaviours {

    private static final Map<class_2960, DisplaySource> SOURCES = new HashMap<>();
    private static final Map<class_2248, List<DisplaySource>> BLOCK_SOURCES = new HashMap<>();

    public static <T extends DisplaySource> T register(class_2960 id, T source) {
        SOURCES.put(id, source);
        return source;
    }

    public static void assignBlock(DisplaySource source, class_2248 block) {
        BLOCK_SOURCES.computeIfAbsent(block, b -> new ArrayList<>()).add(source);
    }

    public static DisplaySource get(class_2960 id) {
        return SOURCES.get(id);
    }

    public static List<DisplaySource> sourcesOf(class_2248 block) {
        return BLOCK_SOURCES.getOrDefault(block, List.of());
    }
}
