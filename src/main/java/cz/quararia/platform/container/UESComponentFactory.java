/*
 * Looks up a component by rereading every ues-components.properties on the class path and creating
 * a fresh instance of the mapped class through its public no-argument constructor on each call.
 */
package cz.quararia.platform.container;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Kontejner komponent platformy, čte je ze všech souborů ues-components.properties.
 */
public final class UESComponentFactory {

	private UESComponentFactory() {
	}

	public static Object getComponent(Class<?> aType) {
		return getComponent(aType, null);
	}

	public static Object getComponent(Class<?> aType, String aName) {
		try {
			Properties components = new Properties();
			Enumeration<URL> files = UESComponentFactory.class.getClassLoader().getResources("ues-components.properties");
			while (files.hasMoreElements()) {
				try (InputStream in = files.nextElement().openStream()) {
					components.load(in);
				}
			}
			// The key is the name if given, else the type's full name; the last loaded file wins
			// on duplicate keys, and a missing key returns null.
			String className = components.getProperty(aName == null ? aType.getName() : aName);
			return className == null ? null : Class.forName(className).getConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create component " + aName + " of " + aType.getName(), e);
		}
	}
}
