// Stand-in for the game's living entity: its main hand, and the shooter part that the gun mod joins to it.
package net.minecraft.world.entity;

import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.entity.shooter.LivingEntityReload;
import com.tacz.guns.entity.shooter.ShooterDataHolder;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity implements IGunOperator {
    private final ShooterDataHolder data = new ShooterDataHolder();
    private final LivingEntityReload reload = new LivingEntityReload(data);
    private ItemStack mainHand = ItemStack.EMPTY;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    /** Puts a stack in the main hand, which the gun mod takes as the current gun. */
    public void setMainHandItem(ItemStack stack) {
        mainHand = stack;
        data.currentGunItem = () -> stack;
    }

    @Override
    public ShooterDataHolder getDataHolder() {
        return data;
    }

    @Override
    public ReloadState getSynReloadState() {
        return new ReloadState(data.reloadStateType);
    }

    @Override
    public void aim(boolean isAim) {
        data.isAiming = isAim;
    }

    @Override
    public void reload() {
        reload.reload();
    }
}
