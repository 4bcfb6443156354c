// Stand-in for the game's local player (intermediary class_746), with the gun mod's client part joined to it.
// Its server-side entity takes the gun mod's packets and syncs its reload state back.
package net.minecraft;

import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.client.gameplay.LocalPlayerAim;
import com.tacz.guns.client.gameplay.LocalPlayerDataHolder;
import com.tacz.guns.client.gameplay.LocalPlayerReload;

public class class_746 extends class_1309 implements IClientPlayerGunOperator {
    public final class_1309 serverPlayer;
    private final LocalPlayerDataHolder data = new LocalPlayerDataHolder();
    private final LocalPlayerAim aim = new LocalPlayerAim(this, data);
    private final LocalPlayerReload reload = new LocalPlayerReload(this);

    public class_746(class_1937 world, class_1309 serverPlayer) {
        super(world);
        this.serverPlayer = serverPlayer;
    }

    @Override
    public void setMainHandStack(class_1799 stack) {
        super.setMainHandStack(stack);
        serverPlayer.setMainHandStack(stack);
    }

    @Override
    public ReloadState getSynReloadState() {
        return serverPlayer.getSynReloadState();
    }

    @Override
    public boolean isAim() {
        return data.clientIsAiming;
    }

    @Override
    public void aim(boolean isAim) {
        aim.aim(isAim);
    }

    @Override
    public void reload() {
        reload.reload();
    }

    /** The game's client tick. */
    public void tick() {
        aim.tickAimingProgress();
    }
}
