/*
 * Forwards the request inside the server to a resource path in the servlet context, so the client
 * keeps its original URL; get() hands out one lazily created shared instance.
 */
package com.sytavia.cube.server.images.imagesupplier.supplymethods;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ForwardResource implements SupplyMethod
{
    private static ForwardResource instance = null;

    @Override
    public void supplyResource(String path, ServletContext context, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // The path first goes through encodeRedirectURL, which may add a session id under URL
        // rewriting; the servlet spec requires a context path to start with "/".
        RequestDispatcher requestDispatcher = context.getRequestDispatcher(response.encodeRedirectURL(path));
        requestDispatcher.forward(request, response);
    }

    public static ForwardResource get()
    {
        if (instance == null)
        {
            instance = new ForwardResource();
        }
        return instance;
    }

}
