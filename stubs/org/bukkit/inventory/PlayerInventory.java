// Stand-in for the Bukkit API (not the real one): a player's four armor slots; an empty slot holds no item (null), also when AIR is put in it.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private ItemStack helmet, chestplate, leggings, boots;

    public ItemStack getHelmet() {
        return helmet;
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setArmor(ItemStack helmet, ItemStack chestplate, ItemStack leggings, ItemStack boots) {
        this.helmet = worn(helmet);
        this.chestplate = worn(chestplate);
        this.leggings = worn(leggings);
        this.boots = worn(boots);
    }

    private static ItemStack worn(ItemStack item) {
        return item.getType() == Material.AIR ? null : item;
    }
}
