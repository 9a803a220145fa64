// Stand-in for the Bukkit API and the game server (not the real one): it loads the plug-in named by
// plugin.yml, then takes players' actions as typed commands, one a line, fires the event a server
// fires for each, and applies the outcome unless a listener cancelled it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit, where Server is an interface the game implements, this is a concrete class that
 * owns one world, one plug-in manager and one scheduler, and acts only on typed commands.
 */
public class Server {
    private static final List<String> COMMANDS = Arrays.asList("join", "tick", "level", "food", "hold", "wear", "sneak",
            "block", "move", "hit", "click", "break", "target", "info");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private JavaPlugin plugin;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Reads plugin.yml from the class path, creates the class its main line names and enables it. */
    public void load() throws IOException, ReflectiveOperationException {
        InputStream yml = getClass().getClassLoader().getResourceAsStream("plugin.yml");
        if (yml == null) throw new IOException("plugin.yml not found on the class path");
        BufferedReader in = new BufferedReader(new InputStreamReader(yml, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            if (line.startsWith("main:")) plugin = (JavaPlugin) Class.forName(line.substring(5).trim()).newInstance();
        }
        if (plugin == null) throw new IOException("plugin.yml names no main class");
        plugin.init(this);
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    /**
     * An unknown name throws IllegalArgumentException here, while Bukkit's getPlayer returns null
     * when no such player is online.
     */
    public Player getPlayer(String name) {
        for (Player p : world.getPlayers()) {
            if (p.getName().equals(name)) return p;
        }
        throw new IllegalArgumentException("unknown player " + name);
    }

    /** Runs one command line; a line it cannot read prints a one-line error. */
    public void execute(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            if (!COMMANDS.contains(a[0])) throw new IllegalArgumentException("unknown command " + a[0]);
            if (a[0].equals("join")) {
                world.getPlayers().add(new Player(this, a[1], location(a, 2)));
            } else if (a[0].equals("tick")) {
                scheduler.tick(Integer.parseInt(a[1]));
            } else {
                execute(a, getPlayer(a[1]));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("error: missing argument in: " + line.trim());
        } catch (RuntimeException e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    private void execute(String[] a, Player p) {
        if (a[0].equals("level")) {
            p.setLevel(Integer.parseInt(a[2]));
        } else if (a[0].equals("food")) {
            p.setFoodLevel(Integer.parseInt(a[2]));
        } else if (a[0].equals("hold")) {
            p.setItemInHand(new ItemStack(material(a[2]), 1));
        } else if (a[0].equals("wear")) {
            p.getInventory().setArmor(new ItemStack(material(a[2]), 1), new ItemStack(material(a[3]), 1),
                    new ItemStack(material(a[4]), 1), new ItemStack(material(a[5]), 1));
        } else if (a[0].equals("sneak")) {
            if (fire(new PlayerToggleSneakEvent(p, !p.isSneaking()))) p.setSneaking(!p.isSneaking());
        } else if (a[0].equals("block")) {
            p.setBlocking(!p.isBlocking());
        } else if (a[0].equals("move")) {
            Location to = location(a, 2);
            // The stub move event carries no from or to location, unlike Bukkit's, so listeners
            // run while the player still stands at the old spot and cannot see the destination.
            if (fire(new PlayerMoveEvent(p))) p.teleport(to);
        } else if (a[0].equals("hit")) {
            Player target = getPlayer(a[2]);
            EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(p, target, Double.parseDouble(a[3]));
            if (fire(hit)) target.damage(hit.getDamage());
            else System.out.println("hit cancelled");
        } else if (a[0].equals("click")) {
            fire(new PlayerInteractEvent(p, Action.valueOf((a[2] + "_CLICK_" + a[3]).toUpperCase())));
        } else if (a[0].equals("break")) {
            Material type = material(a[2]);
            boolean broke = fire(new BlockBreakEvent(new Block(type, p.getLocation()), p));
            System.out.println(broke ? p.getName() + " broke " + type : "break cancelled");
        } else if (a[0].equals("target")) {
            boolean targets = fire(new EntityTargetEvent(new Entity(location(a, 2)), p));
            System.out.println(targets ? "a mob targets " + p.getName() : "targeting cancelled");
        } else if (a[0].equals("info")) {
            StringBuilder effects = new StringBuilder();
            for (PotionEffect effect : p.getActivePotionEffects()) effects.append(" ").append(effect.getType());
            System.out.println(p.getName() + ": level " + p.getLevel() + ", food " + p.getFoodLevel() + ", health "
                    + p.getHealth() + ", sneaking " + p.isSneaking() + ", blocking " + p.isBlocking() + ", effects ["
                    + effects.toString().trim() + "], hand " + p.getItemInHand().getType() + " durability "
                    + p.getItemInHand().getDurability());
        }
    }

    private boolean fire(Event event) {
        pluginManager.callEvent(event);
        return !event.isCancelled();
    }

    private Location location(String[] a, int i) {
        return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
    }

    private static Material material(String name) {
        return Material.valueOf(name.toUpperCase());
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            if (!line.trim().isEmpty()) server.execute(line);
        }
        server.stop();
    }
}
