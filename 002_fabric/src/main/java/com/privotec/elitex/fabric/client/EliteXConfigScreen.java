/*
 * Shows a settings screen with one toggle for the global aim-while-reloading default, plus Save
 * and Cancel buttons. The constructor copies the stored value into pendingValue, and the toggle
 * flips only that copy. Only Save writes it through EliteXConfig, which also saves the file.
 * Cancel and method_25419 return to the parent without storing anything.
 */
package com.privotec.elitex.fabric.client;

import com.privotec.elitex.fabric.config.EliteXConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class EliteXConfigScreen extends class_437 {
    private static final class_2561 DESCRIPTION = class_2561.method_43470(
            "Default ADS behaviour while reloading, for guns without \"allow_aim_during_reload\".");

    private final class_437 parent;
    /**
     * Edited copy of the setting, which is discarded unless Save is pressed.
     */
    private boolean pendingValue;

    public EliteXConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Elite X Quality Guns"));
        this.parent = parent;
        this.pendingValue = EliteXConfig.allowAimingDuringReload();
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int toggleY = this.field_22790 / 4 + 48;

        // The label is built once here, so the press handler must set it again after flipping
        // pendingValue, or the button keeps showing the old state.
        this.method_37063(class_4185.method_46430(toggleLabel(), button -> {
            this.pendingValue = !this.pendingValue;
            button.method_25355(toggleLabel());
        }).method_46434(centerX - 100, toggleY, 200, 20).method_46431());

        // Save stores the value first and then leaves, so the new value is already in effect when
        // the parent screen comes back.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
            EliteXConfig.setAllowAimingDuringReload(this.pendingValue);
            this.method_25419();
        }).method_46434(centerX - 102, toggleY + 40, 100, 20).method_46431());

        // Save at centerX - 102 and Cancel at centerX + 2, each 100 wide, leave a gap of 4 centred
        // on centerX below the toggle.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> this.method_25419())
                .method_46434(centerX + 2, toggleY + 40, 100, 20).method_46431());
    }

    private class_2561 toggleLabel() {
        return class_2561.method_43470("Allow Aiming During Reload: " + (this.pendingValue ? "ON" : "OFF"));
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        guiGraphics.method_27534(this.field_22793, DESCRIPTION, this.field_22789 / 2, this.field_22790 / 4 + 20, 0xA0A0A0);
    }

    @Override
    public void method_25419() {
        // When field_22787 is null nothing happens, and the screen stays open.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}
