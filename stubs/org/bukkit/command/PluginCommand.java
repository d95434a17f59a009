// Stand-in for Bukkit 1.8's org.bukkit.command.PluginCommand: a command from plugin.yml and its executor.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public CommandExecutor getExecutor() { return executor; }
}
