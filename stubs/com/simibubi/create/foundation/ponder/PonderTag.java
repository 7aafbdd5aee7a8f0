// Stand-in for Create's ponder tag.
package com.simibubi.create.foundation.ponder;

import net.minecraft.class_2960;

public record PonderTag(class_2960 id) {
}
