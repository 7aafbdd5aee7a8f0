// Stand-in for Create's text helpers.
package com.simibubi.create.foundation.utility;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public final class Components {

    public static class_5250 literal(String text) {
        return class_2561.method_43470(text);
    }
}
