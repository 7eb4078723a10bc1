/*
 * Resolves file extensions and documents against the session's configured mime-type entries. An
 * extension is matched to an entry by the entry's name. A document's default representation is
 * matched by mime type to pick a viewer type, which can then be converted to the API's viewer
 * enum. Lookups scan the map's values in order and fall back to null or the DEFAULT viewer when
 * nothing matches.
 */
package com.sytavia.cube.server.common;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cubeHelper.client.CubeMimeType;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.evITAWeb.api.options.EnumViewerType;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class MimeTypes {
    private final static Logger log = Logger.getLogger(MimeTypes.class);

    private MimeTypes() {
    }

    public static String getMIMEType(final HttpServletRequest request, final String ext) {
        CubeMimeType cubeMimeType = getCubeMimeTypeByExt(EvitaWebObjects.getEvitaWebSession(request), ext);
        return (cubeMimeType == null) ? null : cubeMimeType.getMimeType();
    }

    public static CubeMimeType getCubeMimeTypeByExt(EvitaWebSession session, String ext) {
        String msg = "getCubeMimeTypeByExt for ext=[" + ext + "]";
        log.debug(msg);
        for (CubeMimeType mime : session.getMimetypesMap().values()) {
            // The comparison is exact and case-sensitive, so an extension such as PDF does not
            // match an entry named pdf. A null ext never matches and yields null.
            if (mime.getMimeName().equals(ext)) {
                log.debug(msg + "; mime-type=[" + mime.getMimeType() + "]");
                return mime;
            }
        }
        log.debug(msg + " not matched");
        return null;
    }

    public static CubeViewerType getMimeTypeViewer(EvitaWebSession session, IDocument doc) {
        // Each guard below returns DEFAULT: first a negative index, meaning no default
        // representation, then a missing representation, then a null or empty mime type.
        int repind = doc.getDefaultRepresentation();
        if (repind < 0) {
            log.debug("No default representation use default viewer");
            return CubeViewerType.DEFAULT;
        }
        IRepresentation rep = doc.getRepresentation(repind);
        if (rep == null) {
            log.debug("default representation not found use default viewer");
            return CubeViewerType.DEFAULT;
        }
        String mimetype = rep.getMimeType();
        if ((mimetype == null) || mimetype.isEmpty()) {
            log.debug("no mime type on representation use default viewer");
            return CubeViewerType.DEFAULT;
        }
        for (CubeMimeType mime : session.getMimetypesMap().values()) {
            String mt = mime.getMimeType();
            // The first entry in the map's iteration order whose mime type equals the
            // representation's exactly decides the viewer.
            if (mt.equals(mimetype)) {
                log.debug("mime type \"" + mt + "\" matched to no viewer:" + mime.getMimeViewerType());
                return mime.getMimeViewerType();
            }
        }
        log.debug("no matching possible so user default viewer");
        return CubeViewerType.DEFAULT;
    }

    public static EnumViewerType getEnumViewerType(CubeViewerType viewtype) {
        if (viewtype == CubeViewerType.HTML5VIEWER) {
            return EnumViewerType.HTML5VIEWER;
        }
        if (viewtype == CubeViewerType.WEBBROWSER) {
            return EnumViewerType.WEBBROWSER;
        }
        if (viewtype == CubeViewerType.OCX) {
            return EnumViewerType.OCX;
        }
        // Any other viewer type, including null, maps to DEFAULT.
        return EnumViewerType.DEFAULT;
    }
}
