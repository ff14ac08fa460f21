package org.bukkit.plugin;

import java.util.HashMap;

/** Stand-in for the Bukkit API, not the real server: keeps one provider a service. */
public class ServicesManager {
	private final HashMap<Class<?>, RegisteredServiceProvider<?>> registered = new HashMap<Class<?>, RegisteredServiceProvider<?>>();

	public <T> void register(Class<T> service, T provider) {
		registered.put(service, new RegisteredServiceProvider<T>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registered.get(service);
	}
}
