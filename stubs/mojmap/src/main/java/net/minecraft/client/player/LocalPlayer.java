// Stand-in for the game's local player, with the gun mod's client part joined to it. Its server-side entity
// takes the gun mod's packets and syncs its reload state back.
package net.minecraft.client.player;

import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.client.gameplay.LocalPlayerAim;
import com.tacz.guns.client.gameplay.LocalPlayerDataHolder;
import com.tacz.guns.client.gameplay.LocalPlayerReload;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LocalPlayer extends LivingEntity implements IClientPlayerGunOperator {
    public final LivingEntity serverPlayer;
    private final LocalPlayerDataHolder data = new LocalPlayerDataHolder();
    private final LocalPlayerAim aim = new LocalPlayerAim(this, data);
    private final LocalPlayerReload reload = new LocalPlayerReload(this);

    public LocalPlayer(Level level, LivingEntity serverPlayer) {
        super(level);
        this.serverPlayer = serverPlayer;
    }

    @Override
    public void setMainHandItem(ItemStack stack) {
        super.setMainHandItem(stack);
        serverPlayer.setMainHandItem(stack);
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
