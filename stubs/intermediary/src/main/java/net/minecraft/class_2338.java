// Stand-in for the game's block position (intermediary class_2338).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the game, whose box iteration reuses one mutable position, method_10097 fills a list with
 * separate records.
 */
public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10074() {
        return new class_2338(method_10263, method_10264 - 1, method_10260);
    }

    public class_2338 method_10062() {
        return this;
    }

    public static Iterable<class_2338> method_10097(class_2338 min, class_2338 max) {
        List<class_2338> all = new ArrayList<>();
        for (int x = min.method_10263; x <= max.method_10263; x++) {
            for (int y = min.method_10264; y <= max.method_10264; y++) {
                for (int z = min.method_10260; z <= max.method_10260; z++) {
                    all.add(new class_2338(x, y, z));
                }
            }
        }
        return all;
    }
}
