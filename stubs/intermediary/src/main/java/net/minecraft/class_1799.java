// Stand-in for the game's item stack (intermediary class_1799): one item, or none.
package net.minecraft;

public record class_1799(class_1792 method_7909) {
    public static final class_1799 field_8037 = new class_1799(null);

    public boolean method_7960() {
        return method_7909 == null;
    }
}
