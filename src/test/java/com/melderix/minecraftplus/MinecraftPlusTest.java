/*
 * Runs the plug-in end to end inside the stub server. Each test starts from a freshly loaded
 * server with standard output captured, types commands through run or after, and checks either the
 * captured text or player state read back from the stub Player. Hits can also be fired straight at
 * the plug-in manager by hit, so a test can read the damage or cancel flag the listeners left on
 * the event. The captured buffer is cleared only by after, so an assertion on out without after
 * sees everything printed since load.
 */
package com.melderix.minecraftplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Loads the plug-in as the stand-in server does (plugin.yml, MPMain, onEnable) and drives each feature with the
 * server's commands, whose events go through its PluginManager. Levels are picked to make every roll certain.
 */
public class MinecraftPlusTest {

    /**
     * The real stdout is kept so restore can put it back; out receives everything the stub server,
     * its world, its players and the plug-in print.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void load() throws Exception {
        // Redirect before the server is created and loaded, so the enable message that onEnable
        // prints lands in out; the first test asserts on exactly that text.
        System.setOut(new PrintStream(out, true));
        server = new Server();
        server.load();
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    private void run(String... lines) {
        // Server.execute catches runtime errors and prints them as an error line, so a mistyped
        // command never fails the test by itself; it shows up only in the output or in a later
        // assert.
        for (String line : lines) server.execute(line);
    }

    /** What the given lines print. */
    private String after(String... lines) {
        // Clear first so the returned text holds only what these lines print, not setup output or
        // the enable message.
        out.reset();
        run(lines);
        return out.toString();
    }

    private Player player(String name) {
        // The stub throws IllegalArgumentException for a name that has not joined, so a helper
        // called before its join fails at once.
        return server.getPlayer(name);
    }

    private boolean invisible(String name) {
        // Counts any active effect; INVISIBILITY is the only potion type the stub defines, so a
        // non-empty set means invisible.
        return !player(name).getActivePotionEffects().isEmpty();
    }

