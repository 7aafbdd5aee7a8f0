// Stand-in for the game's text formattings: gray, dark gray, gold, blue.
package net.minecraft;

public enum class_124 {
    field_1080,
    field_1063,
    field_1065,
    field_1078
}
