/*
 * Builds the grid cell for a user: a picture block, optionally followed by the user's name,
 * description and last login date, placed beside a message in a two-cell horizontal div table. The
 * constructors resolve the user once; an ID containing "@" is first mapped to a user through
 * MailDocumentHelper. The create factories wrap the result into Items for a table, while getAsHtml
 * returns the markup directly with an optional base path for the picture. The filter and group-by
 * views reuse the same HTML.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.blueline.IUser;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.dms.document.MailDocumentHelper;
import com.sytavia.cube.server.images.imagesupplier.ImageUrlGenerator;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;

import java.util.Date;

import org.apache.log4j.Logger;

public class UserIconWithMessageDisplayItem extends DisplayItem {
    public static final Logger log = Logger.getLogger(UserIconWithMessageDisplayItem.class);

    /**
     * Relative base for picture URLs, kept only when the session's context path is null.
     */
    public static final String WEBCUBE_PATH_FROM_GRID = "../../../";

    public static Items create(Table table, IAuditRecord item) {
        return new UserIconWithMessageDisplayItem(table, item).wrap(table);
    }

    public static Items create(Table table, String userId) {
        return new UserIconWithMessageDisplayItem(table.getComponent().getWebSession(), userId).wrap(table);
    }

    /**
     * A non-null webCubePath replaces the base that the constructor derived from the context path.
     */
    public static String getAsHtml(WebSession webSession, String userId, String webCubePath) {
        UserIconWithMessageDisplayItem obj = new UserIconWithMessageDisplayItem(webSession, userId);
        if (webCubePath != null) {
            obj.webCubePath = webCubePath;
        }
        return obj.getHTMLString();
    }

    private UserIconWithMessageDisplayItem(Table table, IAuditRecord item) {
        this(table.getComponent().getWebSession(), item.getUserId());
    }

    private UserIconWithMessageDisplayItem(WebSession webSession, String userId) {
        this.webSession = webSession;

        // A context path "/app" gives "/app/"; an empty context path gives an empty base instead
        // of the relative default.
        if (webSession.getContextPath() != null) {
            webCubePath = webSession.getContextPath();

            if (!webCubePath.isEmpty()) {
                webCubePath += "/"; // add a '/' at the end, if you have something on the link
            }
        }

        // A value containing "@" is treated as a mail address and replaced by the user found for
        // it.
        if (userId != null && userId.contains("@")) {
            this.userId = MailDocumentHelper.getUserForMail(webSession, userId);
        } else {
            this.userId = userId;
        }

        // The lookup is skipped when the given userId is null or empty. A failed lookup is only
        // logged and the fields keep their defaults, so userName stays null and the cell shows
        // just the picture.
        if (userId != null && !userId.isEmpty()) {
            try {
                IUser u = OrganizationalHelper.getUser(webSession, this.userId);

                if (u != null) {
                    this.userDesc = u.getDescription();
                    this.lastLogin = u.getLastLoginDate();
                    this.userName = BluelineHelper.getUserDisplayName(u, webSession);
                }
            } catch (EvitaWebException x) {
                log.error("error fetching user", x);
            }
        }
    }

    /**
     * Field initializers run before the constructor bodies above, so the context-path logic
     * overrides the default webCubePath.
     */
    private WebSession webSession;
    private String userId;
    private String userDesc = "";
    private String userName = null;
    private String message = "";
    private Date lastLogin = null;
    private String webCubePath = WEBCUBE_PATH_FROM_GRID;

    @Override
    public String getHTMLString() {
        HTMLHelper.HorrizontalDivTable dt = new HTMLHelper.HorrizontalDivTable();

        dt.addCell(getUserPicAsHtml(), false, false);
        dt.addCell(message, true, false);

        return dt.build();
    }

    @Override
    public String getHTMLStringForFilter() {
        return getHTMLString();
    }

    @Override
    public String getHTMLStringForGroupBy() {
        return getHTMLString();
    }

    private String getUserPicAsHtml() {
        StringBuilder html = new StringBuilder();
        html.append("<div class=\"grid-user-pic-container\"><div>");

        if (userId != null) {
            String imageUrl = ImageUrlGenerator.get().getPublicUserPictureUrl(this.webSession, userId, webCubePath);
            // The picture markup is added only when the generator returns a URL.
            if (imageUrl != null) {
                html.append("<div><div style=\"background-image:url('" + imageUrl
                        + "') !important\" class=\"grid-user-pic\">&nbsp;</div></div>");
            }
        }

        // The details block needs both a resolved display name and the global
        // "optShowUserAdditionalData" option; the name and the description are HTML-escaped.
        if (userName != null && webSession.getEvitaWebSession().getGlobalProperties().getGlobalBooleanProperty("optShowUserAdditionalData")) {
            html.append("<div class=\"grid-user-info\">");
            html.append("<div class=\"grid-user-info-user\" dir=\"auto\">");
            html.append(OWASPHelper.escapeHtml(userName));
            html.append("</div>");
            if (userDesc != null) {
                html.append("<div dir=\"auto\">");
                html.append(OWASPHelper.escapeHtml(userDesc));
                html.append("</div>");
            }
            if (lastLogin != null) {
                html.append("<div dir=\"auto\">").append(webSession.getLocalization().getLocaleString("TXT_LAST_LOGIN")).append(":</div>");
                html.append("<div dir=\"auto\">");
                html.append(DescriptorFormatHelper.getFormatedDate(webSession, null, lastLogin, true));
                html.append("</div>");
            }
            html.append("</div>");
        }

        html.append("</div></div>");

        return html.toString();
    }

    private Items wrap(Table table) {
        Item item = new Item(table);

        item.setDisplayItem(this);
        // The plain item value is the display name, or the raw user ID when no user was resolved.
        item.setItem(userName == null ? userId : userName);

        return new Items(table, item);
    }
}
