// Stand-in for the gun mod's client interface of the local player.
package com.tacz.guns.api.client.gameplay;

import net.minecraft.class_746;

public interface IClientPlayerGunOperator {
    static IClientPlayerGunOperator fromLocalPlayer(class_746 player) {
        return player;
    }

    boolean isAim();

    void aim(boolean isAim);
}
