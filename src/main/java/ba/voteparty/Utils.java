/*
 * Static helpers that read the plugin config for the message prefix, the broadcast text, the party
 * size and the reward commands, and that read or zero the shared vote counter. Every helper except
 * convertColorCodes goes through the static plugin field. Only the constructor sets that field, so
 * a Utils instance must exist before these helpers are called.
 */
package ba.voteparty;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class Utils
  implements Listener
{
  private static Main plugin;
  
  public Utils(Main pl)
  {
    plugin = pl;
  }
  
  /**
   * Translates & colour codes and makes sure the prefix ends in a space, so "&6[VP]" becomes a
   * gold "[VP] ". Callers that append another " " therefore get two spaces.
   */
  public static String getPrefix() {
    String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.Prefix"));
    
    if (!prefix.endsWith(" ")) {
      prefix = prefix + " ";
    }
    
    return prefix;
  }
  
  public static String getBroadcast() {
    String broadcast = convertColorCodes(plugin.getConfig().getString("Options.Broadcast"));
    
    return broadcast;
  }
  
  public static int getVotePartyNumber()
  {
    return plugin.getConfig().getInt("VoteParty.PartyNumber");
  }
  
  public static int getCurrentVote() {
    return plugin.currentVoteCount;
  }
  
  public static void resetCurrentVotes() {
    plugin.currentVoteCount = 0;
  }
  
  /**
   * Broadcasts first when SendBroadcast is true, then dispatches each RewardCommands entry in list
   * order as the console sender. With an empty list, only the broadcast happens.
   */
  public static void executeVotePartyCommands() {
    if (getSendBroadcast())
    {
      Bukkit.getServer().broadcastMessage(getBroadcast());
    }
    List<String> commands = plugin.getConfig().getStringList("VoteParty.RewardCommands");
    
    for (String command : commands) {
      Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), command);
    }
  }
  
  public static boolean getSendBroadcast() {
    return plugin.getConfig().getBoolean("VoteParty.SendBroadcast");
  }
  
  public static void insufficientPermissions(CommandSender sSender, String sCommand) {
    String message = "&cInsufficient Permission! You don't have access to %COMMAND%.";
    


    // %COMMAND% is substituted before the colour codes are translated, so & codes inside the
    // command text would be translated as well.
    message = message.replace("%COMMAND%", sCommand);
    
    sSender.sendMessage(getPrefix() + " " + convertColorCodes(message));
  }
  
  public static String convertColorCodes(String sString) {
    String newString = ChatColor.translateAlternateColorCodes('&', sString);
    
    return newString;
  }
}
