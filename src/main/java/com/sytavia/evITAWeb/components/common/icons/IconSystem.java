package com.sytavia.evITAWeb.components.common.icons;

import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.images.svg.Icons;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.images.svg.SvgSprite;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Provides functionality for icon rendering system.
 * the default rendering method is with ``uses'' attribute.
 * <p>
 * Delivers {@link SafeHtml} objects either with SVG symbol elements
 * embedded or with url references to the symbols in another document.
 *
 */
public class IconSystem {
    private static final String SVG_XMLNS = "xmlns=\"http://www.w3.org/2000/svg\"";
    private static final String PRERENDERED_SVG_MARK = "prerenderedsvg";

    private static final Logger LOG = Logger.getLogger(IconSystem.class);

    private static IconSystem iconSystem;



    private Map<String, String> prerenderedSvgs = new HashMap<>();

    private Map<String, String> embeddedSymbolContent = new HashMap<>();

    private Map<String, String> cachedSpritesForPrerendering = new HashMap<>();
    private Path workingDir = null;

    private List<SvgMetaData> iconsRequiringEmbedding = null;
    private static List<SvgSprite> spritesToEmbedAlways = new ArrayList<>();

    /**
     * Lock guarding the creation of the singleton instance.
     */
    protected static final Object lock;
    static {
        spritesToEmbedAlways.addAll(Icons.getSpritesToEmbedAlways());
        lock = new Object();
    }

    /**
     * Private constructor for singleton.
     */
    private IconSystem() {
    }

    /**
     * If the singleton has not been initialized with a working directory yet,
     * a new temporary instance without a working directory is returned.
     *
     * @return The singleton instance, or a temporary instance without a working directory.
     * May not work properly and return an IE-ready rendering!
     */
    public static IconSystem get() {
        // Reads the field without the lock; before initialization each call builds a fresh
        // throwaway instance that has no working directory and is never stored, so its caches are
        // lost after the call.
        IconSystem system = iconSystem;
        if (system == null) {
            system = new IconSystem();
            LOG.error("Created instance of IconSystem without specifying real icon path. Embedded icons won't work.");
        }
        return system;
    }

    /**
     * Initializes the singleton icon system with a standard sprite path.
     *
     * @param context The {@link SvgSprite} path will be retrieved with the context.
     * @return The singleton instance.
     */
    public static IconSystem get(ServletContext context) {
        // Once a working directory is set, the singleton keeps it; the context is consulted only
        // until then.
        Path workingDir = iconSystem != null && iconSystem.workingDir != null ? iconSystem.workingDir
        : getWorkingDir(context);
        return get(workingDir);
    }

    /**
     * Initializes the singleton icon system with a working directory as a {@link Path}.
     *
     * @param workingDir The {@link SvgSprite}s will be taken from the {@code workingDir}.
     * @return The singleton instance.
     */
    public static IconSystem get(Path workingDir) {
        synchronized (lock) {
            // Only the first caller's working directory is kept; later calls with another path get
            // the existing instance unchanged.
            if (iconSystem == null) {
                iconSystem = new IconSystem();
                iconSystem.workingDir = workingDir;
            }
        }
        return iconSystem;
    }

    /**
     * @param context The servlet context to receive the working directory from.
     * @return The working directory path.
     */
    public static Path getWorkingDir(ServletContext context) {
        // Resolves the real path of WEB-INF and takes its parent, the web application root;
        // getRealPath can return null for unexpanded deployments, which makes Paths.get throw.
        return Paths.get(context.getRealPath("/WEB-INF")).getParent();
    }

    /**
     * Embeds all icon sprites into this document.
     *
     * @return The {@link SafeHtml} representation of all the embedded SVG symbols.
     */
    public SafeHtml embedIconSystemComponents() {
        return embedIconSystemComponents(null, true);
    }

    /**
     * Embeds all required icon sprites into this document.
     * Supports IE if {@code request} is provided, but may embed all icons.
     *
     * @param request The request to decide if IE sprites should be embedded.
     * @return The {@link SafeHtml} representation of all the embedded SVG symbols.
     */
    public SafeHtml embedIconSystemComponents(HttpServletRequest request) {
        return embedIconSystemComponents(request, isEmbedAll(request));
    }

