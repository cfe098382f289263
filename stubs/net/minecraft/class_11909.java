// Stand-in for Minecraft's Click (class_11909): where the mouse was and which button.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
    public int method_74245() { return button; }
}
