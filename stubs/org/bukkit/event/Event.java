// Stand-in for the Bukkit API (not the real one): what every event the server fires holds: whether a listener cancelled it.
package org.bukkit.event;

/**
 * Every event can be cancelled here; in Bukkit only Cancellable events can.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
