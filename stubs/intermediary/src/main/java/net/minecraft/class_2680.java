// Stand-in for the game's block state (intermediary class_2680): air, or a block that is a full cube or not.
package net.minecraft;

public record class_2680(boolean method_26215, boolean fullCube) {
    public boolean method_26216(class_1937 world, class_2338 pos) {
        return fullCube;
    }
}
