/*
 * Adds stealth around sneaking. Starting to sneak at level 20 or above grants invisibility. A move
 * while sneaking within 3 blocks of another player removes it, and so does a move after standing
 * up, with SneakQueue tracking who was seen sneaking. Sneaking attackers can double their damage
 * against lower-level players, and entities targeting a sneaking player from 5 or more blocks away
 * lose that target.
 */
package com.melderix.minecraftplus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MPSneak implements Listener {

    /**
     * 200 ticks is 10 seconds at 20 ticks per second; amplifier 0 is the first level, and true
     * marks the effect as ambient.
     */
    PotionEffect invis = new PotionEffect(PotionEffectType.INVISIBILITY, 200, 0, true);

    public List<Player> SneakQueue = new ArrayList<Player>();

    private Random rand = new Random();

    @EventHandler
    public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
        Player p = event.getPlayer();

        // The flames show on every toggle, whether sneaking starts or stops, at any level.
        p.getWorld().playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);

        // The effect is added only when sneaking starts, not when it stops.
        if(event.isSneaking() && p.getLevel() >= 20) {
            p.addPotionEffect(invis);
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player p = event.getPlayer();
        if(p.isSneaking() && !(SneakQueue.contains(p))) {
            SneakQueue.add(p);
        }
        if(!p.isSneaking()) {
            if (SneakQueue.contains(p)) {
                p.removePotionEffect(PotionEffectType.INVISIBILITY);
                SneakQueue.remove(p);
            }
        }
        // The t != p test skips p itself, whose distance is 0. After a removal, p is added back on
        // its next sneaking move, but invisibility returns only with a new sneak toggle.
        for(Player t : p.getWorld().getPlayers()) {
            if(t.getLocation().distance(p.getLocation()) <= 3) {
                if(t != p) {
                    if(p.isSneaking()) {
                        p.removePotionEffect(PotionEffectType.INVISIBILITY);
                        SneakQueue.remove(p);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if(!(event.getDamager() instanceof Player)) return;
        if(!(event.getEntity() instanceof Player)) return;
        Player p = (Player) event.getDamager();
        Player t = (Player) event.getEntity();

        if(p.isSneaking()) {
            // Passes when a draw from 0 to 10000 is at most 3000 plus twice the attacker's level,
            // about 30% at level 0; the doubling also needs the attacker's level to exceed the
            // target's.
            if(rand.nextInt(10001) <= 3000 + (p.getLevel() * 2)) {
                if (p.getLevel() > t.getLevel()) {
                    event.setDamage(event.getDamage() * 2);
                    p.playEffect(t.getLocation(), Effect.POTION_BREAK, 0);
                }
            }
        }
    }

    @EventHandler
    public void onEntityTarget(EntityTargetEvent event) {
        if(!(event.getTarget() instanceof Player)) return;
        Player p = (Player) event.getTarget();

        // Closer than 5 blocks, the targeting stands even while the player sneaks.
        if((p.getLocation().distance(event.getEntity().getLocation()) >= 5)) {
            if(p.isSneaking()) {
                event.setCancelled(true);
            }
        }
    }
}
