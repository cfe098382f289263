/*
 * Exposes Gui's clientLevelTeardownInProgress flag through a generated getter, read by casting a
 * Gui instance to this interface.
 */
package io.github.soldaro.mixin;

import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Gui.class)
public interface GuiTeardownAccessor {
    @Accessor("clientLevelTeardownInProgress")
    boolean nitro$isClientLevelTeardownInProgress();
}