    private EntityDamageByEntityEvent hit(String attacker, String target, double damage) {
        // Fires the event straight at the plug-in manager instead of using the hit command, so the
        // target's health is untouched and the returned event shows the damage and cancel flag the
        // listeners left.
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player(attacker), player(target), damage);
        server.getPluginManager().callEvent(hit);
        return hit;
    }

    @Test
    public void pluginYmlLoadsMainWhichJoinsAllFourListeners() {
        // Only load has printed so far, so out holds the single enable line.
        assertEquals("[MinecraftPlus] Minecraft+ has been enabled!\n", out.toString());
        run("join a 0 0 0", "join b 9 0 0", "level a 85", "level b 7000", "sneak a", "click a left air",
                "hold a wood_pickaxe", "break a coal_ore");
        assertTrue(invisible("a"));
        assertEquals(19, player("a").getFoodLevel());
        assertEquals(Material.COAL, player("a").getWorld().getDrops().get(0).getType());
        // 17 is the same sum the combat test expects for a wooden tool against an unarmored
        // level-7000 target: 5 * 2 + 2 + 3 + 2.
        assertEquals(17, hit("a", "b", 5).getDamage(), 0);
    }

    @Test
    public void sneakingShowsFlamesAndFromLevel20GivesInvisibility() {
        String shown = after("join a 0 0 0", "join b 9 0 0", "level a 20", "level b 19", "sneak a", "sneak a", "sneak b");
        // Three toggles print three flame lines, including a's second toggle, which stops
        // sneaking; splitting on the token gives one piece more than the number of matches, since
        // each line goes on with " at (...)".
        assertEquals(3, shown.split("effect MOBSPAWNER_FLAMES").length - 1);
        PotionEffect invisibility = player("a").getActivePotionEffects().iterator().next();
        assertEquals(200, invisibility.getDuration());
        // b sneaks at level 19 and gets no effect, which puts the threshold between 19 and 20.
        assertFalse(invisible("b"));
    }

    @Test
    public void stealthIsLostOnMovingAfterSneakingOrNearAnotherPlayer() {
        // a moves one block while sneaking and stays invisible; the next pair toggles sneaking off
        // before the move, and a loses the effect.
        run("join a 0 0 0", "join b 10 0 0", "level a 20", "sneak a", "move a 1 0 0");
        assertTrue(invisible("a"));
        run("sneak a", "move a 2 0 0");
        assertFalse(invisible("a"));
        // Sneaking again at level 20 gives invisibility; then b steps close. The stub fires the
        // move event before teleporting, so the listener sees a still at (2, 0, 0), two blocks
        // from b at (4, 0, 0).
        run("sneak a", "move b 4 0 0", "move a 2 0 1");
        assertFalse(invisible("a"));
    }

    @Test
    public void sneakAttackDoublesAgainstALowerLevel() {
        run("join a 0 0 0", "join b 1 0 0", "level a 3500", "sneak a");
        // Level 3500 against level 0 doubles the base 5 to 10.
        assertEquals(10, hit("a", "b", 5).getDamage(), 0);
        assertTrue(out.toString().contains("a sees POTION_BREAK"));
        run("level b 3500");
        // Equal levels, 3500 each, leave the damage at 5.
        assertEquals(5, hit("a", "b", 5).getDamage(), 0);
        // This sneak toggles a out of sneaking, so even against level 0 the damage stays 5.
        run("level b 0", "sneak a");
        assertEquals(5, hit("a", "b", 5).getDamage(), 0);
    }

    @Test
    public void mobsFiveBlocksAwayCannotTargetASneakingPlayer() {
        run("join a 0 0 0", "sneak a");
        // Location.distance gives 5.0 for the first mob, whose targeting is cancelled, and 4.0 for
        // the second, which is allowed.
        assertEquals("targeting cancelled\na mob targets a\n", after("target a 5 0 0", "target a 0 4 0"));
        run("sneak a");
        // With sneaking toggled off, a mob 10 blocks away targets a.
        assertEquals("a mob targets a\n", after("target a 10 0 0"));
    }

    @Test
    public void combatCritsThenAppliesEachTiersArmorSteps() {
        run("join a 0 0 0", "join b 1 0 0", "level b 7000", "hold a wood_sword");
        // Expected values are kept as sums so each step stays visible: 17 with a wooden sword on
        // an unarmored target, 15 with an iron axe on full leather, 12 with a diamond pickaxe on
        // full iron, and 5 with an empty hand.
        assertEquals(5 * 2 + 2 + 3 + 2, hit("a", "b", 5).getDamage(), 0);
        run("hold a iron_axe", "wear b leather_helmet leather_chestplate leather_leggings leather_boots");
        assertEquals(5 * 2 + 2 + 3 + 1 - 1, hit("a", "b", 5).getDamage(), 0);
        run("hold a diamond_pickaxe", "wear b iron_helmet iron_chestplate iron_leggings iron_boots");
        assertEquals(5 * 2 + 1 + 1 + 1 - 1, hit("a", "b", 5).getDamage(), 0);
        run("hold a air");
        assertEquals(5, hit("a", "b", 5).getDamage(), 0);

        // hold makes a fresh ItemStack, so each weapon starts at durability 0. With only an iron
        // helmet on b, the sword hit gives 14 and wears the sword by 2, and a diamond helmet wears
        // a new sword by 4.
        run("hold a wood_sword", "wear b iron_helmet air air air");
        assertEquals(5 * 2 - 1 + 3 + 2, hit("a", "b", 5).getDamage(), 0);
        assertEquals(2, player("a").getItemInHand().getDurability());
        run("hold a wood_sword", "wear b diamond_helmet air air air");
        hit("a", "b", 5);
        assertEquals(4, player("a").getItemInHand().getDurability());

        // block toggles b's blocking on; this hit goes through the server command, so the damage
        // is applied and printed as "b takes 9.0 damage", next to a DIG_WOOD sound.
        run("wear b air air air air", "block b");
        String shown = after("hit a b 5");
        assertTrue(shown, shown.contains("sound DIG_WOOD") && shown.contains("b takes " + (1 * 2 + 7.0) + " damage"));
        run("wear b diamond_helmet diamond_chestplate diamond_leggings diamond_boots");
        // Full diamond armor on the still-blocking target brings the same 5 down to 0.
        assertEquals(0, hit("a", "b", 5).getDamage(), 0);
    }

    @Test
    public void leftClicksSpendFoodThatOneTaskRefillsEvery30TicksUpTo20() {
        // Of the four clicks only the two left ones cost food, so 20 becomes 18.
        run("join a 0 0 0", "click a left air", "click a left block", "click a right air", "click a right block");
        assertEquals(18, player("a").getFoodLevel());
        // The refill needs a full 30 ticks: 29 leave 18, and the 30th gives 19.
        run("tick 29");
        assertEquals(18, player("a").getFoodLevel());
        run("tick 1");
        assertEquals(19, player("a").getFoodLevel());
        run("tick 29");
        assertEquals(19, player("a").getFoodLevel());
        run("tick 1");
        assertEquals(20, player("a").getFoodLevel());
        // At 20, two more periods add nothing, so the refill is capped.
        run("tick 60");
        assertEquals(20, player("a").getFoodLevel());
    }

    @Test
    public void atZeroFoodHitsAndBreaksAreRefused() {
        // With food at 0, both a hit event and a block break are cancelled; the break comes with a
        // message whose light purple colour the stub writes as the section sign followed by d.
        run("join a 0 0 0", "join b 1 0 0", "food a 0", "click a left air");
        assertTrue(hit("a", "b", 5).isCancelled());
        assertEquals("a reads: \u00a7dLet your stamina recover!\nbreak cancelled\n", after("break a stone"));
        // One food point is enough for both to go through.
        run("food a 1");
        assertFalse(hit("a", "b", 5).isCancelled());
        assertEquals("a broke STONE\n", after("break a stone"));
    }

    @Test
    public void pickaxesDropBonusFromTheOresTheyHandle() {
        // Each row is tool, ore and expected drop; every pair must print a drop line for that
        // material and show a the EXTINGUISH effect. The " COAL at " check matches the world's
        // "drop N TYPE at" line.
        run("join a 0 0 0", "level a 85");
        String[][] drops = {{"wood_pickaxe", "coal_ore", "COAL"}, {"iron_pickaxe", "coal_ore", "COAL"},
                {"iron_pickaxe", "iron_ore", "IRON_ORE"}, {"iron_pickaxe", "diamond_ore", "DIAMOND"},
                {"diamond_pickaxe", "coal_ore", "COAL"}, {"diamond_pickaxe", "iron_ore", "IRON_ORE"},
                {"diamond_pickaxe", "diamond_ore", "DIAMOND"}};
        for (String[] drop : drops) {
            String shown = after("hold a " + drop[0], "break a " + drop[1]);
            assertTrue(shown, shown.contains(" " + drop[2] + " at ") && shown.contains("a sees EXTINGUISH"));
        }
        // A wooden pickaxe on iron ore and a diamond pickaxe on stone break with no drop or
        // effect; only the break line prints.
        assertEquals("a broke IRON_ORE\n", after("hold a wood_pickaxe", "break a iron_ore"));
        assertEquals("a broke STONE\n", after("hold a diamond_pickaxe", "break a stone"));
        // At 0 food even a bonus ore is refused.
        run("food a 0");
        assertEquals("a reads: \u00a7dLet your stamina recover!\nbreak cancelled\n", after("break a diamond_ore"));
    }
}
