// Stand-in for the game's client: the open screen, the window and the task queue.
package net.minecraft;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    private final class_1041 window = new class_1041(427, 240);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void setScreen(class_437 screen) {
        field_1755 = screen;
        screen.method_25410(this, window.method_4486(), window.method_4502());
    }

    /** The stand-in game runs on one thread, so a task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public class_1041 method_22683() {
        return window;
    }
}
