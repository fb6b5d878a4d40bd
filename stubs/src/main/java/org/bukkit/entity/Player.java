package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: a sender with its own permission nodes. */
public interface Player extends CommandSender {
}
