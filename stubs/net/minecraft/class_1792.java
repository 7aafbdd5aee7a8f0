// Stand-in for the game's item, with its display name.
package net.minecraft;

public class class_1792 {

    final String name;

    public class_1792(String name) {
        this.name = name;
    }
}
