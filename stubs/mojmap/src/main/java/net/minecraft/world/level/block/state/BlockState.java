// Stand-in for the game's block state: air, or a block whose collision shape is full or not.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record BlockState(boolean isAir, boolean fullBlock) {
    public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) {
        return fullBlock;
    }
}
