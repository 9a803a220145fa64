// Stand-in for the Bukkit API (not the real one): the potion effects the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    INVISIBILITY
}
