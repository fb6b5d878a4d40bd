/*
 * Runs the plugin end to end: each test may write a config.yml under a temporary root, builds a
 * new Server that prints into one shared buffer, loads the plugin that plugin.yml names, then
 * feeds it console lines and compares what was printed. A later start in the same test reads the
 * same config.yml, so a count survives only if it was written back, as "stop" does through
 * Main.onDisable.
 */
package ba.voteparty;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Boots the plugin on the stand-in server, as a run does, and reads what the server printed. */
class VotePartyTest
{
  @TempDir
  File root;
  ByteArrayOutputStream printed = new ByteArrayOutputStream();
  Server server;
  Main plugin;
  
  /**
   * Fixes PartyNumber at 3 and the reward commands at "first" and "second"; no plugin declares
   * those, so the server prints them as "[Console ran] first" rather than running them.
   */
  void writeConfig(String prefix, int current, boolean sendBroadcast) throws Exception {
    Path config = root.toPath().resolve("plugins/BAVoteParty/config.yml");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "Options: {Prefix: '" + prefix + "', Broadcast: '&aParty!'}\nVoteParty: {PartyNumber: 3, CurrentVotes: "
        + current + ", SendBroadcast: " + sendBroadcast + ", RewardCommands: [first, second]}\n");
  }
  
  void start(String prefix, int current, boolean sendBroadcast) throws Exception {
    writeConfig(prefix, current, sendBroadcast);
    start();
  }
  
  /**
   * A new Server takes over Bukkit's static server and drops the old plugin without disabling it,
   * so the previous count is not saved unless the test sent "stop".
   */
  void start() throws Exception {
    server = new Server(new PrintStream(printed, true, UTF_8));
    plugin = (Main) server.load(root);
  }
  
  String run(String... lines) throws Exception {
    printed.reset();
    for (String line : lines) {
      server.run(line);
    }
    return printed.toString(UTF_8);
  }
  
  @Test
  void startAndStopKeepTheCount() throws Exception {
    start();
    assertTrue(new File(root, "plugins/BAVoteParty/config.yml").exists());
    // "stop" calls onDisable, which writes 12 to config.yml for the second start to read.
    run("BAVoteParty set 12", "stop");
    start();
    assertEquals(12, plugin.currentVoteCount);
  }
  
  @Test
  void votePartyRunsAtPartyNumber() throws Exception {
    start("&6[VP]", 1, false);
    // With PartyNumber 3 and 1 vote stored, alex makes 2 and nothing prints; sam makes 3, both
    // rewards run and the count is 0 afterwards.
    assertEquals("", run("vote alex"));
    assertEquals("[Console ran] first\n[Console ran] second\n", run("vote sam"));
    assertEquals(0, plugin.currentVoteCount);
    start("&6[VP]", 2, true);
    assertEquals("[Broadcast] §aParty!\n[Console ran] first\n[Console ran] second\n", run("vote sam"));
  }
  
  @Test
  void testRunsRewardsAndKeepsTheCount() throws Exception {
    start("&6[VP]", 2, false);
    assertTrue(run("BAVoteParty test").endsWith("now.\n[Console ran] first\n[Console ran] second\n"));
    assertEquals(2, plugin.currentVoteCount);
  }
  
  @Test
  void currentShowsTheCountAndThePrefixGetsOneSpace() throws Exception {
    for (String prefix : new String[] { "&6[VP]", "&6[VP] " }) {
      start(prefix, 4, false);
      // The expected line is the same whether or not the prefix ends in a space.
      assertEquals("[Player] §6[VP]  §7Current votes are: §b4\n", run("player BAVoteParty.current BAVoteParty current"));
    }
    start("", 4, false);
    assertEquals("[Player]   §7Current votes are: §b4\n", run("player BAVoteParty.current BAVoteParty current"));
  }
  
  @Test
  void setTakesOnlyWholeNumbers() throws Exception {
    start("&6[VP]", 0, false);
    assertTrue(run("player BAVoteParty.current.set /bavoteparty set 5").contains("Vote counter set to 5"));
    assertTrue(run("BAVoteParty set 2.5").contains("Please ensure you are entering a whole number."));
    assertEquals(5, plugin.currentVoteCount);
  }
  
  @Test
  void reloadRereadsTheCountForPlayersOnly() throws Exception {
    start("&6[VP]", 1, false);
    writeConfig("&c[New]", 9, false);
    assertTrue(run("BAVoteParty reload").startsWith("[Console] §c[New]  §areloaded"));
    assertEquals(1, plugin.currentVoteCount);
    run("player BAVoteParty.reload BAVoteParty reload");
    assertEquals(9, plugin.currentVoteCount);
  }
  
  @Test
  void helpNamesTheVersion() throws Exception {
    start();
    assertTrue(run("player BAVoteParty.help BAVoteParty help").contains("BAVoteParty V1.0 Help"));
  }
  
  @Test
  void refusals() throws Exception {
    start("&6[VP]", 0, false);
    // "-" is the player's only permission node, so it holds none of the plugin's permissions.
    assertEquals("[Player] §6[VP]  §cInsufficient Permission! You don't have access to /BAVoteParty test.\n", run("player - BAVoteParty test"));
    assertTrue(run("player BAVoteParty.help BAVoteParty nonsense").contains("§7Unknown command."));
    // The text matches plugin.yml's usage with <command> replaced by the label, which the server
    // sends when the executor returns false.
    assertEquals("[Console] /BAVoteParty <test|current|set <number>|reload|help>\n", run("BAVoteParty nonsense"));
  }
}
