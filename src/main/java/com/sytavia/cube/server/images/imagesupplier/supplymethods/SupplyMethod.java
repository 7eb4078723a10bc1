/*
 * Contract for delivering a resource at a path to the client; the implementations shown do it by
 * an in-server forward or by an HTTP redirect.
 */
package com.sytavia.cube.server.images.imagesupplier.supplymethods;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface SupplyMethod
{
    public void supplyResource(String path, ServletContext context, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;
}