    /**
     * Decides whether all icons should be embedded.
     *
     * @param request The request to check.
     * @return {@code true} if all icon sprites should be embedded.
     */
    public static boolean isEmbedAll(HttpServletRequest request) {
        // With no request every sprite is embedded; with a request, only IE11 gets the full set. A
        // request without a user-agent header throws NullPointerException here.
        return request != null ? BrowserHelper.checkUserAgentType(request.getHeader("user-agent").toLowerCase()).isIE11() : true;
    }

    /**
     * Checks whether an icon specified by {@code metaData} should be embedded.
     * The check depends on set of icons to embed and is affected by {@code request} which can be null if unknown.
     *
     * @param request The request to check.
     * @param metaData {@link SvgMetaData} to decide on.
     * @return {@code true} if an icon should be embedded.
     */
    public static boolean isIconRequiresEmbedding(SvgMetaData metaData, HttpServletRequest request) {
        boolean shouldEmbed = spritesToEmbedAlways.contains(metaData.getSprite()) || metaData.isHasClipPath();
        // Icons in always-embedded sprites or with a clip path always need embedding; otherwise,
        // without a request, the answer is false, and with a request it is true for any IE user
        // agent.
        return (!shouldEmbed && request != null) ? BrowserHelper.checkUserAgentType(request.getHeader("user-agent").toLowerCase()).isIE() : shouldEmbed;
    }

    /**
     * Embeds all required icon sprites into this document.
     *
     * @param request The http request to check for user-agent header
     * @param embedAll Include all the icons into this document, or a smaller set
     * @return a SafeHtml representation of all the embedded SVG symbols
     */
    protected SafeHtml embedIconSystemComponents(HttpServletRequest request, boolean embedAll) {
        SafeHtmlBuilder builder = new SafeHtmlBuilder();
        builder.append(getSpritesToBeDeliveredEmbedded(embedAll, request));
        String contextPath = EvitaWebHelper.getEvitaWebContext();
        builder.append(embedIconSystemConfiguration(contextPath));
        return builder.toSafeHtml();
    }

    private SafeHtml getSpritesToBeDeliveredEmbedded(boolean embedAll, HttpServletRequest request) {
        SafeHtmlBuilder builder = new SafeHtmlBuilder();
        // The container is absolutely positioned with zero size and hidden overflow so the
        // embedded symbol definitions take up no layout space while staying in the document for
        // use references.
        builder
                .appendHtmlConstant("<span class=\"embedded-svgs\" style=\"position: absolute; " //$NON-NLS-1$
                        + "overflow: hidden; width:0; height: 0;\">"); //$NON-NLS-1$
        // Embedding everything costs page size but lets every use reference resolve locally;
        // otherwise only the always-embedded sprites plus the single icons judged to need
        // embedding are written out.
        if (embedAll) {
            //embed all sprites
            SvgSprite svgSprite[] = SvgSprite.values();
            embedSprites(builder, new ArrayList<>(Arrays.asList(svgSprite)));
        } else {
            //Embed spritesToEmbedAlways, but then - only necessary icons
            embedSprites(builder, spritesToEmbedAlways);
            embedSingleIcons(builder, getIconsRequiringEmbedding(request));
        }
        builder.appendHtmlConstant("</span>");//$NON-NLS-1$
        return builder.toSafeHtml();
    }

    private Collection<SvgMetaData> getIconsRequiringEmbedding(HttpServletRequest request) {
        synchronized (this) {
            // The list is computed once, with the request of the first caller, and then reused for
            // every later request, so the user agent of that first request decides the result for
            // all browsers.
            if (iconsRequiringEmbedding == null) {
                iconsRequiringEmbedding = SvgIcons.get().getReadOnlyIcons().parallelStream()
                .filter(i -> isIconRequiresEmbedding(i, request))
                .collect(Collectors.toList());
            }
            return iconsRequiringEmbedding;
        }
    }

