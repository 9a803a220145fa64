// Stand-in for the Bukkit API (not the real one): a player is about to start or stop sneaking.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
    public PlayerToggleSneakEvent(Player player) {
        super(player);
    }
}
