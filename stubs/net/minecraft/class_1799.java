// Stand-in for the game's item stack.
package net.minecraft;

public record class_1799(class_1792 item) {

    public class_2561 method_7964() {
        return class_2561.method_43470(item.name);
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }
}
