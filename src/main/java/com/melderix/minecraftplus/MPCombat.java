/*
 * Reshapes player-versus-player melee damage when the attacker holds an item. One handler runs
 * three stages on the same event, in a fixed order. First, a blocking target may cut the hit to 1.
 * Next, the hit may be doubled. Last, each armor slot adds or removes a flat amount, chosen by the
 * weapon tier (wood, iron or diamond sword, axe or pickaxe) and the target's armor material.
 * Wooden weapons also take extra wear from iron and diamond armor, and the final damage is clamped
 * at 0.
 */
package com.melderix.minecraftplus;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class MPCombat implements Listener {

    /**
     * Shared by every hit this listener handles; the blocking draw comes first, then the crit
     * draw.
     */
    private Random rand = new Random();

    /**
     * The attacker is p and the target is t; if either is not a player, the event is left
     * untouched.
     */
    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if(!(event.getDamager() instanceof Player)) return;
        if(!(event.getEntity() instanceof Player)) return;
        Player p = (Player) event.getDamager();
        Player t = (Player) event.getEntity();

        // A bare hand ends the handler here, so fist hits keep their damage with no block roll, no
        // crit roll and no armor step.
        if(p.getItemInHand().getType().equals(Material.AIR)) return;

        // Blocking
        if(t.isBlocking()) {
            // nextInt(101) gives 0 to 100, so the block holds on 51 of 101 values at level 0
            // (about 50%), and on every value once the target's level reaches 50.
            if(rand.nextInt(101) <= 50 + t.getLevel()) {
                // In 5 of 10 cases (draws 0 to 4 out of 0 to 9) the attacker takes 1 damage back;
                // either way the hit becomes 1 before the crit and armor stages add to it.
                if (rand.nextInt(10) <= 4) p.damage(1);
                event.setDamage(1);
                p.getWorld().playSound(p.getLocation(), Sound.DIG_WOOD, 1, 1);
            }
        }

        // Crit hits
        if(rand.nextInt(10001) <= 3000 + t.getLevel()) {
            // Passes when a draw from 0 to 10000 is at most 3000 plus the target's level, about
            // 30% at level 0. Because this runs after blocking, a blocked hit of 1 can become 2.
            event.setDamage(event.getDamage() * 2);
            p.getWorld().playSound(p.getLocation(), Sound.ZOMBIE_METAL, 1, 1);
        }

        // Each tier branch below adds one value per armor slot to the current damage. For example,
        // a wooden sword against a target with no armor adds 2 + 3 + 2 = 7.
        ItemStack weapon = p.getItemInHand();
        // An empty armor slot holds no item, so it is read as AIR, which the checks below treat as
        // no armor.
        ItemStack thelmet = t.getInventory().getHelmet();
        ItemStack tbody = t.getInventory().getChestplate();
        ItemStack tlegs = t.getInventory().getLeggings();
        ItemStack tfeet = t.getInventory().getBoots();
        // Replacing null with an AIR stack lets every getType() call below run without a null
        // check.
        if (thelmet == null) thelmet = new ItemStack(Material.AIR);
        if (tbody == null) tbody = new ItemStack(Material.AIR);
        if (tlegs == null) tlegs = new ItemStack(Material.AIR);
        if (tfeet == null) tfeet = new ItemStack(Material.AIR);

        // Damage BS
        if(weapon.getType().equals(Material.WOOD_SWORD) || weapon.getType().equals(Material.WOOD_AXE) || weapon.getType().equals(Material.WOOD_PICKAXE)) {
            // Helment Attack
            if (thelmet.getType() == Material.LEATHER_HELMET) {
                // Leather helmet: no change
            } else if (thelmet.getType() == Material.AIR) {
                // Armor of any other material, such as gold or chain, matches no case in its slot
                // and leaves the damage unchanged.
                event.setDamage(event.getDamage() + 2);
            } else if (thelmet.getType() == Material.IRON_HELMET) {
                // Raising the durability value wears the weapon: 2 per iron piece and 4 per
                // diamond piece, so a wooden weapon striking full diamond takes 12 extra.
                weapon.setDurability((short) (weapon.getDurability() + 2));
                event.setDamage(event.getDamage() - 1);
            } else if (thelmet.getType() == Material.DIAMOND_HELMET) {
                event.setDamage(event.getDamage() - 2);
                weapon.setDurability((short) (weapon.getDurability() + 4));
            }

            //Body Attack
            if (tbody.getType() == Material.LEATHER_CHESTPLATE) {
                event.setDamage(event.getDamage() + 1);
            } else if (tbody.getType() == Material.AIR) {
                event.setDamage(event.getDamage() + 3);
            } else if (tbody.getType() == Material.IRON_CHESTPLATE) {
                weapon.setDurability((short) (weapon.getDurability() + 2));
                event.setDamage(event.getDamage() - 2);
            } else if (tbody.getType() == Material.DIAMOND_CHESTPLATE) {
                event.setDamage(event.getDamage() - 3);
                weapon.setDurability((short) (weapon.getDurability() + 4));
            }

            //Legs Attack
            if (tlegs.getType() == Material.LEATHER_LEGGINGS) {
                // Leather leggings: no change
            } else if (tlegs.getType() == Material.AIR) {
                event.setDamage(event.getDamage() + 2);
            } else if (tlegs.getType() == Material.IRON_LEGGINGS) {
                weapon.setDurability((short) (weapon.getDurability() + 2));
                event.setDamage(event.getDamage() - 1);
            } else if (tlegs.getType() == Material.DIAMOND_LEGGINGS) {
                event.setDamage(event.getDamage() - 2);
                weapon.setDurability((short) (weapon.getDurability() + 4));
            }

            //Feet Attack
            if (tfeet.getType() != Material.AIR) {
                // Boots of any material take 1 off in every tier. A wooden sword's base 4 on full
                // diamond therefore reaches 4 - 2 - 3 - 2 - 1 = -4 before the final clamp.
                event.setDamage(event.getDamage() - 1);
            }


        }
        else if(weapon.getType().equals(Material.IRON_SWORD) || weapon.getType().equals(Material.IRON_AXE) || weapon.getType().equals(Material.IRON_PICKAXE)) {
            // Helment Attack
            if (thelmet.getType() == Material.LEATHER_HELMET) {
                // Iron weapons gain against leather and bare slots, break even against iron and
                // lose against diamond; a target with no armor takes 3 + 4 + 2 = 9 extra.
                event.setDamage(event.getDamage() + 2);
            } else if (thelmet.getType() == Material.AIR) {
                event.setDamage(event.getDamage() + 3);
            } else if (thelmet.getType() == Material.IRON_HELMET) {
                event.setDamage(event.getDamage());
            } else if (thelmet.getType() == Material.DIAMOND_HELMET) {
                event.setDamage(event.getDamage() - 1);
            }

            //Body Attack
            if (tbody.getType() == Material.LEATHER_CHESTPLATE) {
                event.setDamage(event.getDamage() + 3);
            } else if (tbody.getType() == Material.AIR) {
                event.setDamage(event.getDamage() + 4);
            } else if (tbody.getType() == Material.IRON_CHESTPLATE) {
                event.setDamage(event.getDamage());
            } else if (tbody.getType() == Material.DIAMOND_CHESTPLATE) {
                event.setDamage(event.getDamage() - 2);
            }

            //Legs Attack
            if (tlegs.getType() == Material.LEATHER_LEGGINGS) {
                event.setDamage(event.getDamage() + 1);
            } else if (tlegs.getType() == Material.AIR) {
                event.setDamage(event.getDamage() + 2);
            } else if (tlegs.getType() == Material.IRON_LEGGINGS) {
                event.setDamage(event.getDamage());
            } else if (tlegs.getType() == Material.DIAMOND_LEGGINGS) {
                event.setDamage(event.getDamage() - 1);
            }

            //Feet Attack
            if (tfeet.getType() != Material.AIR) {
                event.setDamage(event.getDamage() - 1);
            }
        }
        else if(weapon.getType().equals(Material.DIAMOND_SWORD) || weapon.getType().equals(Material.DIAMOND_AXE) || weapon.getType().equals(Material.DIAMOND_PICKAXE)) {
            // Helment Attack
            if (thelmet.getType() == Material.LEATHER_HELMET) {
                // Diamond weapons never lose damage to a helmet, chestplate or leggings; against
                // full diamond only the boots step applies, for a net change of -1.
                event.setDamage(event.getDamage() + 3);
            } else if (thelmet.getType() == Material.AIR) {
                event.setDamage(event.getDamage() + 4);
            } else if (thelmet.getType() == Material.IRON_HELMET) {
                event.setDamage(event.getDamage() + 1);
            } else if (thelmet.getType() == Material.DIAMOND_HELMET) {
                event.setDamage(event.getDamage());
            }

            //Body Attack
            if (tbody.getType() == Material.LEATHER_CHESTPLATE) {
                event.setDamage(event.getDamage() + 3);
            } else if (tbody.getType() == Material.AIR) {
                event.setDamage(event.getDamage() + 4);
            } else if (tbody.getType() == Material.IRON_CHESTPLATE) {
                event.setDamage(event.getDamage() + 1);
            } else if (tbody.getType() == Material.DIAMOND_CHESTPLATE) {
                event.setDamage(event.getDamage());
            }

            //Legs Attack
            if (tlegs.getType() == Material.LEATHER_LEGGINGS) {
                event.setDamage(event.getDamage() + 2);
            } else if (tlegs.getType() == Material.AIR) {
                event.setDamage(event.getDamage() + 3);
            } else if (tlegs.getType() == Material.IRON_LEGGINGS) {
                event.setDamage(event.getDamage() + 1);
            } else if (tlegs.getType() == Material.DIAMOND_LEGGINGS) {
                event.setDamage(event.getDamage());
            }

            //Feet Attack
            if (tfeet.getType() != Material.AIR) {
                event.setDamage(event.getDamage() - 1);
            }
        }

        // The flat armor steps can take the damage below zero; it stops at 0.
        if(event.getDamage() < 0) event.setDamage(0);
    }
}
