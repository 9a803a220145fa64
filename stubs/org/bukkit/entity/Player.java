// Stand-in for the Bukkit API (not the real one): a player keeps its own state and prints what it would see.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Unlike Bukkit, where Player is an interface, this is a concrete class that holds its own level,
 * food, health, hand item, armor and potion effects and prints what happens to it.
 */
public class Player extends Entity {
    private final Server server;
    private final String name;
    private int level = 0;
    private int foodLevel = 20;
    private double health = 20;
    private boolean sneaking, blocking;
    private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

    public Player(Server server, String name, Location location) {
        super(location);
        this.server = server;
        this.name = name;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Health just drops by the amount and can go below zero with no death, whereas in Bukkit
     * health stays between zero and the maximum.
     */
    public void damage(double amount) {
        health -= amount;
        System.out.println(name + " takes " + amount + " damage, health " + health);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        System.out.println(name + " gets " + effect.getType() + " for " + effect.getDuration() + " ticks");
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) System.out.println(name + " loses " + type);
    }

    public void playEffect(Location location, Effect effect, int data) {
        System.out.println(name + " sees " + effect + " at " + location);
    }

    public void sendMessage(String message) {
        System.out.println(name + " reads: " + message);
    }
}
