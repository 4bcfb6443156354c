package com.privotec.elitex.config;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod configuration for "Elite X Quality Guns". Builds its own ModConfigSpec.
 */
public final class EliteXConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("elitex");

    public static final ModConfigSpec SPEC;

    /** Backing values; read through the static accessors rather than directly. */
    public static final ModConfigSpec.BooleanValue ALLOW_AIMING_DURING_RELOAD;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // The value is nested under the "gameplay" section until pop closes it.
        builder.comment("Gameplay options").push("gameplay");
        ALLOW_AIMING_DURING_RELOAD = builder
                .comment(
                        "Default for aiming (ADS) while a gun is reloading.",
                        "Only used by guns whose gun JSON has no \"allow_aim_during_reload\" entry.",
                        "true: such guns allow aiming during reload (default).",
                        "false: such guns prohibit aiming during reload.",
                        "An explicit allow_aim_during_reload in the gun JSON always overrides this.")
                .define("allowAimingDuringReload", true);
        builder.pop();

        // Built only after every value is defined and the section is popped.
        SPEC = builder.build();
    }

    private EliteXConfig() {
    }

    /** Write a new value to the spec and save it. */
    public static void setAllowAimingDuringReload(boolean value) {
        // Set first so that save writes the new value.
        ALLOW_AIMING_DURING_RELOAD.set(value);
        SPEC.save();
    }

    /** The value that is used to set ADS behavior for reload when the gun does not have a dedicated property. */
    public static boolean allowAimingDuringReload() {
        // Read on every call, so a change from the settings screen applies at once. Defaults to
        // true.
        return ALLOW_AIMING_DURING_RELOAD.get();
    }

    /** Called when this mod's config file is loaded or reloaded. */
    public static void onConfigLoaded(ModConfig config) {
        if (config.getSpec() == SPEC) {
            LOGGER.info("Config loaded: allowAimingDuringReload = {}", allowAimingDuringReload());
        }
    }
}
