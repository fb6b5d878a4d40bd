package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand: a command declared in plugin.yml and its executor. */
public class PluginCommand extends Command {
  private CommandExecutor executor;

  public PluginCommand(String name, String usage) {
    super(name, usage);
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public CommandExecutor getExecutor() {
    return executor;
  }
}
