// Stand-in for the gun mod's client interface of the local player.
package com.tacz.guns.api.client.gameplay;

import net.minecraft.client.player.LocalPlayer;

public interface IClientPlayerGunOperator {
    static IClientPlayerGunOperator fromLocalPlayer(LocalPlayer player) {
        return player;
    }

    boolean isAim();

    void aim(boolean isAim);
}
