package org.bukkit.command;

/** Stand-in for the Bukkit API, not the real server: a command a player can type. */
public class Command {
}
