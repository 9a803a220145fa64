// Stand-in for the Bukkit API (not the real one): a player is about to start or stop sneaking.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
    private final boolean sneaking;

    public PlayerToggleSneakEvent(Player player, boolean sneaking) {
        super(player);
        this.sneaking = sneaking;
    }

    /** Whether the player will be sneaking after this toggle. */
    public boolean isSneaking() {
        return sneaking;
    }
}
