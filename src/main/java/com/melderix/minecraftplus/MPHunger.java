/*
 * Uses the food bar as stamina: each left click spends one point, and at 0 food a player can
 * neither damage entities nor break blocks. Spending food puts the player in regenQueue and starts
 * a repeating scheduler task, owned by the plugin passed in, that restores one point per run while
 * the bar is below 20.
 */
package com.melderix.minecraftplus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitTask;

public class MPHunger implements Listener {

    MPMain main;

    public MPHunger(MPMain main) {
        this.main = main;
    }

    /**
     * Players who already have a regen timer; startRegen checks this list so a queued player gets
     * no second timer.
     */
    public List<Player> regenQueue = new ArrayList<Player>();

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if(!(event.getDamager() instanceof Player)) return;
            Player p = (Player) event.getDamager();
                // Any damage the player deals, to players or other entities, is cancelled while
                // the food level is 0.
                if (p.getFoodLevel() == 0) {
                    event.setCancelled(true);
                }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
                    if (event.getPlayer().getFoodLevel() == 0) {
                        event.getPlayer().sendMessage(ChatColor.LIGHT_PURPLE + "Let your stamina recover!");
                        event.setCancelled(true);
                    }
        }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
            Player p = event.getPlayer();

            // Every left click, in the air or on a block, costs one food point, down to 0.
            if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
                if (p.getFoodLevel() == 0) {
                    if (regenQueue.contains(p)) {

                    } else {
                        startRegen(p);
                    }
                }
                // Math.max keeps the level from going below 0 when a player clicks with an empty
                // bar.
                p.setFoodLevel(Math.max(p.getFoodLevel() - 1, 0));
                if (p.getFoodLevel() != 20) {
                    startRegen(p);
                }
            } else if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
        }
    }

        public void startRegen(Player p) {
            if (regenQueue.contains(p)) return;
            regenQueue.add(p);
            taskCall(p);
        }

        public void taskCall(final Player p) {
            // A delay and period of 30 ticks give the first refill after 1.5 seconds at 20 ticks
            // per second, then one point every 1.5 seconds. At 20 the run changes nothing, but the
            // task stays scheduled.
            BukkitTask task = p.getServer().getScheduler().runTaskTimer(main, new Runnable() {
                @Override
                public void run() {
                    if (p.getFoodLevel() != 20) {
                        p.setFoodLevel(p.getFoodLevel() + 1);
                    }
                }
            }, 30, 30);

            if (regenQueue.contains(p)) {

            } else {
                task.cancel();
            }

        }
    }
