// Stand-in for the game's screen (intermediary class_437): title, size, font, widgets and the game that shows it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    private final List<Object> children = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** The game's part: binds the screen, then builds the widgets. */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public List<Object> children() {
        return children;
    }

    /** The game's part: draws the background first. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    /** Paints over what this frame drew before it. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.drawn.clear();
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
