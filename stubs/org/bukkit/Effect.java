// Stand-in for the Bukkit API (not the real one): the visual effects the plug-in plays.
package org.bukkit;

public enum Effect {
    MOBSPAWNER_FLAMES, EXTINGUISH, POTION_BREAK
}
