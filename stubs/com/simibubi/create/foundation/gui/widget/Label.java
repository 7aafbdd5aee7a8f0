// Stand-in for Create's label widget beside an input.
package com.simibubi.create.foundation.gui.widget;

public class Label {
}
