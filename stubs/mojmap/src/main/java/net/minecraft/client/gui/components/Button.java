// Stand-in for the game's button: a label and an action run when it is pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    private final OnPress onPress;
    private Component message;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /** The button is its own builder here. */
    public static Button builder(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    /** Placement is the renderer's, not stood in. */
    public Button bounds(int x, int y, int width, int height) {
        return this;
    }

    public Button build() {
        return this;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
