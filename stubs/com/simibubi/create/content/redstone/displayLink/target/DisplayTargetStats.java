// Stand-in for Create's display target stats.
package com.simibubi.create.content.redstone.displayLink.target;

public record DisplayTargetStats(int maxRows) {
}