    /**
     * Embeds single icons into the {@code builder}
     *
     * @param builder The builder to embed icons into.
     * @param metaDataCollection A list of {@link SvgMetaData}s to be embedded.
     */
    protected void embedSingleIcons(SafeHtmlBuilder builder,  Collection<SvgMetaData> metaDataCollection) {
        // An empty collection writes no svg wrapper at all.
        if (!metaDataCollection.isEmpty()) {
            builder.appendHtmlConstant("<svg ").appendHtmlConstant(SVG_XMLNS).appendHtmlConstant("><defs>");
            for (SvgMetaData metaData : metaDataCollection) {
                try {
                    builder.appendHtmlConstant(extractSymbolFromSprite(metaData));
                } catch (IOException e) {
                    LOG.error("Could not embed " + metaData.getIconName(), e); //$NON-NLS-1$
                }
            }
            builder.appendHtmlConstant("</defs></svg>");
        }
    }

    /**
     * Embeds specified sprites into the {@code builder}.
     *
     * @param builder The builder to embed icons into.
     * @param svgSprites the list of sprites to be render embedded
     */
    protected void embedSprites(SafeHtmlBuilder builder,
                                 List<SvgSprite> svgSprites) {
        for (SvgSprite sprite : svgSprites) {
            try {
                builder.appendHtmlConstant(getSpriteContent(sprite));
            } catch (IOException e) {
                LOG.error("Could not embed " + sprite.getName(), e); //$NON-NLS-1$
            }
        }
    }

    /**
     * Embeds a configuration script into this document.
     *
     * @param contextPath The {@code contextPath} will be included in the configuration in {@code iconSystemRelativePath}.
     * @return The {@link SafeHtml} that contains configuration.
     */
    protected SafeHtml embedIconSystemConfiguration(String contextPath) {
        SafeHtmlBuilder configurationBuilder = new SafeHtmlBuilder();
        configurationBuilder.appendHtmlConstant("<script type=\"text/javascript\">");
        // The context path is written unescaped into a JavaScript string literal, so it must not
        // contain quotes or script-closing text.
        if (contextPath != null) {
            configurationBuilder.appendHtmlConstant("window.iconSystemRelativePath=\"")
                        .appendHtmlConstant(contextPath)
                        .appendHtmlConstant("\";");
        }
        configurationBuilder.appendHtmlConstant("</script>");
        return configurationBuilder.toSafeHtml();
    }


    /**
     * Renders an icon of {@code svgMetaData} with the preferred way.
     *
     * @param svgMetaData The metadata to render.
     * @param embedAll Should the icons be embedded as usual. May render the IE-compatible way, if not all icons can be checked for embedding.
     * @return The {@link SafeHtml} that contains rendered SVG.
     * @see IconSystem#renderIconWithUsesNotation(SvgMetaData, String, boolean)
     */
    public SafeHtml renderIconWithUsesNotation(SvgMetaData svgMetaData, boolean embedAll) {
        return renderIconWithUsesNotation(svgMetaData, null, embedAll);
    }

    /**
     * Renders an icon of {@code svgMetaData} with the preferred way.
     *
     * @param svgMetaData The metadata to render.
     * @param additionalInfo An optional parameter that can be used by client to differentiate between instances of icons and style them individually
     * @param embedAll Should the icons be embedded as usual. May render the IE-compatible way, if not all icons can be checked for embedding.
     * @return The {@link SafeHtml} that contains rendered SVG.
     * @see IconSystem#renderIconWithUsesNotation(SvgMetaData, boolean)
     */
    public SafeHtml renderIconWithUsesNotation(SvgMetaData svgMetaData, String additionalInfo, boolean embedAll) {
        return renderCubeAwesomeIcon(getSvgWithUsesNotation(svgMetaData, embedAll), svgMetaData, additionalInfo, null, null, null);
    }

