// Stand-in for the game's button (intermediary class_4185): a label and an action run when it is pressed.
package net.minecraft;

public class class_4185 {
    private final class_4241 onPress;
    private class_2561 message;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /** The button is its own builder here. */
    public static class_4185 method_46430(class_2561 message, class_4241 onPress) {
        return new class_4185(message, onPress);
    }

    /** Placement is the renderer's, not stood in. */
    public class_4185 method_46434(int x, int y, int width, int height) {
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public class_2561 getMessage() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
