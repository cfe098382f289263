// Stand-in for Minecraft's Level (Mojang names, later game version): only what Nitro uses.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public long clockTime;
    public final List<BlockPos> destroyEffects = new ArrayList<>();

    public long getOverworldClockTime() {
        return clockTime;
    }

    // The other clock Nitro's mixin knows; one stored time serves both.
    public long getDefaultClockTime() {
        return clockTime;
    }

    // Records where block-breaking particles were made.
    public void addDestroyBlockEffect(BlockPos pos, BlockState state) {
        // No particles are made here; the position is only recorded.
        destroyEffects.add(pos);
    }
}