    /**
     * Renders an icon of {@code svgMetaData} using URL references to SVG symbols
     * <p>
     * This SHOULD work only on Chrome, Firefox, Safari, and other non-IE browsers.
     * Use {@link IconSystem#getSvgWithoutUsesNotation(SvgMetaData, String)} instead.
     * </p>
     *
     * @param svgMetaData The metadata to render.
     * @param embedAll Should the icons be embedded as usual. May render the IE-compatible way, if not all icons can be checked for embedding.
     * @return The rendered SVG as a {@link String}.
     */
    protected String getSvgWithUsesNotation(SvgMetaData svgMetaData, boolean embedAll) {
        SafeHtmlBuilder builder = new SafeHtmlBuilder();
        builder.appendHtmlConstant("<svg ").appendHtmlConstant(SVG_XMLNS);
        builder.appendHtmlConstant(">");
        builder.appendHtmlConstant("<use href=\"");
        builder.append(getSvgIconSymbolUrl(svgMetaData, embedAll));
        builder.appendHtmlConstant("\"></use></svg>");

        return builder.toSafeHtml().asString();
    }

    /**
     * Renders an icon of {@code svgMetaData} using correct way for all browsers.
     *
     * @param svgMetaData The metadata to render.
     * @return The {@link SafeHtml} that contains rendered SVG.
     * @see IconSystem#renderIconWithoutUsesNotation(SvgMetaData, String, String, String)
     */
    public SafeHtml renderIconWithoutUsesNotation(SvgMetaData svgMetaData) {
        return getSvgWithoutUsesNotation(svgMetaData, null);
    }

    /**
     * Renders an icon of {@code svgMetaData} using correct way for all browsers.
     *
     * @param svgMetaData The metadata to render.
     * @param fontSize The font-size to apply to all the svg elements inside and also to itself.
     * @param additionalClass The css class to add to the icon. Can be {@code null}.
     * @param extraAttributes The extra attributes for the div element. Is appended as is. Can be {@code null}.
     * @return The {@link SafeHtml} that contains rendered SVG.
     * @see IconSystem#renderIconWithoutUsesNotation(SvgMetaData)
     */
    public SafeHtml renderIconWithoutUsesNotation(SvgMetaData svgMetaData, String fontSize, String additionalClass, String extraAttributes) {
        return getSvgWithoutUsesNotation(svgMetaData, null, fontSize, additionalClass, extraAttributes);
    }

    /**
     * Renders an icon of {@code svgMetaData} using correct way for all browsers.
     *
     * @param svgMetaData The metadata to render.
     * @param additionalInfo An optional parameter that can be used by client to differentiate between instances of icons and style them individually
     * @return The {@link SafeHtml} that contains rendered SVG.
     * @see IconSystem#renderIconWithoutUsesNotation(SvgMetaData)
     */
    public SafeHtml getSvgWithoutUsesNotation(SvgMetaData svgMetaData, String additionalInfo) {
        return getSvgWithoutUsesNotation(svgMetaData, additionalInfo, null, null, null);
    }

    /**
     * Fallback rendering of an icon of {@code svgMetaData}, used when the sprite cannot be read.
     *
     * @param svgMetaData The metadata to render.
     * @param additionalInfo An optional parameter that can be used by client to differentiate between instances of icons and style them individually
     * @param fontSize The font-size to apply to all the svg elements inside and also to itself.
     * @param additionalClass The css class to add to the icon. Can be {@code null}.
     * @return The {@link SafeHtml} that contains rendered SVG.
     */
    private SafeHtml renderIconWithUsesNotation(SvgMetaData svgMetaData, String additionalInfo, String fontSize, String additionalClass) {
        return renderCubeAwesomeIcon(getSvgWithUsesNotation(svgMetaData, false), svgMetaData, additionalInfo, fontSize, additionalClass, null);
    }

