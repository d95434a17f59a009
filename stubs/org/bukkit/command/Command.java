// Stand-in for Bukkit 1.8's org.bukkit.command.Command.
package org.bukkit.command;

public abstract class Command {
}
