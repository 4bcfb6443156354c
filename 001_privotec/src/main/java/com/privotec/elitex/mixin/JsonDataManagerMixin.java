package com.privotec.elitex.mixin;

import com.privotec.elitex.gun.AimingDuringReloadControl;
import com.google.gson.JsonElement;
import com.tacz.guns.resource.manager.JsonDataManager;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Captures the {@code allow_aim_during_reload} flag while TACZ parses a gun's JSON in
 * {@link JsonDataManager}. The flag is stored against the returned {@code GunData} instance.
 */
@Mixin(JsonDataManager.class)
public abstract class JsonDataManagerMixin {

    /** Captures the canonical {@code allow_aim_during_reload} flag from a parsed gun. */
    @Inject(method = "parseJson", at = @At("RETURN"), remap = false)
    private void elitex$captureAimingDuringReload(JsonElement json, CallbackInfoReturnable<Object> cir) {
        // At RETURN the parsed object exists. Only GunData results get their flag captured, keyed
        // by this instance.
        if (cir.getReturnValue() instanceof GunData gunData) {
            // Each parse yields a new GunData. Entries for replaced instances drop out of the weak
            // map once they are unreferenced.
            AimingDuringReloadControl.capture(gunData, json);
        }
    }
}
