// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the in-memory server objects: an object is handed out through the API interfaces it
 * serves. A call runs the method of the same name and arity written in the subclass; otherwise a
 * setter stores its value and a getter returns what was stored. Anything else is refused.
 */
public abstract class StandInBean implements InvocationHandler {
	/** Values stored through setters, by property name. */
	public final Map<String, Object> props = new HashMap<String, Object>();
	private final Map<Class<?>, Object> views = new HashMap<Class<?>, Object>();

	/**
	 * Returns this object seen through the given interface.
	 * @param <T> the interface
	 * @param type the interface
	 * @return the object
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> T as(Class<T> type) {
		Object v = views.get(type);
		if (v == null) {
			v = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this);
			views.put(type, v);
		}
		return (T) v;
	}

	/**
	 * Returns the object behind an API object handed out by the stand-in.
	 * @param o the API object
	 * @return the object behind it, or null
	 */
	public static StandInBean of(Object o) {
		if (o == null || !Proxy.isProxyClass(o.getClass())) {
			return null;
		}
		InvocationHandler h = Proxy.getInvocationHandler(o);
		return h instanceof StandInBean ? (StandInBean) h : null;
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		String n = m.getName();
		int c = args == null ? 0 : args.length;
		for (Class<?> k = getClass(); k != StandInBean.class; k = k.getSuperclass()) {
			for (Method own : k.getDeclaredMethods()) {
				if (own.getName().equals(n) && own.getParameterCount() == c && !Modifier.isStatic(own.getModifiers()) && !own.isSynthetic()) {
					try {
						own.setAccessible(true);
						return own.invoke(this, args);
					} catch (IllegalArgumentException e) {
						continue;
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
			}
		}
		if ("equals".equals(n) && c == 1) {
			return of(args[0]) == this;
		}
		if ("hashCode".equals(n) && c == 0) {
			return System.identityHashCode(this);
		}
		if ("toString".equals(n) && c == 0) {
			return getClass().getSimpleName() + props;
		}
		if (c == 1 && n.startsWith("set")) {
			props.put(n.substring(3), args[0]);
			return null;
		}
		String p = c != 0 ? null : n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : null;
		if (p != null) {
			Object v = props.get(p);
			Class<?> r = m.getReturnType();
			if (v != null || !r.isPrimitive()) {
				return v;
			}
			return r == boolean.class ? Boolean.FALSE : r == long.class ? Long.valueOf(0) : r == double.class ? Double.valueOf(0) : r == float.class ? Float.valueOf(0) : Integer.valueOf(0);
		}
		throw new UnsupportedOperationException(m.getDeclaringClass().getSimpleName() + "." + n + " is not offered by the in-memory server");
	}
}
