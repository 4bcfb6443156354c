// Stand-in for the game's blocks (intermediary class_2246), as their default states: air, stone, fire.
package net.minecraft;

public final class class_2246 {
    public static final class_2680 field_10124 = new class_2680(true, false);
    public static final class_2680 field_10340 = new class_2680(false, true);
    public static final class_2680 field_10036 = new class_2680(false, false);

    private class_2246() {
    }
}
