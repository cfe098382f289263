/*
 * Customises each tab list drawing pass. At the start of a pass, the head hook clears the icon
 * map, saves the header and footer, and may null them to hide them. The return hook restores both,
 * so hiding never outlasts one draw. Nitro users' names are padded with two spaces and recorded by
 * identity, and the redirected name drawing places the Nitro icon in that gap. Latency can be
 * shown as a coloured number or hidden, and player heads can be turned off.
 */
package io.github.soldaro.mixin;

import io.github.soldaro.client.NitroUsers;
import io.github.soldaro.module.ModuleSettings;
import io.github.soldaro.module.impl.FlagModule;

import java.util.IdentityHashMap;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_640;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_355.class)
public abstract class PlayerListHudMixin {
    @Unique private static final class_2960 TAB_ICON =
            class_2960.method_60655("nitro", "textures/gui/nitro_tab_icon.png");

    @Shadow private class_2561 field_2153;
    @Shadow private class_2561 field_2154;

    // Padded names of Nitro users, matched by identity so the icon is drawn only in front of them.
    @Unique private final IdentityHashMap<class_2561, Boolean> nitro$iconNames = new IdentityHashMap<>();

    /**
     * Header and footer as they were when the pass began; nitro$restoreTabHeader puts them back.
     */
    @Unique private class_2561 nitro$savedHeader;
    @Unique private class_2561 nitro$savedFooter;

    @Inject(method = "method_1919(Lnet/minecraft/class_332;ILnet/minecraft/class_269;Lnet/minecraft/class_266;)V",
            at = @At("HEAD"))
    private void nitro$clearTabIcons(CallbackInfo ci) {
        // Cleared at the start of each pass, so the map holds only names padded since then.
        nitro$iconNames.clear();
        nitro$savedHeader = field_2153;
        nitro$savedFooter = field_2154;
        if (FlagModule.on("tab_list")) {
            if (ModuleSettings.bool("tab_list", "hide_header", false)) field_2153 = null;
            if (ModuleSettings.bool("tab_list", "hide_footer", false)) field_2154 = null;
        }
    }

    // Replace the latency icon with a number (or cancel it for Off).
    @Inject(method = "method_1923(Lnet/minecraft/class_332;IIILnet/minecraft/class_640;)V",
            at = @At("HEAD"), cancellable = true, require = 0)
    private void nitro$pingNumbers(class_332 context, int width, int x, int y, class_640 entry, CallbackInfo ci) {
        if (!FlagModule.on("tab_list") || entry == null) return;
        String type = ModuleSettings.choice("tab_list", "ping_type", "numeral");
        // Numbers are shown for the numeral type or when ping_numbers is set, but an off type is
        // checked next and hides latency regardless.
        boolean numbers = "numeral".equals(type)
                || ModuleSettings.bool("tab_list", "ping_numbers", false);
        if ("off".equals(type)) { ci.cancel(); return; }
        if (!numbers) return;
        // From here the vanilla latency icon is always skipped, even if the client lookup below
        // fails and nothing is drawn.
        ci.cancel();
        int ping = entry.method_2959();
        String text = Integer.toString(ping);
        class_310 client = class_310.method_1551();
        if (client == null) return;
        // A ping below 150 is green, 150 to 299 is yellow, and 300 or more is red; e.g. 180 gives
        // 0xFFFFFF55.
        int color = ping < 150 ? 0xFF55FF55 : ping < 300 ? 0xFFFFFF55 : 0xFFFF5555;
        // The text is right-aligned so it ends at x + width; e.g. a 15-pixel number with x 100 and
        // width 40 starts at 125.
        int tw = client.field_1772.method_1727(text);
        if (ModuleSettings.bool("tab_list", "text_shadow", true)) {
            context.method_25303(client.field_1772, text, x + width - tw, y, color);
        } else {
            context.method_51433(client.field_1772, text, x + width - tw, y, color, false);
        }
    }

    // Optionally hides player heads.
    @Redirect(method = "method_1919(Lnet/minecraft/class_332;ILnet/minecraft/class_269;Lnet/minecraft/class_266;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_7532;method_52722(Lnet/minecraft/class_332;Lnet/minecraft/class_8685;III)V"),
            require = 0)
    private void nitro$hideHeads(class_332 context, class_8685 skin, int x, int y, int scale) {
        // Heads are skipped only when the module is on and player_heads is false; otherwise the
        // vanilla call runs unchanged.
        if (FlagModule.on("tab_list") && !ModuleSettings.bool("tab_list", "player_heads", true)) return;
        class_7532.method_52722(context, skin, x, y, scale);
    }

    @Inject(method = "method_1919(Lnet/minecraft/class_332;ILnet/minecraft/class_269;Lnet/minecraft/class_266;)V",
            at = @At("RETURN"))
    private void nitro$restoreTabHeader(CallbackInfo ci) {
        field_2153 = nitro$savedHeader;
        field_2154 = nitro$savedFooter;
    }

    @Inject(method = "method_1918(Lnet/minecraft/class_640;)Lnet/minecraft/class_2561;",
            at = @At("RETURN"), cancellable = true)
    private void nitro$padTabName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        // Only entries whose profile id NitroUsers recognises are padded; entries without a
        // profile are left alone.
        if (entry == null || entry.method_2966() == null || !NitroUsers.isNitro(entry.method_2966().id())) return;
        class_2561 original = cir.getReturnValue();
        if (original == null) return;
        // The new instance is the one registered, so a text that is equal but a different object
        // gets no icon.
        class_2561 padded = class_2561.method_43473().method_10852(class_2561.method_43470("  ")).method_10852(original);
        nitro$iconNames.put(padded, Boolean.TRUE);
        cir.setReturnValue(padded);
    }

    @Redirect(method = "method_1919(Lnet/minecraft/class_332;ILnet/minecraft/class_269;Lnet/minecraft/class_266;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_27535(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;III)V"))
    private void nitro$drawTabName(class_332 context, class_327 textRenderer, class_2561 text, int x, int y, int color) {
        // Draws the Nitro icon in the gap in front of padded names.
        if (text != null && nitro$iconNames.containsKey(text)) {
            // The 8 by 8 icon is drawn at the name's own x, over the two padding spaces, before
            // the name text is drawn.
            context.method_25290(class_10799.field_56883, TAB_ICON, x, y, 0f, 0f, 8, 8, 8, 8);
        }
        context.method_27535(textRenderer, text, x, y, color);
    }
}
