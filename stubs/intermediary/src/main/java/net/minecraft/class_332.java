// Stand-in for the game's GUI drawing context (intermediary class_332); it draws nothing.
package net.minecraft;

public class class_332 {
    public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
    }
}
