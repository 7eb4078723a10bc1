// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl.util;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Base of the in-memory server objects: an object is handed out through the API interfaces it
 * serves. A call runs the method of the same name and arity written in the subclass; otherwise a
 * setter stores its value and a getter returns what was stored. Anything else is refused.
 * Objects of interfaces that callers cast to the server's base class (tasks, task definitions,
 * process types, workbasket contents, work items, history events, process steps, object links,
 * directories, directory types) are instances of a subclass of that class made at run time.
 */
public abstract class StandInBean implements InvocationHandler {
	/** Values stored through setters, by property name. */
	public final Map<String, Object> props = new HashMap<String, Object>();
	private final Map<Class<?>, Object> views = new HashMap<Class<?>, Object>();
	/** The server's own base classes of API interfaces whose objects callers cast to that class. */
	private static final Map<Class<?>, Class<?>> BASES = new HashMap<Class<?>, Class<?>>();

	/** Field of a generated subclass that holds its handler. */
	private static final String HANDLER = "standInHandler";
	private static final Map<Class<?>, Class<?>> SUBCLASSES = new ConcurrentHashMap<Class<?>, Class<?>>();
	private static final Map<String, Method> ABSTRACT_METHODS = new ConcurrentHashMap<String, Method>();

	static {
		BASES.put(com.sytavia.blueline.bpm.ITask.class, com.sytavia.sedna.client.bluelineimpl.bpm.Task.class);
		BASES.put(com.sytavia.blueline.bpm.ITaskDefinition.class, com.sytavia.sedna.client.bluelineimpl.bpm.TaskDefinition.class);
		BASES.put(com.sytavia.blueline.bpm.IProcessType.class, com.sytavia.sedna.client.bluelineimpl.bpm.ProcessType.class);
		BASES.put(com.sytavia.blueline.bpm.IWorkbasketContent.class, com.sytavia.sedna.client.bluelineimpl.bpm.WorkbasketContent.class);
		BASES.put(com.sytavia.wfl.bpmline.api.IWFWorkItem.class, com.sytavia.wfl.bpmlineimpl.WFWorkItem.class);
		BASES.put(com.sytavia.wfl.bpmline.api.IWFHistoryEvent.class, com.sytavia.wfl.bpmlineimpl.WFHistoryEvent.class);
		BASES.put(com.sytavia.wfl.bpmline.api.IWFProcessStep.class, com.sytavia.wfl.bpmlineimpl.WFProcessStep.class);
		BASES.put(com.sytavia.wfl.bpmline.api.IWFObjectLinks.class, com.sytavia.wfl.bpmlineimpl.WFObjectLinks.class);
		BASES.put(com.sytavia.blueline.compoundentities.IDirectoryObject.class, com.sytavia.sedna.client.bluelineimpl.document.DirectoryObject.class);
		BASES.put(com.sytavia.blueline.compoundentities.IDirectoryType.class, com.sytavia.sedna.client.bluelineimpl.compoundentities.DirectoryType.class);
	}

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
			Class<?> base = BASES.get(type);
			if (base == null) {
				v = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this);
			} else {
				// an instance of the base class: its own methods run, the abstract ones come here
				try {
					v = subclass(base).getConstructor(InvocationHandler.class).newInstance(this);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot create the " + base.getSimpleName() + " object", e);
				}
			}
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
		Object h = null;
		if (o != null && Proxy.isProxyClass(o.getClass())) {
			h = Proxy.getInvocationHandler(o);
		} else if (o != null && SUBCLASSES.containsValue(o.getClass())) {
			try {
				h = o.getClass().getField(HANDLER).get(o);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return h instanceof StandInBean ? (StandInBean) h : null;
	}

	/**
	 * Returns a subclass of the base (defined in its package) whose abstract methods call the
	 * handler given to its constructor, as a proxy does for an interface.
	 */
	private static synchronized Class<?> subclass(Class<?> base) throws ReflectiveOperationException {
		Class<?> c = SUBCLASSES.get(base);
		if (c != null) {
			return c;
		}
		String self = Type.getInternalName(base) + "$StandIn";
		String sup = Type.getInternalName(base);
		String h = Type.getDescriptor(InvocationHandler.class);
		ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
		cw.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_SUPER, self, null, sup, null);
		cw.visitField(Opcodes.ACC_PUBLIC | Opcodes.ACC_FINAL, HANDLER, h, null, null).visitEnd();
		MethodVisitor mv = cw.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "(" + h + ")V", null, null);
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitMethodInsn(Opcodes.INVOKESPECIAL, sup, "<init>", "()V", false);
		mv.visitVarInsn(Opcodes.ALOAD, 0);
		mv.visitVarInsn(Opcodes.ALOAD, 1);
		mv.visitFieldInsn(Opcodes.PUTFIELD, self, HANDLER, h);
		mv.visitInsn(Opcodes.RETURN);
		mv.visitMaxs(0, 0);
		mv.visitEnd();
		for (Method m : base.getMethods()) {
			String desc = Type.getMethodDescriptor(m);
			String key = sup + "." + m.getName() + desc;
			if (!Modifier.isAbstract(m.getModifiers()) || ABSTRACT_METHODS.containsKey(key)) {
				continue;
			}
			ABSTRACT_METHODS.put(key, m);
			mv = cw.visitMethod(Opcodes.ACC_PUBLIC, m.getName(), desc, null, null);
			mv.visitVarInsn(Opcodes.ALOAD, 0);
			mv.visitLdcInsn(key);
			Class<?>[] params = m.getParameterTypes();
			mv.visitLdcInsn(params.length);
			mv.visitTypeInsn(Opcodes.ANEWARRAY, "java/lang/Object");
			for (int i = 0, slot = 1; i < params.length; i++) {
				Type t = Type.getType(params[i]);
				mv.visitInsn(Opcodes.DUP);
				mv.visitLdcInsn(i);
				mv.visitVarInsn(t.getOpcode(Opcodes.ILOAD), slot);
				if (params[i].isPrimitive()) {
					Type box = Type.getType(MethodType.methodType(params[i]).wrap().returnType());
					mv.visitMethodInsn(Opcodes.INVOKESTATIC, box.getInternalName(), "valueOf", "(" + t.getDescriptor() + ")" + box.getDescriptor(), false);
				}
				mv.visitInsn(Opcodes.AASTORE);
				slot += t.getSize();
			}
			mv.visitMethodInsn(Opcodes.INVOKESTATIC, Type.getInternalName(StandInBean.class), "call", "(Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;", false);
			Class<?> r = m.getReturnType();
			Type rt = Type.getType(r);
			if (r == void.class) {
				mv.visitInsn(Opcodes.POP);
			} else if (r.isPrimitive()) {
				Type box = Type.getType(MethodType.methodType(r).wrap().returnType());
				mv.visitTypeInsn(Opcodes.CHECKCAST, box.getInternalName());
				mv.visitMethodInsn(Opcodes.INVOKEVIRTUAL, box.getInternalName(), r.getName() + "Value", "()" + rt.getDescriptor(), false);
			} else {
				mv.visitTypeInsn(Opcodes.CHECKCAST, rt.getInternalName());
			}
			mv.visitInsn(rt.getOpcode(Opcodes.IRETURN));
			mv.visitMaxs(0, 0);
			mv.visitEnd();
		}
		cw.visitEnd();
		c = MethodHandles.privateLookupIn(base, MethodHandles.lookup()).defineClass(cw.toByteArray());
		SUBCLASSES.put(base, c);
		return c;
	}

	/**
	 * Runs an abstract method of a generated subclass through the object's handler.
	 * @param self the object
	 * @param key base class, name and descriptor of the method
	 * @param args the arguments
	 * @return the result
	 */
	public static Object call(Object self, String key, Object[] args) {
		try {
			return ((InvocationHandler) self.getClass().getField(HANDLER).get(self)).invoke(self, ABSTRACT_METHODS.get(key), args);
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Throwable e) {
			throw new UndeclaredThrowableException(e);
		}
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
			// each branch typed Object: a conditional of boxed numbers would be promoted to double
			return r == boolean.class ? (Object) Boolean.FALSE : r == long.class ? (Object) Long.valueOf(0) : r == double.class ? (Object) Double.valueOf(0)
					: r == float.class ? (Object) Float.valueOf(0) : (Object) Integer.valueOf(0);
		}
		throw new UnsupportedOperationException(m.getDeclaringClass().getSimpleName() + "." + n + " is not offered by the in-memory server");
	}
}
