// Stand-in for Create's base of the ponder screens.
package com.simibubi.create.foundation.ponder.ui;

import net.minecraft.class_437;

public abstract class NavigatableSimiScreen extends class_437 {
}
