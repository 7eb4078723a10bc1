/*
 * Answers with a permanent redirect to a resource path instead of serving the resource itself, and
 * lets clients cache that answer briefly; get() returns one lazily created shared instance.
 */
package com.sytavia.cube.server.images.imagesupplier.supplymethods;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RedirectResource implements SupplyMethod
{
    private static RedirectResource instance = null;

    @Override
    public void supplyResource(String path, ServletContext context, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        String absolutePath = response.encodeRedirectURL(path);
        response.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);
        // With max-age=30, clients and proxies may reuse the redirect for thirty seconds, so a
        // changed target reaches them soon after.
        response.addHeader("Cache-Control", "max-age=30");
        // sendRedirect commits the response, so status and headers have to be set before this
        // call.
        response.sendRedirect(absolutePath);
    }

    public static RedirectResource get()
    {
        if (instance == null)
        {
            instance = new RedirectResource();
        }
        return instance;
    }

}
