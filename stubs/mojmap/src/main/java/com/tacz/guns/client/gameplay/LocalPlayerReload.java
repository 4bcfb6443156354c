// Stand-in for the gun mod's client reload of the local player.
package com.tacz.guns.client.gameplay;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public class LocalPlayerReload {
    private final LocalPlayer player;
    public LocalPlayerReload(LocalPlayer player) {
        this.player = player;
    }

    /** Starts the client reload and sends it to the server. */
    public void reload() {
        ItemStack stack = player.getMainHandItem();
        IGun gun = IGun.getIGunOrNull(stack);
        if (gun != null) {
            TimelessAPI.getCommonGunIndex(gun.getGunId(stack)).ifPresent(index -> {
                triggerClientReloadAnimation(gun, new GunDisplayInstance(), index.getGunData(), stack);
                player.serverPlayer.reload();
            });
        }
    }

    /** The animation is the renderer's, not stood in. */
    private void triggerClientReloadAnimation(IGun iGun, GunDisplayInstance display, GunData gunData,
            ItemStack heldStack) {
    }
}
