// Stand-in for the game's screen: resizing runs its init again.
package net.minecraft;

public abstract class class_437 {

    /** Whether Shift is held, set by the stand-in game. */
    public static boolean shiftDown;

    public static boolean method_25442() {
        return shiftDown;
    }

    public void method_25410(class_310 client, int width, int height) {
        method_25426();
    }

    protected void method_25426() {
    }
}
