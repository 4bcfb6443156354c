/*
 * A settings screen that toggles the global default for aiming while reloading. The constructor
 * copies the current config value into pendingValue. The toggle button flips only that copy and
 * relabels itself. Save writes it through EliteXConfig.setAllowAimingDuringReload, which also
 * saves the spec, and then closes. Cancel closes without writing, so the edit is dropped.
 */
package com.privotec.elitex.client;

import com.privotec.elitex.config.EliteXConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Client-side settings screen for the "Elite X Quality Guns" mod. It edits EliteXConfig.
 */
public class EliteXConfigScreen extends Screen {
    private static final Component TITLE = Component.literal("Elite X Quality Guns");
    private static final Component DESCRIPTION = Component.literal(
            "Default ADS behaviour while reloading, for guns without \"allow_aim_during_reload\".");

    private final Screen parent;

    /**
     * Holds the unsaved choice; the config itself changes only when Save is pressed.
     */
    private boolean pendingValue;

    public EliteXConfigScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
        this.pendingValue = EliteXConfig.allowAimingDuringReload();
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        // Save spans centerX-102 to centerX-2 and Cancel spans centerX+2 to centerX+102, leaving a
        // 4-pixel gap; at width 400 they are 98–198 and 202–302.
        int toggleY = this.height / 4 + 48;

        this.addRenderableWidget(Button.builder(toggleLabel(), b -> {
            this.pendingValue = !this.pendingValue;
            // The label text is fixed when it is built, so it must be rebuilt after each flip.
            b.setMessage(toggleLabel());
        }).bounds(centerX - 100, toggleY, 200, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Save"), b -> {
            EliteXConfig.setAllowAimingDuringReload(this.pendingValue);
            this.onClose();
        }).bounds(centerX - 102, toggleY + 40, 100, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> this.onClose())
                .bounds(centerX + 2, toggleY + 40, 100, 20).build());
    }

    private Component toggleLabel() {
        return Component.literal("Allow Aiming During Reload: " + (this.pendingValue ? "ON" : "OFF"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
        graphics.centeredText(this.font, DESCRIPTION, this.width / 2, this.height / 4 + 20, 0xA0A0A0);
    }

    @Override
    public void onClose() {
        // minecraft is null until the screen is initialised; closing then does nothing.
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(this.parent);
        }
    }
}
