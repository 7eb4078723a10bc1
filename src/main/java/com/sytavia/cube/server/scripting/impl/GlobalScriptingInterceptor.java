/*
 * Builds cglib proxies that subclass an object's class and send every call through intercept. On a
 * GlobalScriptingCache proxy, each method except getScriptings runs on every GlobalScripting in
 * the cached list in order, and the first non-null result is returned. Other calls go reflectively
 * to the wrapped real object. Timings and per-target traces are logged at debug level, and
 * failures are logged as errors and rethrown with the reflective wrapper removed.
 */
package com.sytavia.cube.server.scripting.impl;

import com.sytavia.evITAWeb.api.components.Scripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.apache.log4j.Logger;

/**interceptor dispatching GlobalScripting calls to all cached scriptings and logging their execution time on debug level.
 */
public class GlobalScriptingInterceptor implements MethodInterceptor {

  private static final Logger LOG = Logger.getLogger(GlobalScriptingInterceptor.class);
  private Object realObj;

  public GlobalScriptingInterceptor(Object realObj) {
    this.realObj = realObj;
  }

  public static <T> T createProxy(T o, List<? extends Scripting> list) {
    Enhancer e = new Enhancer();
    e.setSuperclass(o.getClass());
    e.setCallback(new GlobalScriptingInterceptor(o));
    // The constructor arguments must fit a superclass constructor taking one List, such as
    // GlobalScriptingCache(List); the cast to T is unchecked.
    return (T) e.create(new Class[] { List.class }, new Object[] { list });
  }

  @Override
  public Object intercept(final Object target, final Method method, Object[] params, MethodProxy proxy) throws Throwable {
    Object o = null;
    StringBuilder sb = new StringBuilder();
    try {
      if (LOG.isDebugEnabled()) {
        sb.append("\nItercepting method [");
        sb.append(method);
        sb.append("]");
      }
      long startTimeCall = System.currentTimeMillis();

      // getScriptings is left out because interceptGlobalScript calls it on the proxy target,
      // which would otherwise come back here and recurse.
      if ((target instanceof GlobalScriptingCache) && !"getScriptings".equals(method.getName())) {
        o = interceptGlobalScript((GlobalScriptingCache) target, method, params, proxy);
      } else {
        // Runs on the wrapped real object rather than the proxy; reflective invocation wraps any
        // exception thrown inside in InvocationTargetException.
        o = method.invoke(realObj, params);
      }

      if (LOG.isDebugEnabled()) {
        sb.append("  Execution time=" + (System.currentTimeMillis() - startTimeCall) + " ms");
      }
    } catch (RuntimeException | IllegalAccessException | InvocationTargetException e) {
      LOG.error("", e);
      // Rethrows the target's own exception in place of the InvocationTargetException; other
      // exceptions are rethrown as they are.
      throw (e instanceof InvocationTargetException && e.getCause() != null) ? e.getCause() : e;
    } finally {
      if (LOG.isDebugEnabled()) {
        LOG.debug(sb);
      }
    }
    return o;
  }

  public Object interceptGlobalScript(GlobalScriptingCache target, Method method, Object[] params, MethodProxy proxy) throws IllegalAccessException, InvocationTargetException {
    StringBuilder sb = new StringBuilder();
    List<GlobalScripting> scriptings = target.getScriptings();
    Object result = null;
    try {
      for (GlobalScripting scripting : scriptings) {

        if (LOG.isDebugEnabled()) {
          sb.append("\nInvoking method [");
          sb.append(method);
          sb.append("]");

          sb.append("  for class [" + scripting + "]");
        }
        Object currentResult = method.invoke(scripting, params);
        // Keeps the first non-null result while still running every later scripting, so results
        // null, "x", "y" give "x"; an empty list gives null.
        if (result == null) {
          result = currentResult;
        }
      }
    } finally {
      if (LOG.isDebugEnabled()) {
        LOG.debug(sb);
      }
    }
    return result;
  }

}
