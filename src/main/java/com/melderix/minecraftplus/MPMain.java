/*
 * Plugin entry point: on enable it registers the sneak, combat, hunger and mining listeners,
 * passing this plugin to the hunger listener for scheduling, and logs enable and disable to
 * standard output.
 */
package com.melderix.minecraftplus;

import org.bukkit.plugin.java.JavaPlugin;

public class MPMain extends JavaPlugin {

    public void onEnable() {
        getServer().getPluginManager().registerEvents(new MPSneak(), this);
        getServer().getPluginManager().registerEvents(new MPCombat(), this);
        getServer().getPluginManager().registerEvents(new MPHunger(this), this);
        getServer().getPluginManager().registerEvents(new MPMining(), this);
        System.out.println("[MinecraftPlus] Minecraft+ has been enabled!");
    }

    public void onDisable() {
        System.out.println("[MinecraftPlus] Minecraft+ has been disabled!");
    }
}
