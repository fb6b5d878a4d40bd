package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit's JavaPlugin: its server, description and config.yml in its data folder. */
public abstract class JavaPlugin {
  private Server server;
  private PluginDescriptionFile description;
  private File configFile;
  private FileConfiguration config;

  public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
    this.server = server;
    this.description = description;
    this.configFile = new File(dataFolder, "config.yml");
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public Server getServer() {
    return server;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public PluginCommand getCommand(String name) {
    return server.getPluginCommand(name);
  }

  public void saveDefaultConfig() {
    if (!configFile.exists()) {
      configFile.getParentFile().mkdirs();
      try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
        Files.copy(defaults, configFile.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    // Bukkit also attaches the jar's config.yml as defaults; here a path missing from the file
    // reads as 0, false or null.
    config = new FileConfiguration();
    if (configFile.exists()) {
      config.load(configFile);
    }
  }

  public void saveConfig() {
    getConfig().save(configFile);
  }
}
