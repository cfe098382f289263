// Stand-in for Minecraft's Enchantment (class_1887): only what Nitro uses.
package net.minecraft;

public class class_1887 {
    static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
    final class_2561 description;

    public class_1887(class_2561 description) { this.description = description; }

    public class_2561 comp_2686() { return description; }

    /** "Sharpness V": the description and the level in roman numerals (1 to 10, else digits). */
    public static class_2561 method_8179(class_6880<class_1887> enchantment, int level) {
        // Always adds a numeral; the game leaves it off for level 1 of a one-level enchantment.
        String n = level >= 1 && level <= 10 ? ROMAN[level - 1] : Integer.toString(level);
        return enchantment.comp_349().comp_2686().method_27661().method_27693(" " + n);
    }
}
