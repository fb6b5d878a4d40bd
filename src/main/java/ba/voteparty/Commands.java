/*
 * Handles the BAVoteParty command by branching on the sender type and the argument count, then
 * reloading the config, running the party rewards, showing or setting the shared vote counter in
 * plugin.currentVoteCount, or printing help. Players pass a permission check for each subcommand.
 * Other senders, such as the console, get no checks and a smaller set of subcommands. The reward
 * run and all prefixed messages go through Utils, whose static plugin reference must already be
 * set.
 */
package ba.voteparty;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands
  implements CommandExecutor
{
  /**
   * The plugin whose currentVoteCount field these subcommands read and overwrite.
   */
  Main plugin;
  
  public Commands(Main plugin)
  {
    this.plugin = plugin;
  }
  
  /**
   * Returns false only for another command name, or for non-player input that matches no branch.
   * In Bukkit, false makes the server print the command's usage; every handled case returns true.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (cmd.getName().equalsIgnoreCase("BAVoteParty"))
    {
      // Players take the permission-checked path. Every other sender falls through to the
      // unchecked branch further down.
      if ((sender instanceof Player))
      {
        if (args.length == 1)
        {
          if (args[0].equalsIgnoreCase("reload"))
          {
            if (sender.hasPermission("BAVoteParty.reload"))
            {
              plugin.reloadConfig();
              // Re-reads CurrentVotes after the reload so the in-memory count matches the file.
              // Bukkit's getInt gives 0 when the key is absent.
              plugin.currentVoteCount = plugin.getConfig().getInt("VoteParty.CurrentVotes");
              sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&areloaded"));
              
              return true;
            }
            
            Utils.insufficientPermissions(sender, "/BAVoteParty reload");
            
            return true;
          }
          
          if (args[0].equalsIgnoreCase("test"))
          {
            if (sender.hasPermission("BAVoteParty.test"))
            {
              sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&7test &astarting &7now."));
              
              // Runs the same broadcast and reward commands as a real party but leaves the counter
              // untouched, because resetCurrentVotes is not called here.
              Utils.executeVotePartyCommands();
              
              return true;
            }
            
            Utils.insufficientPermissions(sender, "/BAVoteParty test");
            
            return true;
          }
          
          if (args[0].equalsIgnoreCase("current"))
          {
            if (sender.hasPermission("BAVoteParty.current"))
            {
              sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&7Current votes are: &b" + plugin.currentVoteCount));
              
              return true;
            }
            
            Utils.insufficientPermissions(sender, "/BAVoteParty current");
            
            return true;
          }
          

          if (args[0].equalsIgnoreCase("help"))
          {
            if (sender.hasPermission("BAVoteParty.help"))
            {
              sender.sendMessage(ChatColor.GRAY + "-------------------[ " + ChatColor.GOLD + "BAVoteParty V" + plugin.getDescription().getVersion() + " Help " + ChatColor.GRAY + "]-------------------");
              
              sender.sendMessage(ChatColor.GOLD + "/BAVoteParty test " + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Executes the commands for the vote party.");
              sender.sendMessage(ChatColor.GOLD + "/BAVoteParty current " + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Displays the current amount of votes.");
              sender.sendMessage(ChatColor.GOLD + "/BAVoteParty reload " + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Reloads the config file.");
              
              sender.sendMessage(ChatColor.GOLD + "/BAVoteParty help " + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Sends the help message.");
              
              sender.sendMessage(ChatColor.GRAY + "-----------------------------------------------------");
              
              return true;
            }
            
            Utils.insufficientPermissions(sender, "/BAVoteParty help");
            
            return true;
          }
        }
        


        // Reached by a single unrecognised word or by any other argument count. This branch only
        // takes "set" followed by exactly one value, for example "/BAVoteParty set 10". The node
        // checked is BAVoteParty.current.set.
        if ((args.length == 2) && (args[0].equalsIgnoreCase("set")))
        {
          if (sender.hasPermission("BAVoteParty.current.set"))
          {
            try
            {
              // Integer.parseInt throws on non-digits, decimals such as "2.5" and values outside
              // int range, and the catch reports all of them as not a whole number. Negative
              // values such as "-3" are accepted. The count is changed in memory only.
              int toSet = Integer.parseInt(args[1]);
              plugin.currentVoteCount = toSet;
              
              sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&7Vote counter set to " + toSet));
            }
            catch (Exception e)
            {
              sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&7Please ensure you are entering a whole number."));
            }
            
            return true;
          }
          
          Utils.insufficientPermissions(sender, "/BAVoteParty set");
          
          return true;
        }
        


        // All other player input ends here, including no arguments or "set" with no value. It
        // returns true so Bukkit does not add its usage text.
        sender.sendMessage(Utils.getPrefix() + Utils.convertColorCodes("&7Unknown command. Type /BAVoteParty help for a list of commands."));
        return true;
      }
      
      // Non-player senders get the same subcommands minus "current", with no permission checks.
      if (args.length == 1)
      {
        if (args[0].equalsIgnoreCase("reload"))
        {
          // Unlike the player path, this reload does not re-read CurrentVotes, so the in-memory
          // count keeps its value.
          plugin.reloadConfig();
          sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&areloaded"));
          
          return true;
        }
        
        if (args[0].equalsIgnoreCase("test"))
        {
          sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&7test &astarting &7now."));
          
          Utils.executeVotePartyCommands();
          
          return true;
        }
        
        // This branch has no "current" case, so "current" from the console falls through to return
        // false.
        if (args[0].equalsIgnoreCase("help"))
        {
          sender.sendMessage(ChatColor.GRAY + "-------------------[ " + ChatColor.GOLD + "BAVoteParty V" + plugin.getDescription().getVersion() + " Help " + ChatColor.GRAY + "]-------------------");
          
          sender.sendMessage(ChatColor.GOLD + "/BAVoteParty test " + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Executes the commands for the vote party.");
          sender.sendMessage(ChatColor.GOLD + "/BAVoteParty current " + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Displays the current amount of votes.");
          sender.sendMessage(ChatColor.GOLD + "/BAVoteParty reload " + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Reloads the config file.");
          
          sender.sendMessage(ChatColor.GOLD + "/BAVoteParty help " + ChatColor.DARK_GRAY + ": " + ChatColor.GRAY + "Sends the help message.");
          
          sender.sendMessage(ChatColor.GRAY + "-----------------------------------------------------");
          
          return true;
        }
      }
      






      // Parses the value by the same rules as the player "set" branch and changes the count in
      // memory only.
      if ((args.length == 2) && (args[0].equalsIgnoreCase("set"))) {
        try {
          int toSet = Integer.parseInt(args[1]);
          plugin.currentVoteCount = toSet;
          
          sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&7Vote counter set to " + toSet));
        }
        catch (Exception e) {
          sender.sendMessage(Utils.getPrefix() + " " + Utils.convertColorCodes("&7Please ensure you are entering a whole number."));
        }
        return true;
      }
    }
    
    return false;
  }
}
