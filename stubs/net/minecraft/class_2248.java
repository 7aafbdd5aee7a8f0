// Stand-in for the game's block, each with its own item.
package net.minecraft;

public class class_2248 {

    private final class_1792 item;

    public class_2248(String name) {
        item = new class_1792(name);
    }

    public class_1792 method_8389() {
        return item;
    }
}