    /**
     * Renders an icon of {@code svgMetaData} using correct way for all browsers.
     *
     * @param svgMetaData The metadata to render.
     * @param fontSize The font-size to apply to all the svg elements inside and also to itself.
     * @param additionalInfo An optional parameter that can be used by client to differentiate between instances of icons and style them individually
     * @param additionalClass The css class to add to the icon. Can be {@code null}.
     * @param extraAttributes The extra attributes for the div element. Is appended as is. Can be {@code null}.
     * @return The {@link SafeHtml} that contains rendered SVG.
     * @see IconSystem#renderIconWithoutUsesNotation(SvgMetaData)
     */
    public SafeHtml getSvgWithoutUsesNotation(SvgMetaData svgMetaData, String additionalInfo, String fontSize, String additionalClass, String extraAttributes) {
        SafeHtml result = null;
        try {
            result = renderCubeAwesomeIcon(extractSvgFromSprite(svgMetaData), svgMetaData, additionalInfo, fontSize, additionalClass, extraAttributes);
        } catch (IOException e) {
            LOG.error("Could not read svg file " + svgMetaData.getIconId(), e); //$NON-NLS-1$
            // If the sprite cannot be read, the icon falls back to a use reference with embedAll
            // false, so it points at the sprite URL or at an embedded symbol.
            result = renderIconWithUsesNotation(svgMetaData, additionalInfo, fontSize, additionalClass);
        }
        return result;
    }

    /**
     * Attaches model data to the rendered icon and returns the proper html element that can be rendered.
     *
     * @param rendered The already rendered svg inside of a {@link SafeHtml}.
     * @param svgMetaData The metadata of an icon to render.
     * @param additionalInfo An optional parameter that can be used by client to differentiate between instances of icons and style them individually
     * @param fontSize The font size that will be applied to all the svg elements inside all the parents.
     * @param additionalClass Additional class to add to the icon. Maybe {@code null}.
     * @param extraAttributes extraAttributes The extra attributes for the div element. Is appended as is. Can be {@code null}.
     * @return The {@link SafeHtml} representing a ready to use svg.
     */
    protected SafeHtml renderCubeAwesomeIcon(String rendered, SvgMetaData svgMetaData, String additionalInfo, String fontSize, String additionalClass, String extraAttributes) {
        SafeHtmlBuilder builder = new SafeHtmlBuilder();
        builder.appendHtmlConstant("<div class=\"xml-icon ");
        // The escaped icon name serves both as the "ci-" class suffix and as the default element
        // id.
        String id = SafeHtmlUtils.htmlEscape(svgMetaData.getIconName());
        builder.appendHtmlConstant("ci-").appendHtmlConstant(id);
        if (additionalClass != null) {
            builder.appendHtmlConstant(" ").appendHtmlConstant(additionalClass);
        }
        builder.appendHtmlConstant("\"");
        // Extra attributes, the additional class and the font size are inserted verbatim; the same
        // font size value becomes font-size, width and height.
        if (extraAttributes != null) {
            builder.appendHtmlConstant(" ").appendHtmlConstant(extraAttributes).appendHtmlConstant(" ");
        }
        builder.appendHtmlConstant("id=\"");
        // additionalInfo is escaped twice, once here and again by appendEscaped, so characters
        // like "&" appear doubly encoded; the id fallback is likewise escaped a second time.
        if (additionalInfo != null && !additionalInfo.isEmpty()) {
            builder.appendEscaped(SafeHtmlUtils.htmlEscape(additionalInfo));
        } else {
            builder.appendEscaped(id);
        }
        builder.appendHtmlConstant("\"");
        if (fontSize != null) {
            // No space is written before style, so it directly follows the closing quote of the id
            // attribute.
            builder.appendHtmlConstant("style=\"");
            builder.appendHtmlConstant("font-size:").appendHtmlConstant(fontSize).appendHtmlConstant(";");
            builder.appendHtmlConstant("width:").appendHtmlConstant(fontSize).appendHtmlConstant(";");
            builder.appendHtmlConstant("height:").appendHtmlConstant(fontSize).appendHtmlConstant(";");
            builder.appendHtmlConstant("\"");
        }
        builder.appendHtmlConstant("><span class=\"xml-icon-inner\">");
        builder.appendHtmlConstant(rendered);
        builder.appendHtmlConstant("</span></div>");

        return builder.toSafeHtml();
    }

