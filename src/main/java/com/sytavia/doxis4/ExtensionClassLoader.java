/*
 * Class loader for an extension's jars that searches its own URLs and, on a miss, falls back to a
 * second loader passed in as parent. Because super(urls) keeps the system class loader as the real
 * delegation parent, classes and single resources are looked up in the system loader first, then
 * in the URLs, then in the stored parent.
 */
package com.sytavia.doxis4;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;

import org.apache.log4j.Logger;

public class ExtensionClassLoader extends URLClassLoader {
	
	private final static Logger LOG = Logger.getLogger(ExtensionClassLoader.class);
	
	private ClassLoader parent;
	
	public ExtensionClassLoader(final ClassLoader parent, final URL[] urls) {
		super(urls);
		this.parent = parent;
	}

	@Override
	public Class<?> findClass(final String className) throws ClassNotFoundException {
		try {
			return super.findClass(className);
		} catch (ClassNotFoundException e) {
			LOG.debug("Class [" + className + "] not found in extension. Looking in webCube class loader.............");
			return parent.loadClass(className);
		}
	}

	@Override
	public InputStream getResourceAsStream(final String name) {
		InputStream resourceAsStream = super.getResourceAsStream(name);
		if (resourceAsStream == null) {
			resourceAsStream = parent.getResourceAsStream(name);
		}
		return resourceAsStream;
	}
	
	@Override
	public URL findResource(final String name) {
		URL url = super.findResource(name);
		
		if (url == null) {
			url = parent.getResource(name);
		}
		return url;
	}
	
	@Override
	public Enumeration<URL> findResources(final String name) throws IOException {
		Enumeration<URL> enumeration = super.findResources(name);
	
		// A null or empty enumeration falls back, so the parent is asked only if super finds none at
		// all.
		if (enumeration == null || !enumeration.hasMoreElements()) {
			enumeration = parent.getResources(name);
		}
		return enumeration;
	}
	
	@Override
	public void addURL(final URL url) {
		super.addURL(url);
	}
}
