// Stand-in for the game's GUI drawing calls; it draws nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void centeredText(Font font, Component text, int x, int y, int color) {
    }
}
