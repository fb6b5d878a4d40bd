package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the plugin uses, printed as their section-sign codes. */
public enum ChatColor {
  GOLD('6'), GRAY('7'), DARK_GRAY('8');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  public String toString() {
    return "\u00a7" + code;
  }
}
