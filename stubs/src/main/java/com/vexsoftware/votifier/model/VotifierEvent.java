package com.vexsoftware.votifier.model;

import org.bukkit.event.Event;

/** Stand-in for Votifier's VotifierEvent: fired once for each vote. */
public class VotifierEvent extends Event {
  public final String username;

  public VotifierEvent(String username) {
    this.username = username;
  }
}
