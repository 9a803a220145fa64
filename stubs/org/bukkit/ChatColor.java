// Stand-in for the Bukkit API (not the real one): a chat colour turns into its colour code in a string.
package org.bukkit;

public enum ChatColor {
    LIGHT_PURPLE('d');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
