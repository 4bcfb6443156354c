// Stand-in for the gun mod's client aim of the local player.
package com.tacz.guns.client.gameplay;

import net.minecraft.class_746;

public class LocalPlayerAim {
    private final class_746 player;
    private final LocalPlayerDataHolder data;

    public LocalPlayerAim(class_746 player, LocalPlayerDataHolder data) {
        this.player = player;
        this.data = data;
    }

    /** Sets the client's aim and sends it to the server. */
    public void aim(boolean isAim) {
        data.clientIsAiming = isAim;
        player.serverPlayer.aim(isAim);
    }

    /** The aiming progress drives the renderer, not stood in. */
    public void tickAimingProgress() {
    }
}
