/*
 * Compiles Less source into CSS by running the Less JavaScript compiler in a V8 runtime or, when
 * V8 cannot be created, in a javax.script engine. buildThemeDefinition turns a theme bean into
 * Less variables and merges them with the theme's existing .less file. It saves that file unless
 * previewing, then builds a left-to-right and a right-to-left stylesheet in parallel. The static
 * build method is the only code that creates an instance, so each runtime, loaded compiler script
 * and error message serves one compilation. Script callbacks read and write files and report
 * errors into errorMsgOnBuild, which buildImpl turns into an exception after render returns.
 */
package com.sytavia.cube.server.layout;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.sytavia.cube.server.CubeExecutorService;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.file.Path;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class CSSBuilder
{

    private static final Logger LOG = Logger.getLogger(CSSBuilder.class);

    /**
     * Folder under the web context root that holds generated CSS and theme Less files; the
     * trailing slash matters because paths are joined by plain concatenation.
     */
    public static final String CSS_PATH = "css/";

    /**
     * Root from which the compiler scripts under js/external/less-js/ are read;
     * buildThemeDefinition passes the web context root here.
     */
    private String warPath;
    private String cssPhysicalPath;

    /**
     * Set by the script callbacks or read back from the fallback engine; a non-null value after
     * render makes buildImpl throw.
     */
    private String errorMsgOnBuild = null;
    /**
     * Concatenated compiler JavaScript; null means init has not run yet.
     */
    private String initialCode = null;

    /**
     * Stays false when the V8 runtime cannot be created, which routes init and buildImpl to the
     * script-engine path.
     */
    private boolean v8EngineSupported;
    private V8 v8 = null;

    private CSSBuilder(String warPath, String cssPhysicalPath)
    {
        super();
        this.warPath = warPath;
        this.cssPhysicalPath = cssPhysicalPath;
        try
        {
            this.v8 = V8.createV8Runtime();
            this.v8EngineSupported = true;
        }
        catch (RuntimeException rex)
        {
            // Without V8 the build falls back to the script engine
            CSSBuilder.LOG.error("", rex);
        }
    }

    /**
     * @param filePath
     *            file path relative to cssPhysicalPath
     * @throws EvitaWebException
     */
    public static void build(String warPath, String cssPhysicalPath, String code, String filePath) throws EvitaWebException
    {
        // One-shot instance: its V8 runtime is released at the end of runV8Engine.
        new CSSBuilder(warPath, cssPhysicalPath).buildImpl(code, filePath);
    }

    /**
     * Example: id "blue" gives "themes/blue.less", which is relative to the css folder.
     */
    public static String getLessSubPath(String id)
    {
        return "themes/" + id + ".less";
    }

    public static void buildThemeDefinition(IThemeDefinitionAutoBean theme, boolean previewOnly, EvitaWebSession session) throws EvitaWebException
    {
        String webContextRoot = session.getWebContextRoot();
        String cssPhysicalPath = webContextRoot + CSS_PATH;
        String id = theme.getId();
        String lessSubPath = getLessSubPath(id);
        String lessPath = cssPhysicalPath + lessSubPath;
        File lessFile = new File(lessPath);
        // Ids such as "../x" are rejected here, before any file is read or written, if the Less
        // file or either CSS target would resolve outside the css folder.
        checkInsideFolder(cssPhysicalPath, lessFile);
        checkInsideFolder(cssPhysicalPath, new File(cssPhysicalPath + id + ".css"));
        checkInsideFolder(cssPhysicalPath, new File(cssPhysicalPath + id + "-rtl.css"));
        String partialLessCode;
        boolean adaptExistingLess = false;
        if (lessFile.exists())
        {
            // We retain the original values in the Less file
            partialLessCode = getLessContent(lessFile);
            // If nothing is left once the controlled variables are stripped, there is nothing to
            // merge.
            adaptExistingLess = partialLessCode.length() > 0;

        }
        else
        {
            partialLessCode = "";
            // A preview never writes the Less file, so no folder is created for it.
            if (!previewOnly)
            {
                File folder = lessFile.getParentFile();
                if (!folder.exists())
                {
                    folder.mkdirs();
                }
            }
        }
        StringBuilder lessBuilder = new StringBuilder();
        String colorScheme;
        if (previewOnly)
        {
            // A preview compiles to ADMIN_PREVIEW.css and ADMIN_PREVIEW-rtl.css, which leaves the
            // theme's own CSS untouched.
            colorScheme = "ADMIN_PREVIEW";
        }
        else
        {
            colorScheme = id;
        }
        // Generated variables come first and the stripped existing content is appended after them.
        // Example: primary "4478A6" becomes "@base-primary-color: #4478A6;" followed by a newline.
        addLessParam("color-scheme", colorScheme, lessBuilder, false);
        addLessParam("base-primary-color", theme.getLayout().getPrimary(), lessBuilder, true);
        addLessParam("base-border-color", theme.getLayout().getBorder(), lessBuilder, true);
        // Booleans become "1" or "0", and a null flag becomes "0".
        addLessParam("use-icon-color-for-ribbon-text", convertToNumericString(theme.getLayout().isUseIconColorForRibbonText()), lessBuilder, false);
        addLessParam("use-classic-controls", convertToNumericString(theme.getControl().isUseClassicStyle()), lessBuilder, false);
        if (adaptExistingLess)
        {
            lessBuilder.append(partialLessCode);
        }
        if (!previewOnly)
        {
            // A PrintWriter on a File truncates the file and writes UTF-8.
            try (PrintWriter writer = new PrintWriter(lessFile, "UTF-8"))
            {
                writer.print(lessBuilder.toString());
            }
            catch (FileNotFoundException | UnsupportedEncodingException e)
            {
                throw new EvitaWebException(e);
            }
        }
        // The compiled source imports main.less and then the theme variables; Less evaluates
        // variables lazily and the last definition wins, so these values override same-named ones
        // from main.less.
        StringBuilder genericLessBuilder = new StringBuilder("@import \"less/main.less\";");
        genericLessBuilder.append(lessBuilder);
        String stylesheet = genericLessBuilder.toString();
        String stylesheetLTR = colorScheme + ".css";
        // The right-to-left source is the same text plus flow variables; stylesheet was captured
        // before this append, so the left-to-right build lacks them.
        genericLessBuilder.append("@flowDirection: left; @flowOrigin:right;");
        String stylesheetRTL = genericLessBuilder.toString();
        String stylesheetRTLFileName = colorScheme + "-rtl.css";

        // Each task goes through build and so gets its own CSSBuilder, runtime and error state.
        CubeExecutorService.runParallel(
            () -> CSSBuilder.build(webContextRoot, cssPhysicalPath, stylesheet, stylesheetLTR),
            () -> CSSBuilder.build(webContextRoot, cssPhysicalPath, stylesheetRTL, stylesheetRTLFileName));

        // A System.nanoTime stamp can only be compared with other nanoTime values from the same
        // JVM.
        theme.setLastBuild(System.nanoTime());
    }

    private static void checkInsideFolder(String folderPath, File file) throws EvitaWebException
    {
        Path base;
        Path target;
        try
        {
            // Canonical paths resolve ".." and symbolic links, and Path.startsWith compares whole
            // name elements, so "/web/css2" does not count as inside "/web/css".
            base = new File(folderPath).getCanonicalFile().toPath();
            target = file.getCanonicalFile().toPath();
        }
        catch (IOException e)
        {
            throw new EvitaWebException(e);
        }
        if (!target.startsWith(base))
        {
            throw new EvitaWebException("Invalid theme id");
        }
    }

    protected static String convertToNumericString(Boolean value)
    {
        // Boolean.TRUE.equals avoids unboxing, so a null flag does not throw.
        return Boolean.TRUE.equals(value) ? "1" : "0";
    }

    private static void addLessParam(String paramName, String paramValue, StringBuilder builder, boolean addPrefixForColor)
    {

        // For a null or empty value the variable is left out entirely rather than written with an
        // empty value.
        if (paramValue != null && !paramValue.isEmpty())
        {
            builder.append("@").append(paramName).append(": ");
            if (addPrefixForColor)
            {
                builder.append("#");
            }
            builder.append(paramValue).append(";").append("\n");
        }
    }

    private static String getLessContent(File lessFile) throws EvitaWebException
    {
        try
        {
            StringBuilder builder = new StringBuilder();

            try (BufferedReader reader = new BufferedReader(new FileReader(lessFile)))
            {

                // Lines are joined again with the platform separator, and the last line gets one
                // as well.
                for (String line = reader.readLine(); line != null; line = reader.readLine())
                {
                    builder.append(line);
                    builder.append(System.lineSeparator());
                }
            }

            String lessContent = builder.toString();

            // Remove the following placeholder control variables for Less that would interfere
            // with our variables:
            // @color-scheme: 4478A6; // ADMIN THEME COLOR
            // @base-primary-color: 4478A6; // ADMIN THEME COLOR
            // @base-secondary-color: 02403E; // ADMIN THEME COLOR
            // @base-border-color: 6D8594; // ADMIN THEME COLOR
            // @use-classic-controls: 1; // ADMIN THEME CONTROL

            String regExp = "(?m)^.*\\@(color-scheme|base-primary-color|base-secondary-color|base-border-color|use-classic-controls|use-icon-color-for-ribbon-text)[ ]*:.*;.*(\\r\\n|\\r|\\n)?";

            // In multiline mode, each line that assigns one of these variables is dropped together
            // with its line break. Example: "@base-border-color: 6D8594;" followed by "@x: 1;"
            // leaves only "@x: 1;".
            return lessContent.replaceAll(regExp, "");
        }
        catch (IOException e)
        {
            throw new EvitaWebException(e);
        }
    }

    private void buildImpl(String code, String cssFileName) throws EvitaWebException
    {

        if (LOG.isDebugEnabled())
        {
            LOG.debug("Start building of " + cssFileName);
        }

        // Loads the compiler scripts once per instance; since each instance builds once, this
        // happens on every build.
        if (this.initialCode == null)
        {
            this.init();
        }

        long buildStartTime = System.nanoTime();

        String cssPath = this.cssPhysicalPath + cssFileName;

        if (v8EngineSupported)
        {
            this.runV8Engine(code, cssPath);
        }
        else
        {

            this.runFallbackEngine(code, cssPath);
        }

        // During render the readLess, writeLess and setError callbacks, or the fallback's script
        // global, may have set this message.
        if (this.errorMsgOnBuild != null)
        {
            throw new EvitaWebException(this.errorMsgOnBuild);
        }

        if (LOG.isDebugEnabled())
        {
            long elapsedTime = System.nanoTime() - buildStartTime;
            // Nanoseconds divided by 1,000,000 give milliseconds; for example, 250,000,000 ns is
            // logged as 250ms.
            LOG.debug(cssFileName + " build time: " + (elapsedTime / 1000000) + "ms");
        }
    }

    private void init() throws EvitaWebException
    {
        try
        {
            StringBuilder initBuilder = new StringBuilder();

            String lessPath = this.warPath + "js/external/less-js/";

            // The fallback prelude comes before the compiler scripts, so its cssPath variable and
            // env-fallback.js definitions exist when those scripts are evaluated.
            if (!v8EngineSupported)
            {
                this.initFallback(lessPath, initBuilder);
            }

            // The four scripts are joined in this order into one string, which each engine
            // evaluates as a whole before calling render.
            initBuilder.append(FileUtils.readFileToString(new File(lessPath + "less-env-2.7.1.js")));
            initBuilder.append(FileUtils.readFileToString(new File(lessPath + "less-abstract-file-manager-2.7.1.js")));
            initBuilder.append(FileUtils.readFileToString(new File(lessPath + "less-2.7.1.js")));
            initBuilder.append(FileUtils.readFileToString(new File(lessPath + "env.js")));

            this.initialCode = initBuilder.toString();
        }
        catch (IOException ioEx)
        {
            throw new EvitaWebException(ioEx);
        }
    }

    private void initFallback(String lessPath, StringBuilder initBuilder) throws IOException
    {
        // The css folder path is placed inside a single-quoted JavaScript string literal.
        initBuilder.append("var cssPath='" + this.cssPhysicalPath + "';");
        initBuilder.append(FileUtils.readFileToString(new File(lessPath + "env-fallback.js")));
    }

    private void registV8BridgeMethods(V8 v8)
    {
        // readLess resolves a name against the css folder. When the normalized file URI lies
        // inside that folder, the returned filename is made relative to it. Example:
        // "less/../themes/a.less" under "/web/css/" returns "themes/a.less". On a read failure it
        // records the error and returns null to the script.
        v8.registerJavaMethod((JavaCallback) (receiver, parameters) -> {
            String filename = parameters.getString(0);
            String path = this.cssPhysicalPath + filename;
            try
            {
                File file = new File(path);
                String absolutePath = file.toURI().normalize().toString();
                String physicalPathNormalized = (new File(this.cssPhysicalPath)).toURI().normalize().toString();

                if (absolutePath.indexOf(physicalPathNormalized) == 0)
                {
                    filename = absolutePath.substring(physicalPathNormalized.length(), absolutePath.length());
                }

                String content = FileUtils.readFileToString(file);
                V8Array response = new V8Array(v8);
                // Contents and filename are set as named properties on the returned object.
                response.add("contents", content);
                response.add("filename", filename);
                return response;
            }
            catch (IOException e)
            {
                LOG.error("", e);
                this.setErrorMessage(e.getMessage());
                return null;
            }
        }, "readLess");

        // writeLess writes the content to the path exactly as the script passes it; render
        // receives the full CSS path. FileWriter uses the platform default charset.
        v8.registerJavaMethod((JavaCallback) (receiver, parameters) -> {
            String path = parameters.getString(0);
            String content = parameters.getString(1);
            try (FileWriter fileWriter = new FileWriter(path))
            {
                fileWriter.write(content);
            }
            catch (IOException ioex)
            {
                LOG.error("", ioex);
                this.setErrorMessage(ioex.getMessage());
            }
            return receiver;
        }, "writeLess");

        v8.registerJavaMethod((JavaCallback) (receiver, parameters) -> {
            this.setErrorMessage(parameters.getString(0));
            return receiver;
        }, "setError");
    }

    private void runFallbackEngine(String code, String cssPath) throws EvitaWebException
    {
        try
        {
            // Searching with this class's loader finds engines available on the web application's
            // classpath.
            ScriptEngineManager manager = new ScriptEngineManager(CSSBuilder.class.getClassLoader());
            ScriptEngine engine = manager.getEngineByName("ECMAScript");
            if (engine == null)
            {
                throw new EvitaWebException("No JavaScript script engine found");
            }
            engine.eval(this.initialCode);

            ((Invocable) engine).invokeFunction("render", code, cssPath);
            // Reads the script global errorMsgOnBuild after render; any value that is not a
            // String, such as undefined or null, means no error.
            Object errorMsgObject = engine.eval("errorMsgOnBuild");
            if (errorMsgObject instanceof String)
            {
                this.errorMsgOnBuild = (String) errorMsgObject;
            }
        }
        catch (ScriptException | NoSuchMethodException e)
        {
            throw new EvitaWebException(e);
        }
    }

    private void runV8Engine(String code, String cssPath)
    {
        // The compiler scripts are evaluated first, and the Java callbacks only need to exist once
        // render runs.
        this.v8.executeVoidScript(this.initialCode);
        this.registV8BridgeMethods(this.v8);

        V8Array methodParameterArr = new V8Array(this.v8);
        methodParameterArr.push(code);
        methodParameterArr.push(cssPath);
        this.v8.executeVoidFunction("render", methodParameterArr);

        methodParameterArr.release();
        // Releasing the runtime ends this instance's V8 use; nothing runs on it afterwards.
        this.v8.release();
    }

    private void setErrorMessage(String errorMessage)
    {
        if (this.v8EngineSupported)
        {
            this.v8.shutdownExecutors(true);
        }
        // A "LESS: " prefix is added, so a read failure becomes a message such as "LESS: "
        // followed by the IOException text.
        this.errorMsgOnBuild = "LESS: " + errorMessage;
    }
}
