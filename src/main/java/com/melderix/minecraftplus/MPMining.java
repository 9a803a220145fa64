/*
 * Gives bonus drops when a player breaks ore with a wooden, iron or diamond pickaxe, in addition
 * to the block's normal break. The pickaxe tier and the ore type set a base chance, which the
 * player's level raises. On success a random number of items drops at the block and the player
 * sees an effect. A wooden pickaxe has a bonus only for coal ore.
 */
package com.melderix.minecraftplus;

import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class MPMining implements Listener {


    Random rand = new Random();

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // A break that is already cancelled, as at zero food, leaves the block and gives no bonus.
        if(event.isCancelled()) return;
        Player p = event.getPlayer();
        ItemStack hand = p.getItemInHand();
        Block b = event.getBlock();

        // Other tools, and block types not listed for a tier, fall through every branch with no
        // bonus.
        if(hand.getType() == Material.WOOD_PICKAXE) {
            if(b.getType() == Material.COAL_ORE) {
                    // nextInt(101) yields 0 to 100, so 25 + level passes on 26 of 101 values at
                    // level 0 (about 26%) and on all of them from level 75.
                    if(rand.nextInt(101) <= (25 + p.getLevel())) {
                        // nextInt(3) makes the stack size 0, 1 or 2.
                        p.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COAL, rand.nextInt(3)));
                        p.playEffect(p.getLocation(), Effect.EXTINGUISH, 0);
                    }

        }
        }
        else if(hand.getType() == Material.IRON_PICKAXE) {
            if(b.getType() == Material.COAL_ORE) {
                if(rand.nextInt(101) <= (35 + p.getLevel())) {
                    p.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COAL, rand.nextInt(3)));
                    p.playEffect(p.getLocation(), Effect.EXTINGUISH, 0);
                }
            } else if(b.getType() == Material.IRON_ORE) {
                if(rand.nextInt(101) <= (30 + p.getLevel())) {
                    // Iron ore yields more iron ore rather than a smelted item, while coal ore and
                    // diamond ore yield coal and diamonds.
                    p.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.IRON_ORE, rand.nextInt(3)));
                    p.playEffect(p.getLocation(), Effect.EXTINGUISH, 0);
                }
            } else if(b.getType() == Material.DIAMOND_ORE) {
                if(rand.nextInt(101) <= (15 + p.getLevel())) {
                    p.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.DIAMOND, rand.nextInt(3)));
                    p.playEffect(p.getLocation(), Effect.EXTINGUISH, 0);
                }
            }

        }
        else if(hand.getType() == Material.DIAMOND_PICKAXE) {
            if(b.getType() == Material.COAL_ORE) {
                // The diamond pickaxe's chance is 10 points above the iron pickaxe's for each ore:
                // 45, 40 and 25 against 35, 30 and 15.
                if(rand.nextInt(101) <= (45 + p.getLevel())) {
                    p.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.COAL, rand.nextInt(3)));
                    p.playEffect(p.getLocation(), Effect.EXTINGUISH, 0);
                }
            } else if(b.getType() == Material.IRON_ORE) {
                if(rand.nextInt(101) <= (40 + p.getLevel())) {
                    p.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.IRON_ORE, rand.nextInt(3)));
                    p.playEffect(p.getLocation(), Effect.EXTINGUISH, 0);
                }
            } else if(b.getType() == Material.DIAMOND_ORE) {
                if(rand.nextInt(101) <= (25 + p.getLevel())) {
                    p.getWorld().dropItemNaturally(b.getLocation(), new ItemStack(Material.DIAMOND, rand.nextInt(3)));
                    p.playEffect(p.getLocation(), Effect.EXTINGUISH, 0);
                }
            }

        }
    }

}
