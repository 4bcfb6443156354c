/*
 * Declares one boolean option, allowAimingDuringReload, in the gameplay section with a default of
 * true, and gives typed read and write access to it. Each write saves the spec at once.
 */
package com.privotec.elitex.fabric.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class EliteXConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ALLOW_AIMING_DURING_RELOAD;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.comment("Gameplay options").push("gameplay");
        ALLOW_AIMING_DURING_RELOAD = b.comment(
                        "Default for aiming (ADS) while a gun is reloading.",
                        "Only used by guns whose gun JSON has no \"allow_aim_during_reload\" entry.",
                        "true: such guns allow aiming during reload (default).",
                        "false: such guns prohibit aiming during reload.",
                        "An explicit allow_aim_during_reload in the gun JSON always overrides this.")
                .define("allowAimingDuringReload", true);
        // pop closes the gameplay section before build, so the option sits under gameplay in the
        // built spec.
        b.pop();
        SPEC = b.build();
    }

    private EliteXConfig() {
    }

    /** Sets the value in-memory and persists it to the config file. */
    public static void setAllowAimingDuringReload(boolean value) {
        ALLOW_AIMING_DURING_RELOAD.set(value);
        SPEC.save();
    }

    /** The global fallback, used when a gun has no per-gun setting. */
    public static boolean allowAimingDuringReload() {
        return ALLOW_AIMING_DURING_RELOAD.get();
    }
}
