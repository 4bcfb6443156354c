// Stand-in for the gun mod's client reload of the local player.
package com.tacz.guns.client.gameplay;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import net.minecraft.class_1799;
import net.minecraft.class_746;

public class LocalPlayerReload {
    private final class_746 player;

    public LocalPlayerReload(class_746 player) {
        this.player = player;
    }

    /** Starts the client reload and sends it to the server. */
    public void reload() {
        class_1799 stack = player.method_6047();
        IGun gun = IGun.getIGunOrNull(stack);
        if (gun != null) {
            TimelessAPI.getCommonGunIndex(gun.getGunId(stack)).ifPresent(index -> {
                doReload(gun, new GunDisplayInstance(), index.getGunData(), stack);
                player.serverPlayer.reload();
            });
        }
    }

    /** The animation is the renderer's, not stood in. */
    private void doReload(IGun gun, GunDisplayInstance display, GunData gunData, class_1799 mainHand) {
    }
}
