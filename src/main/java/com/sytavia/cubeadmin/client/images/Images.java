/*
 * Supplies the admin tool's images on top of HelperImages. Three are PNG server icons given as
 * paths, and the rest are SVG icons taken from SvgIconDataMapper and wrapped in
 * AbstractCubeAwesomeIconPrototype. Each method returns a new prototype on every call.
 */
package com.sytavia.cubeadmin.client.images;

import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;

public class Images extends HelperImages
{
    public Images()
    {
        // The base URL is set through a static setter, so it applies to every
        // AbstractImagePrototype, and paths such as admin/images/sednaserver.png then resolve
        // under ../.
        AbstractImagePrototype.setBaseUrl("../");
    }

    public AbstractImagePrototype sednaServer()
    {
        return new AbstractImagePrototype("admin/images/sednaserver.png");
    }

    public AbstractImagePrototype serverMultiple()
    {
        return new AbstractImagePrototype("admin/images/server_multiple_2.png");
    }

    public AbstractImagePrototype itaServer()
    {
        return new AbstractImagePrototype("admin/images/itaserver.png");
    }

    public AbstractImagePrototype sortDESC()
    {
        return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().sortDESC());
    }

    public AbstractImagePrototype sortASC()
    {
        return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().sortASC());
    }

    public AbstractImagePrototype closeTable()
    {
        return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().collapsed());
    }

    public AbstractImagePrototype openTable()
    {
        return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().expanded());
    }

    public AbstractImagePrototype refresh() {
        // Uses the same refresh SVG as refreshed(), but each icon this prototype creates has its
        // loader flag turned on before it is returned.
        return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refresh()) {
            @Override
            public CubeAwesomeIcon createImage() {
                CubeAwesomeIcon icon = super.createImage();
                icon.setLoader(true);
                return icon;
            }
        };
    }

    /**
     * Plain refresh icon without the loader flag, the counterpart of refresh().
     */
    public AbstractImagePrototype refreshed() {
        return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refresh());
    }

    public AbstractImagePrototype delete() {
        return new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().delete());
    }

}
