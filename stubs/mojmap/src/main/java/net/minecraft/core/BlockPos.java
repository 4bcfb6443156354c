// Stand-in for the game's block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos below() {
        return new BlockPos(getX, getY - 1, getZ);
    }

    public BlockPos immutable() {
        return this;
    }

    /**
     * Builds a new position for each step, where the game reuses one mutable position throughout.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos min, BlockPos max) {
        List<BlockPos> all = new ArrayList<>();
        for (int x = min.getX; x <= max.getX; x++) {
            for (int y = min.getY; y <= max.getY; y++) {
                for (int z = min.getZ; z <= max.getZ; z++) {
                    all.add(new BlockPos(x, y, z));
                }
            }
        }
        return all;
    }
}