    /**
     * Extracts a symbol from sprite without making a prerendered SVG out of it.
     *
     * @param metaData The metadata to extract a symbol
     * @return The {@link String} representation of the symbol.
     * @throws IOException If an I/O error occurs reading from the stream
     */
    protected String extractSymbolFromSprite(SvgMetaData metaData) throws IOException {
        String result = null;

        synchronized (this) {
            result = embeddedSymbolContent.get(metaData.getIconId());
            if (result == null) {
                String svgContent = getSpriteContent(metaData.getSprite());

                // If the id is not found, indexOf yields -1, lastIndexOf searching backwards from
                // -1 also yields -1, and an IOException is thrown so callers can log and skip it.
                int idMarkIndex = svgContent.indexOf("id=\"" + metaData.getIconId() + "\"");
                int symbolTagStart = svgContent.lastIndexOf("<symbol ", idMarkIndex);
                if (symbolTagStart < 0) {
                    throw new IOException("Symbol " + metaData.getIconId() + " not found in sprite"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                String symbolClose = "</symbol>";
                // The symbol is cut from the last "<symbol " before the icon's id mark up to the
                // first "</symbol>" after it, so each symbol must carry its own id on its opening
                // tag and contain no nested symbols; the result is cached per icon id, so a sprite
                // file changed on disk is not seen again until the instance is recreated.
                result = svgContent.substring(symbolTagStart, svgContent.indexOf(symbolClose, idMarkIndex) + symbolClose.length());
                embeddedSymbolContent.put(metaData.getIconId(), result);
            }
        }
        return result;
    }

    /**
     * Takes the {@code svgMetaData}'s {@link SvgSprite} and extracts the icon's symbol from it as a standalone SVG.
     * This Icon can be used later to embed it into the document.
     *
     * @param svgMetaData The metadata to extract the {@link SvgSprite}.
     * @return The {@link String} representation of the icon poised for embedding.
     * @throws IOException If an I/O error occurs reading from the stream
     */
    protected String extractSvgFromSprite(SvgMetaData svgMetaData) throws IOException {
        String result = null;
        synchronized (this) {
            result = prerenderedSvgs.get(svgMetaData.getIconId());

            if (result == null) {
                String svgContent = getSpriteContent(svgMetaData.getSprite());
                // An empty sprite comes from a missing working directory; the empty result is
                // returned but not cached, so a later call with a working directory can still fill
                // the cache.
                if (svgContent.isEmpty()) {
                    result = "";
                } else {
                    // The icon id is matched literally as id="..." in the sprite text, so a
                    // differently quoted or spaced id attribute will not be found.
                    int idMarkIndex = svgContent.indexOf("id=\"" + svgMetaData.getIconId() + "\"");
                    int symbolTagStart = svgContent.lastIndexOf("<symbol ", idMarkIndex);
                    if (symbolTagStart < 0) {
                        throw new IOException("Symbol " + svgMetaData.getIconId() + " not found in sprite"); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    String symbolClose = "</symbol>";
                    // Rewrites the opening "symbol " into a standalone svg tag carrying the
                    // namespace and an empty prerendered mark attribute, and the closing tag into
                    // "</svg>"; replace acts on every occurrence, so any text "symbol " inside the
                    // icon body is rewritten as well.
                    result = svgContent
                            .substring(symbolTagStart,
                                       svgContent.indexOf(symbolClose, idMarkIndex) + symbolClose.length())
                            .replace("symbol ", "svg " + SVG_XMLNS + " " + PRERENDERED_SVG_MARK + "=\"\" ")
                            .replace(symbolClose, "</svg>");
                    prerenderedSvgs.put(svgMetaData.getIconId(), result);
                }
            }
        }
        return result;
    }

    /**
     * Retrieves the content of one of the Icon System sprites.
     *
     * @param sprite The sprite to retrieve.
     * @return The file content.
     * @throws IOException If an I/O error occurs reading from the stream
     */
    protected String getSpriteContent(SvgSprite sprite) throws IOException {
        String result = null;
        synchronized (this) {
            String spriteName = sprite.getName();
            result = cachedSpritesForPrerendering.get(spriteName);

            // Each sprite file is read at most once per instance and kept for its lifetime; all
            // three caches share this instance's monitor, so reads and cache updates never
            // overlap.
            if (result == null) {
                if (workingDir != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("images/svg-sprites/");
                    sb.append(spriteName).append(".svg");

                    // Sprites are read from images/svg-sprites/<name>.svg under the working
                    // directory; a missing file throws IOException, which embedding callers log
                    // and skip, and the empty-content branch is not taken.
                    byte[] svgFile = Files.readAllBytes(workingDir.resolve(sb.toString()));
                    // Decodes with the platform default charset, so non-ASCII characters in a
                    // sprite depend on the JVM's default encoding.
                    result = new String(svgFile);
                    cachedSpritesForPrerendering.put(spriteName, result);
                } else {
                    // Without a working directory the content is the empty string and is not
                    // cached, so each call logs this error again.
                    LOG.error("The file " + spriteName + ".svg is inaccessible");
                    result = "";
                }
            }
        }

        return result;
    }

    /**
     * Produces a url to a sprite that described in the {@code svgMetaData}.
     *
     * @param svgMetaData The metadata to produce the from.
     * @return The generated url as a {@link SafeHtml}.
     */
    public SafeHtml getSvgSymbolMapUrl(SvgMetaData svgMetaData) {
        SafeHtmlBuilder relPathSb = new SafeHtmlBuilder();

        String libName = SafeHtmlUtils.htmlEscape(svgMetaData.getLibraryName());
        relPathSb
                .appendHtmlConstant("/").appendHtmlConstant("images/svg-sprites/") //$NON-NLS-1$ //$NON-NLS-2$
                .appendEscaped(libName).appendHtmlConstant(".svg"); //$NON-NLS-1$

        return relPathSb.toSafeHtml();
    }

    /**
     * Constructs url to a specific icon of the symbol provided by {@code svgMetaData}.
     * Deliver requests with non-IE detection should be preferred! Use {@code embedAll} == false otherwise.
     *
     * @param svgMetaData The metadata to produce the url from.
     * @param embedAll Embed all the icons sprites passed to the browser.
     * This guarantees embedded SVG symbols to be rendered properly but increases the size of the page.
     * @return The generated url as a {@link SafeHtml}.
     */
    public SafeHtml getSvgIconSymbolUrl(SvgMetaData svgMetaData, boolean embedAll) {
        SafeHtmlBuilder relPathSb = new SafeHtmlBuilder();
        // Icons that need embedding, or any icon when everything is embedded, get only a fragment
        // reference "#id" to the symbol in the page; otherwise the URL points at the sprite file,
        // e.g. "<context>/images/svg-sprites/<lib>.svg?<param>#<id>". The anti-caching parameter
        // makes browsers fetch a fresh sprite.
        if (!isIconRequiresEmbedding(svgMetaData, null) && !embedAll) {
            String contextPath = EvitaWebHelper.getEvitaWebContext();
            if (contextPath != null) {
                relPathSb.appendHtmlConstant( contextPath + "/");
            }
            String libName = SafeHtmlUtils.htmlEscape(svgMetaData.getLibraryName());
            relPathSb
                    .appendHtmlConstant("images/svg-sprites/") //$NON-NLS-1$
                    .appendEscaped(libName).appendHtmlConstant(".svg"); //$NON-NLS-1$
            relPathSb.appendHtmlConstant("?").append(Icons.getAntiCachingUrlParameter());
        }

        relPathSb.appendHtmlConstant("#").appendEscaped(SafeHtmlUtils.htmlEscape(svgMetaData.getIconId())); //$NON-NLS-1$
        return relPathSb.toSafeHtml();
    }

    /**
     * Extracts a full standalone svg image with the {@code svgMetadata}'s content.
     * The &lt;symbol&gt; tag is turned into an &lt;svg&gt; tag.
     *
     * @param svgMetadata The metadata to extract the symbol image from.
     * @return The symbol as a String representation as a {@link SafeHtml}.
     * @throws IOException If an I/O error occurs reading from the stream
     */
    public SafeHtml getSvgImage(SvgMetaData svgMetadata) throws IOException {
        // The extracted text is marked safe without escaping, so it is trusted exactly as it was
        // read from the sprite file.
        return SafeHtmlUtils.fromSafeConstant(extractSvgFromSprite(svgMetadata));
    }
}
