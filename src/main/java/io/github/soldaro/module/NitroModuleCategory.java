/*
 * Groups modules into HUD and UTILITY; each module gets one at construction.
 */
package io.github.soldaro.module;

public enum NitroModuleCategory {
    HUD,
    UTILITY
}
