// Stand-in for the game's living entity (intermediary class_1309): its main hand, and the shooter part that the
// gun mod joins to it.
package net.minecraft;

import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.entity.shooter.LivingEntityAim;
import com.tacz.guns.entity.shooter.LivingEntityReload;
import com.tacz.guns.entity.shooter.ShooterDataHolder;

public class class_1309 extends class_1297 implements IGunOperator {
    private final ShooterDataHolder data = new ShooterDataHolder();
    private final LivingEntityAim aim = new LivingEntityAim(this, data);
    private final LivingEntityReload reload = new LivingEntityReload(data);
    private class_1799 mainHand = class_1799.field_8037;

    public class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    /** Puts a stack in the main hand, which the gun mod takes as the current gun. */
    public void setMainHandStack(class_1799 stack) {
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
        aim.aim(isAim);
    }

    @Override
    public void reload() {
        reload.reload();
    }
}
