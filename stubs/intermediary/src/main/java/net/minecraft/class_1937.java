// Stand-in for the game's world (intermediary class_1937): block states by position (air where none is set),
// height bounds, a random source.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1937 {
    private final Map<class_2338, class_2680> blocks = new ConcurrentHashMap<>();
    private final int minY;
    private final int maxY;
    private final class_5819 random;

    /** Blocks may stand from minY up to, but not including, maxY. */
    public class_1937(int minY, int maxY, long seed) {
        this.minY = minY;
        this.maxY = maxY;
        this.random = new class_5819(seed);
    }

    public class_5819 method_8409() {
        return random;
    }

    /** Whether the position is outside the world's height. */
    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < minY || pos.method_10264() >= maxY;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }
}
