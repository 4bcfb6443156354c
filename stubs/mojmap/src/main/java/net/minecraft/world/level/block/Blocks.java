// Stand-in for the game's blocks, as their default states.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final BlockState AIR = new BlockState(true, false);
    public static final BlockState STONE = new BlockState(false, true);
    public static final BlockState FIRE = new BlockState(false, false);

    private Blocks() {
    }
}
