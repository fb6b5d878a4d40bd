package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vexsoftware.votifier.model.VotifierEvent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server: enables the plugin that plugin.yml names and runs console lines
 * (see README). It prints every message that a sender or a broadcast gets.
 */
public class Server {
  private final PrintStream out;
  private final PluginManager pluginManager = new PluginManager();
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private final ConsoleCommandSender console = new Console();
  private JavaPlugin plugin;

  public Server(PrintStream out) {
    this.out = out;
    // Each new Server replaces the static one, which is what lets tests start again; Bukkit
    // instead throws when its server is set a second time.
    Bukkit.setServer(this);
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(System.out);
    server.load(new File("."));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;
    do {
      line = in.readLine();
    } while (server.run(line == null ? "stop" : line));
  }

  public JavaPlugin load(File root) throws ReflectiveOperationException {
    ClassLoader loader = getClass().getClassLoader();
    PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
    description.getCommands().forEach((name, entry) ->
        commands.put(name.toLowerCase(), new PluginCommand(name, String.valueOf(entry.get("usage")))));
    plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(this, description, new File(root, "plugins/" + description.getName()));
    plugin.onEnable();
    return plugin;
  }

  public boolean run(String line) throws ReflectiveOperationException {
    String[] words = line.trim().split(" ", 3);
    if (words[0].equals("stop")) {
      plugin.onDisable();
      return false;
    }
    if (words[0].equals("vote")) {
      pluginManager.callEvent(new VotifierEvent(words[1]));
    } else if (words[0].equals("player")) {
      dispatchCommand(new OnlinePlayer(Arrays.asList(words[1].split(","))), words[2]);
    } else {
      dispatchCommand(console, line.trim());
    }
    return true;
  }

  public int broadcastMessage(String message) {
    out.println("[Broadcast] " + message);
    // Always returns 1, whereas Bukkit returns how many players received the message.
    return 1;
  }

  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.replaceFirst("^/", "").split(" +");
    PluginCommand command = getPluginCommand(words[0]);
    if (command == null) {
      // A command that no plugin declared is only printed with the sender's name and never
      // executed, unlike on Bukkit.
      out.println("[" + sender.getName() + " ran] " + commandLine);
      return false;
    }
    if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
      sender.sendMessage(command.getUsage().replace("<command>", words[0]));
    }
    return true;
  }

  public ConsoleCommandSender getConsoleSender() {
    return console;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public PluginCommand getPluginCommand(String name) {
    return commands.get(name.toLowerCase());
  }

  private class Sender implements CommandSender {
    private final String name;
    private final List<String> nodes;

    Sender(String name, List<String> nodes) {
      this.name = name;
      this.nodes = nodes;
    }

    public String getName() {
      return name;
    }

    public boolean hasPermission(String node) {
      return nodes == null || nodes.contains(node);
    }

    public void sendMessage(String message) {
      out.println("[" + name + "] " + message);
    }
  }

  private class Console extends Sender implements ConsoleCommandSender {
    Console() {
      super("Console", null);
    }
  }

  private class OnlinePlayer extends Sender implements Player {
    OnlinePlayer(List<String> nodes) {
      super("Player", nodes);
    }
  }
}
