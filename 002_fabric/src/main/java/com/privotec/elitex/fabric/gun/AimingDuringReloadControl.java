/*
 * Keeps the per-gun aim-during-reload choice read from gun JSON and answers whether a gun may aim
 * while reloading. The capture methods are fed by the parse mixins. isAllowed falls back to the
 * global EliteXConfig value when no choice was recorded. gunDataOf turns an item stack into the
 * GunData key the map uses, and null stacks, non-guns and unknown gun ids all end in the global
 * value.
 */
package com.privotec.elitex.fabric.gun;

import com.privotec.elitex.fabric.config.EliteXConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1799;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AimingDuringReloadControl {
    public static final String PROPERTY = "allow_aim_during_reload";
    /** Alternative spelling, read only when {@link #PROPERTY} is absent or not a boolean. */
    public static final String LEGACY_PROPERTY = "allow_aiming_during_reload";

    private static final Logger LOGGER = LoggerFactory.getLogger("elitex");
    /**
     * Weak keys let entries drop once a GunData is no longer referenced elsewhere, and the wrapper
     * synchronizes each capture and lookup call on the map.
     */
    private static final Map<GunData, Boolean> GUN_SETTINGS = Collections.synchronizedMap(new WeakHashMap<>());

    private AimingDuringReloadControl() {
    }

    public static void capture(GunData gunData, JsonElement json) {
        if (gunData == null || json == null || !json.isJsonObject()) {
            return;
        }
        JsonObject object = json.getAsJsonObject();
        // Example: a primary of "yes" with a legacy value of false stores false, because the
        // primary is skipped as non-boolean.
        JsonElement value = null;
        JsonElement primary = object.get(PROPERTY);
        JsonElement legacy = object.get(LEGACY_PROPERTY);
        if (isBoolean(primary)) {
            value = primary;
        } else if (isBoolean(legacy)) {
            value = legacy;
        }
        // A missing or non-boolean value removes any earlier entry, so reparsed data without the
        // key returns to the global setting. The warning names the primary key whenever it is
        // present.
        if (value == null) {
            if (primary != null || legacy != null) {
                LOGGER.warn("Ignoring non-boolean {} in gun data, the global setting is used instead",
                        primary != null ? PROPERTY : LEGACY_PROPERTY);
            }
            GUN_SETTINGS.remove(gunData);
            return;
        }
        GUN_SETTINGS.put(gunData, value.getAsBoolean());
    }

    public static void capture(GunData gunData, String json) {
        if (gunData == null || json == null) {
            return;
        }
        // Malformed text is logged and leaves this gun's entry unchanged.
        try {
            capture(gunData, JsonParser.parseString(json));
        } catch (JsonParseException exception) {
            LOGGER.warn("Could not read {} from synced gun data", PROPERTY, exception);
        }
    }

    private static boolean isBoolean(JsonElement json) {
        return json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean();
    }

    /**
     * An explicit false is returned as false, and only a missing entry uses the global value.
     */
    public static boolean isAllowed(GunData gunData) {
        if (gunData != null) {
            Boolean explicit = GUN_SETTINGS.get(gunData);
            if (explicit != null) {
                return explicit;
            }
        }
        return EliteXConfig.allowAimingDuringReload();
    }

    /**
     * Returns null for a null or empty stack, a non-gun item, or a gun id with no common index
     * entry; isAllowed then uses the global value.
     */
    public static GunData gunDataOf(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return null;
        }
        IGun gun = IGun.getIGunOrNull(stack);
        if (gun == null) {
            return null;
        }
        return TimelessAPI.getCommonGunIndex(gun.getGunId(stack))
                .map(CommonGunIndex::getGunData)
                .orElse(null);
    }
}
