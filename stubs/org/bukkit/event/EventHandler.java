package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Bukkit API, not the real server: marks a method that an event calls. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
