package com.privotec.elitex.gun;

import com.privotec.elitex.config.EliteXConfig;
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

import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controls whether a gun may be aimed (ADS) while it is reloading.
 *
 * <p>The {@code allow_aim_during_reload} property is read from the raw gun JSON and stored
 * per {@link GunData} instance; the global setting only supplies the default.</p>
 *
 * <p>Entries are keyed weakly, so they are discarded once the old {@link GunData} is no
 * longer referenced.</p>
 */
public final class AimingDuringReloadControl {
    /** Property name added to the gun JSON (JSON keys are snake_case). */
    public static final String PROPERTY = "allow_aim_during_reload";
    // Alternative spelling of PROPERTY, still accepted.
    public static final String LEGACY_PROPERTY = "allow_aiming_during_reload";

    private static final Logger LOGGER = LoggerFactory.getLogger("elitex");

    /** The explicit per-gun value, or absent when we should fall back to the global config. */
    private static final Map<GunData, Boolean> GUN_SETTINGS = Collections.synchronizedMap(new WeakHashMap<>());

    private AimingDuringReloadControl() {
    }

    /**
     * Record the flag from a gun's raw JSON. Files without the flag fall back to the global
     * default.
     */
    public static void capture(GunData data, JsonElement gunJson) {
        // A non-object root such as an array or JsonNull leaves any earlier entry for this GunData
        // unchanged.
        if (data == null || gunJson == null || !gunJson.isJsonObject()) {
            return;
        }
        JsonObject root = gunJson.getAsJsonObject();
        JsonElement canonical = root.get(PROPERTY);
        JsonElement legacy = root.get(LEGACY_PROPERTY);
        // Prefer the canonical key, but don't let an unrelated non-boolean canonical key hide
        // a valid legacy value. Conversely, an intentionally false canonical key must win over
        // a stale true legacy key.
        JsonElement value = isBoolean(canonical) ? canonical : (isBoolean(legacy) ? legacy : null);
        if (value == null) {
            // When both keys are present and invalid, only the canonical name is logged.
            if (canonical != null || legacy != null) {
                // A wrong type (e.g. the string "true") degrades to "no setting" rather than
                // crashing.
                LOGGER.warn("Ignoring non-boolean {} in gun data, the global setting is used instead",
                        canonical != null ? PROPERTY : LEGACY_PROPERTY);
            }
            // Clears a value from an earlier capture of the same instance, so the gun falls back
            // to the global setting.
            GUN_SETTINGS.remove(data);
            return;
        }
        // Example: canonical false with legacy true stores false. A canonical string "yes" with
        // legacy true stores true.
        GUN_SETTINGS.put(data, value.getAsBoolean());
    }

    /**
     * Record the flag from a gun's JSON given as a string, such as synced gun data. Malformed
     * JSON is logged and ignored.
     */
    public static void capture(GunData data, String gunJson) {
        if (data == null || gunJson == null) {
            return;
        }
        try {
            // Text that fails to parse is logged here instead of failing the caller, and the map
            // is left unchanged.
            capture(data, JsonParser.parseString(gunJson));
        } catch (JsonParseException e) {
            LOGGER.warn("Could not read {} from synced gun data", PROPERTY, e);
        }
    }

    private static boolean isBoolean(JsonElement element) {
        // Only a JSON true or false counts. 1, "true" and null do not.
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean();
    }

    /** Whether aiming during reload is allowed for this gun: explicit value, else the global default. */
    public static boolean isAllowed(GunData data) {
        // Null data, or data with no captured flag, uses the global config.
        if (data != null) {
            Boolean explicit = GUN_SETTINGS.get(data);
            if (explicit != null) {
                return explicit;
            }
        }
        return EliteXConfig.allowAimingDuringReload();
    }

    /**
     * Resolve the current {@link GunData} for the gun held in the given stack. Returns null
     * if the stack is not a registered gun or has no data.
     */
    public static GunData gunDataOf(ItemStack stack) {
        // Empty or null stacks and non-gun items give null, which isAllowed treats as "use the
        // global default".
        if (stack == null || stack.isEmpty()) {
            return null;
        }
        IGun gun = IGun.getIGunOrNull(stack);
        if (gun == null) {
            return null;
        }
        // An unregistered gun id gives an empty Optional and so null.
        return TimelessAPI.getCommonGunIndex(gun.getGunId(stack))
                .map(CommonGunIndex::getGunData)
                .orElse(null);
    }
}
