/*
 * Dispatches a request to a public method of the concrete subclass, chosen by the "action"
 * parameter. The method is found by reflection with a (HttpServletRequest, HttpServletResponse)
 * signature and is expected to return Boolean. A missing parameter returns true; a failed lookup
 * or invocation, a null result or the name "action" returns false.
 */
package com.sytavia.toolkit.control;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class BaseController
{

  private static final Class[] parTypes = new Class[] { HttpServletRequest.class, HttpServletResponse.class };
  private static final Logger LOG = Logger.getLogger(BaseController.class);

  public boolean action(HttpServletRequest request, HttpServletResponse response)
  {
    String action = request.getParameter("action");
    if (action == null)
    {
      LOG.info("Controller called without action.");
      return true;
    }
    Boolean ret;

    try
    {
      Class cls = this.getClass();
      Method method = cls.getMethod(action, parTypes);
      // Without this check, action=action would invoke this method again with the same request and
      // recurse without end.
      if ("action".equals(method.getName()))
      {
        LOG.error("Error in invocation of action " + action);//$NON-NLS-1$
        return false;
      }
      ret = (Boolean) method.invoke(this, request, response);
    }
    catch (Exception e)
    {
      LOG.error("Error in invocation of action " + action, e);//$NON-NLS-1$
      return false;
    }
    return (ret == null) ? false : ret.booleanValue();
  }
}
