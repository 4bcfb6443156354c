// Stand-in for the game's level: block states (air where none is set), height bounds, a random source.
package net.minecraft.world.level;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    private final int minY;
    private final int maxY;
    private final Random random;

    /** Blocks may stand from minY up to, but not including, maxY. */
    public Level(int minY, int maxY, long seed) {
        this.minY = minY;
        this.maxY = maxY;
        this.random = new Random(seed);
    }

    public Random getRandom() {
        return random;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= minY && pos.getY() < maxY;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR);
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }
}
