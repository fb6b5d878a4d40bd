package ba.voteparty;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Started by the server from plugin.yml. Holds the vote count, read from VoteParty.CurrentVotes on
 * enable and written back there on disable.
 */
public class Main
  extends JavaPlugin
{
  public int currentVoteCount;
  
  public void onEnable()
  {
    saveDefaultConfig();
    currentVoteCount = getConfig().getInt("VoteParty.CurrentVotes");
    
    new Utils(this);
    getServer().getPluginManager().registerEvents(new Events(this), this);
    getCommand("BAVoteParty").setExecutor(new Commands(this));
  }
  
  public void onDisable()
  {
    getConfig().set("VoteParty.CurrentVotes", currentVoteCount);
    saveConfig();
  }
}
