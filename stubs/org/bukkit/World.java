// Stand-in for the Bukkit API (not the real one): holds its players, prints each sound, effect and drop it is asked for, and records the drops.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
    private final List<Player> players = new ArrayList<Player>();
    private final List<ItemStack> drops = new ArrayList<ItemStack>();

    public List<Player> getPlayers() {
        return players;
    }

    /**
     * Bukkit's World keeps no such list.
     */
    public List<ItemStack> getDrops() {
        return drops;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + location);
    }

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("effect " + effect + " at " + location);
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
        System.out.println("drop " + item.getAmount() + " " + item.getType() + " at " + location);
    }
}
