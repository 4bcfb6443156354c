// Stand-in for the game's fire block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class BaseFireBlock {
    private BaseFireBlock() {
    }

    /**
     * Always plain fire here, ignoring level and pos, unlike the game.
     */
    public static BlockState getState(Level level, BlockPos pos) {
        return Blocks.FIRE;
    }
}
