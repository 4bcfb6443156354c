// Stand-in for the gun mod's client aim of the local player.
package com.tacz.guns.client.gameplay;

import net.minecraft.client.player.LocalPlayer;

public class LocalPlayerAim {
    private final LocalPlayer player;
    private final LocalPlayerDataHolder data;

    public LocalPlayerAim(LocalPlayer player, LocalPlayerDataHolder data) {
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
