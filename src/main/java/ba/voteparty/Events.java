/*
 * Adds each Votifier vote to the shared plugin counter. When the counter reaches the configured
 * party number, it runs the party rewards and resets the counter to zero.
 */
package ba.voteparty;

import com.vexsoftware.votifier.model.VotifierEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class Events implements Listener {
  private static Main plugin;
  
  public Events(Main pl) {
    plugin = pl;
  }
  
  @EventHandler(priority=EventPriority.NORMAL)
  public void onPlayerVote(VotifierEvent event) {
    plugin.currentVoteCount++;
    
    // The test is >=, so a count already past the threshold still triggers. For example, after
    // "set 60" with PartyNumber 50, the next vote makes 61 and fires. If PartyNumber is 0 or
    // missing, every vote fires.
    if (plugin.currentVoteCount >= Utils.getVotePartyNumber()) {
      Utils.executeVotePartyCommands();
      
      // The reset comes after the rewards, so 50 of 50 becomes 0 and the next party needs another
      // 50 votes.
      Utils.resetCurrentVotes();
    }
  }
}
