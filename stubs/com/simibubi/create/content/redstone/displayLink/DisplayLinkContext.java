// Stand-in for Create's display link context: the source block entity and the link's source config.
package com.simibubi.create.content.redstone.displayLink;

import net.minecraft.class_2487;
import net.minecraft.class_2586;

public record DisplayLinkContext(class_2586 sourceBlockEntity, class_2487 sourceConfig) {

    public class_2586 getSourceBlockEntity() {
        return sourceBlockEntity;
    }
}
