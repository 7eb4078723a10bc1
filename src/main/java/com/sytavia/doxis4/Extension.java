/*
 * Manages the lifecycle of one add-in deployed as a jar. The inner loader builds an
 * ExtensionClassLoader from the jar, plus optional development directories named by system
 * properties, and classifies the add-in as mixed, task or scripting from the descriptors it finds.
 * It then hands over to updateDefinition, which compares the definition's active flag with the
 * started flag and calls start or stop to match. start instantiates the configured extension class
 * inside that class loader, resolves the document server, system and profile named by the
 * definition, and publishes a WebCubeExtensionContext as a servlet-context attribute keyed by the
 * extension name. stop, unload and delete undo these steps in growing layers, and reload is unload
 * followed by load. The class loader, configuration and instance are shared state: the loader and
 * start write them, and the later steps read them.
 */
package com.sytavia.doxis4;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISystem;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.doxis4.servlets.WebCubeExtensionContext;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtension;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.util.functions.Functions;
import com.sytavia.evITAWeb.util.functions.Void;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class Extension {

  private final static Logger LOGGER = Logger.getLogger(Extension.class);

  /**
   * Inner-class loader bound to this Extension; its load writes classLoader, configuration and the
   * loaded flag back onto this object through Extension.this rather than returning them.
   */
  ExtensionLoader loader;
  private ExtensionManager manager;

  private ExtensionManager getManager() {
    return manager;
  }

  /**
   * Set true only when a load gets past classification to updateDefinition, and set false by
   * unload; the loader's early returns leave it as it was.
   */
  private boolean loaded;

  public boolean isLoaded() {
    return loaded;
  }

  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  /**
   * setWebApp is the only writer, so start sets this true and stop sets it false.
   */
  private boolean started;

  public boolean isStarted() {
    return started;
  }

  /**
   * Each Extension gets its own loader; nothing is loaded or started until load is called.
   */
  public Extension(final ExtensionManager manager, final WebCubeExtensionDefinition definition) {
    this.loader = new ExtensionLoader();
    this.manager = manager;
    this.definition = definition;
  }

  private WebCubeExtensionDefinition definition;

  public WebCubeExtensionDefinition getDefinition() {
    return this.definition;
  }

  private IWebCubeExtension instance;

  /**
   * Empty until start has created and initialised the extension instance, and empty again after
   * stop.
   */
  public Optional<IWebCubeExtension> getWebApp() {
    return Functions.Option(this.instance);
  }

  private AddInConfiguration configuration;

  /**
   * Present only for mixed add-ins whose addins.xml produced a configuration during load.
   */
  public Optional<AddInConfiguration> getConfiguration() {
    return Functions.Option(this.configuration);
  }

  private ExtensionClassLoader classLoader;

  /**
   * Present as soon as the loader has built it, even if later loading steps fail; unload and
   * delete close it but do not clear this reference.
   */
  public Optional<ExtensionClassLoader> getClassLoader() {
    return Functions.Option(this.classLoader);
  }

  /**
   * Passing null here is how stop marks the extension as not started.
   */
  Extension setWebApp(final IWebCubeExtension instance) {
    this.instance = instance;
    this.started = this.instance != null;
    return this;
  }

  Extension setDefinition(WebCubeExtensionDefinition definition) {
    this.definition = definition;
    return this;
  }

  public String getName() {
    return this.definition.getName();
  }

  public boolean isActive() {
    return this.definition.isActive();
  }

  /*-------------------------------------------------------------------*/

  /*
   * Instantiate the extension and initialize the web app by using the class
   * loader.
   */
  void start(com.sytavia.evITAWeb.util.functions.Void callback) {
    LOGGER.debug("instantiate extension <" + this.definition.getName() + ">");

    // Without a class loader the extension class cannot be resolved, so start returns without
    // calling the callback, and started stays false.
    ExtensionClassLoader extensionClassLoader =
        this.getClassLoader().orElse(null);
    if (extensionClassLoader == null) {
      LOGGER.debug("Skipping extension <" +
      this.definition.getName() + ">. Failed to create class loader of extension ");
      return;
    }

    // For mixed add-ins the class name comes from the add-in configuration; otherwise it comes
    // from the ExtensionClass key of the properties the manager keeps for this extension name.
    String extensionClass =
        this.getConfiguration().map(AddInConfiguration::getExtensionClass).orElseGet(() -> {
          return this.getManager().getExtensionProperties(this.definition.getName())
              .getProperty("ExtensionClass");
        });
    LOGGER.debug("Load extension <" + this.definition.getName() + "> with class <" + extensionClass
        + ">");

    // An empty or missing class name skips instantiation entirely: no error is raised, no callback
    // runs, and the extension stays not started.
    if (StringUtils.isNotEmpty(extensionClass)) {
      try {
        // The class is loaded and initialised through the extension class loader, so it sees the
        // jar, the embedded jars and any development URLs; a failing cast or constructor ends in
        // the catch block below.
        IWebCubeExtension webExtension = (IWebCubeExtension)
            Class.forName(extensionClass, true, extensionClassLoader).newInstance();

        /*
         * initialize the web extension implementation
         */
        LOGGER.debug("initialize extension <" + this.definition.getName() + ">");

        /*
         * Send additional information to the web applications, here the server and system objects
         */
        LOGGER.debug("  context path: " + this.getManager().getExtensionsPath() + "/"
            + this.definition.getName());

        // These references only serve as mutable holders that the lambdas below fill in; each
        // stays null when its lookup finds nothing.
        AtomicReference<IDocumentServer> serverReference = new AtomicReference<>();
        AtomicReference<ISystem> systemReference = new AtomicReference<>();

        AtomicReference<String> profileNameReference = new AtomicReference<>();

        // A non-empty server value is treated as a name or installation id, and the lookup first
        // waits until the session's servers are initialised.
        Optional<IDocumentServer> documentServer = Functions
            .Option(StringUtils.isNotEmpty(this.definition.getServer()) ? this.definition.getServer()
                : null)
            .map(idOrName -> {
              ServiceRegistry.registry().waitForServerInitialisation();
              return ServiceRegistry.registry().getEvitaWebSession().getServers()
                  .getDocumentServerByNameOrInstallationId(idOrName);
            }).map(DoxisServer::getDocumentServer);

        // The same server value is used as the key into the session's profile map; when no entry
        // matches, the profile name stays null.
        Optional<Profile> profile = Functions
            .Option(StringUtils.isNotEmpty(this.definition.getServer()) ? this.definition.getServer()
                : null)
            .map(savedProfileId -> ServiceRegistry.registry().getEvitaWebSession().getServers()
                .getProfiles().get(savedProfileId));

        profile.map(Profile::getName).ifPresent(profileNameReference::set);

        // The system is looked up only when a document server was found, because the system
        // objects are taken from that server.
        documentServer.ifPresent(ds -> {
          serverReference.set(ds);

          Optional<SERSystem> system = Functions
              .Option(StringUtils.isNotEmpty(this.definition.getSystem()) ? this.definition.getSystem()
                  : null)
              .map(savedSystemId -> ServiceRegistry.registry().getEvitaWebSession()
                  .getSystem(savedSystemId));

          // First attempt: map the saved system to its Blueline id and ask the document server for
          // the system with that id.
          system.map(SERSystem::getBluelineId).ifPresent(systemRemoteId -> {
            documentServer.map(s -> s.getSystem(systemRemoteId)).ifPresent(systemReference::set);
          });

          // Fallback when no system was found by its Blueline ID
          if (systemReference.get() == null) {
            // Find by name
            system.map(SERSystem::getName).ifPresent(

                systemName -> systemReference
                    .set(Arrays.asList(ds.getSystems()).stream()
                        .filter(s -> systemName.equals(s.getName())).findAny().orElse(null)));
          }
        });

        // The context path joins the manager's extensions path and the extension name, e.g. path
        // /ext and name foo give /ext/foo; server, system and profile name may each be null here.
        WebCubeExtensionContext webCubeContext = new WebCubeExtensionContext(
            ServiceRegistry.registry().getEvitaWebSession().getServletContext(),
            this.definition.getName(), extensionClassLoader,
            this.getManager().getExtensionsPath() + "/" + this.definition.getName(),
            serverReference.get(), systemReference.get(), profileNameReference.get());

        // The attribute key is webCubeContext_ followed by the extension name; stop removes the
        // same key, and the stored context holds the extension class loader.
        ServiceRegistry.registry().getEvitaWebSession().getServletContext()
            .setAttribute("webCubeContext_" + this.definition.getName(), webCubeContext);

        // Initialisation must succeed before setWebApp marks the extension started; if it throws,
        // the instance is never stored.
        webExtension.initializeExtension(webCubeContext);

        this.setWebApp(webExtension);
        // The callback runs only after a successful start.
        Functions.Option(callback).ifPresent(Void::execute);

      } catch (Throwable e) {
        // Any Throwable, including linkage errors, deactivates the definition and is rethrown
        // wrapped in a RuntimeException, so the caller of updateDefinition or load receives it.
        LOGGER.error("creating extension <" + this.definition.getName() + "> with class <"
            + extensionClass + "> failed", e);
        /*
         * disable extension
         */
        this.getDefinition().setActive(false);
        throw new RuntimeException(e);
      }
    }
  }

  /*-------------------------------------------------------------------*/

  /*
   * Stop the extension and call a shutdown of the web app, if one is present
   */
  void stop(ExtensionProcessingContext context, Void callback) {
    // The instance is shut down first; the context attribute is removed and the instance cleared
    // only after that.
    String msgPrefix = "Shutdown for extension <" + this.definition.getName();
    LOGGER.debug(msgPrefix + "> begins.........");

    try {
      // Does nothing when the extension was never started; the shutdown receives the sub-session
      // and the session of the processing context.
      this.getWebApp().ifPresent(webApp -> webApp.shutdown(context.getSubSession(), context.getSession()));

      /*
       * Entferne eine evtl. vorhandene webCubeContext Referenz - diese enthält die Referenz auf die
       * ClassLoader Instanzen des Add Ins und muss beim Stoppen bzw. unregister gelöscht werden.
       */
      ServiceRegistry.registry().getEvitaWebSession().getServletContext()
          .removeAttribute("webCubeContext_" + this.definition.getName());
      // Clearing the instance also resets started to false, so a later updateDefinition can start
      // the extension again.
      this.setWebApp(null);

      Functions.Option(callback).ifPresent(Void::execute);

      LOGGER.debug(msgPrefix + "> ends.........");
    } catch (RuntimeException e) {
      // A RuntimeException from any step is only logged, and the steps after it, including the
      // callback, are skipped.
      LOGGER.error(msgPrefix + "> failed......", e);
    }
  }

  /*-------------------------------------------------------------------*/

  /*
   * Reloads the extension
   */
  void reload(ExtensionProcessingContext context, Void callback) {
    // Unload gets no callback, so the caller's callback is passed only to the new load; the
    // current definition is reused, and the jar and its descriptors are read again.
    this.unload(context, null);
    this.load(this.definition, context, callback);
  }

  /*-------------------------------------------------------------------*/

  /*
   * Unload the extension
   */
  void unload(ExtensionProcessingContext context, Void callback) {
    String extensionName = this.definition.getName();
    LOGGER.debug("unregister extension <" + extensionName + ">");

    // The callback goes to stop, so it runs after the shutdown and before scripting is reloaded
    // and the class loader is closed.
    this.stop(context, callback);
    /*
     * Scripting neu laden
     */
    ServiceRegistry.registry().getEvitaWebSession().reloadScripting();

    // The class loader is closed only after stop has shut the instance down; the reference itself
    // is kept.
    this.getClassLoader().ifPresent(Functions.silent(c -> c.close()));
    this.setLoaded(false);
  }

  /*-------------------------------------------------------------------*/

  /*
   * Unregister the extension and delete all belonging scripting
   */
  void delete(final ExtensionProcessingContext context) {
    String extensionName = this.definition.getName();
    LOGGER.debug("unregister extension <" + extensionName + ">");

    /*
     * Delete the Scriptings that belongs to the extension
     */
    ScriptingHelperForExtensions.deleteScriptingsForExtension(
        ServiceRegistry.registry().getEvitaWebSession(),
        this.definition.getName());

    // Only an active extension is stopped here, and the manager's context is refreshed afterwards.
    if (this.isActive()) {
      this.stop(context, null);
      ServiceRegistry.registry().getExtentionManager().refreshContext();
    }

    ServiceRegistry.registry().getEvitaWebSession().reloadScripting();

    this.getClassLoader().ifPresent(Functions.silent(c -> c.close()));

    /*
     * Delete the deployed jar file
     */
    try {
      // A failing delete, such as a missing file, is only logged at debug level, and the
      // definition is still removed from the repository below.
      File file = new File(this.definition.getJarPath());
      Files.delete(file.toPath());
      LOGGER.debug("Jarfile [" + file + "] deletion status=[]");
    } catch (IOException e) {
      LOGGER.debug("File can't be deleted", e);
    }
    this.getManager().getRepo().remove(this.definition);
  }

  /*-------------------------------------------------------------------*/

  void updateDefinition(WebCubeExtensionDefinition definition, ExtensionProcessingContext context,
      Void callback) {
    /*
     * Update scriptings that belongs to that extension
     */
    ScriptingHelperForExtensions.updateScriptingsForExtension(
        ServiceRegistry.registry().getEvitaWebSession(), definition, this.getDefinition());

    // The scripting update above needs the old definition, so it is replaced only afterwards; the
    // checks below use the new active flag.
    this.definition = definition;

    // Deactivated while running: the extension's scriptings are deactivated and the instance is
    // stopped.
    if (!this.isActive() && this.isStarted()) {
      ScriptingHelperForExtensions
          .deactivateScriptingsForExtension(ServiceRegistry.registry().getEvitaWebSession(),
              this.definition);
      this.stop(context, callback);
    }
    // Activated but not running: start is tried, and any exception it throws reaches the caller.
    if (this.isActive() && !this.isStarted()) {
      this.start(callback);
    }
  }

  /*-------------------------------------------------------------------*/

  void load(WebCubeExtensionDefinition definition, ExtensionProcessingContext context, Void callback) {
    // Delegates to the inner loader, which may end in start or stop through updateDefinition.
    this.loader.load(definition, context, callback);
  }

  /**
   * Builds the class loader and classifies the add-in for the outer Extension, storing its results
   * in the outer fields.
   */
  class ExtensionLoader {

    /**
     * A system property with this prefix plus the extension name points to an exploded development
     * WAR directory.
     */
    private static final String SYSTEM_PROPERTY_EXTENSION_WAR_PREFIX =
        "com.sytavia.doxis4.war.";
    /**
     * A system property with this prefix plus the extension name holds a comma-separated list of
     * class directories to add.
     */
    private static final String SYSTEM_PROPERTY_EXTENSION_CLASSES_PREFIX =
        "com.sytavia.doxis4.classes.";
    private static final String PROP_EXTENSION_TYPES = "ExtensionTypes";
    private static final String PROP_EXTENSION_JARS = "ExtensionJars";

    void load(WebCubeExtensionDefinition definition, ExtensionProcessingContext context,
        Void callback) {

      LOGGER.debug("Register extension <" + definition.getName() + ">");

      // Errors are collected afresh on each load; each put uses the current size plus one, so keys
      // count up from 1, e.g. the first error gets key 1 and a second would get 2.
      definition.getValidationErrorCodes().clear();
      /*
       * Check for valid jar path
       */
      File extensionJar = new File(definition.getJarPath());
      if (!extensionJar.exists()) {
        LOGGER.warn("Extension jar-path <" + definition.getJarPath()
            + "> does not exist. Extension <" + definition.getName() + "> will be inactive.");
        // A missing jar deactivates the definition and passes it through updateDefinition, which
        // stops a running instance; the loaded flag is not changed.
        definition.setActive(false);
        definition.getValidationErrorCodes().put(definition.getValidationErrorCodes().size() + 1, WebCubeExtensionDefinition.ExtensionErrorCode.JAR_NOTFOUND);
        updateDefinition(definition, context, null);
        return;
      }

      // The current thread's context class loader becomes the parent of the new extension class
      // loader.
      ClassLoader parentLoader = Thread.currentThread().getContextClassLoader();
      List<URL> extensionClassLoaderURLs = new ArrayList<URL>();

      // Development WAR URLs come first and class directories second; both lists are empty unless
      // their system property is set, and the jar itself is added after them.
      extensionClassLoaderURLs.addAll(this.getDevelWARURLs(definition.getName()));
      extensionClassLoaderURLs.addAll(this.getDevelClassesURLs(definition.getName()));

      LOGGER.debug("inject jar of extension <" + definition.getName() + ">");

      ExtensionClassLoader classLoader = new ExtensionClassLoader(parentLoader,
          extensionClassLoaderURLs.toArray(new URL[extensionClassLoaderURLs.size()]));

      // Stored before the jar is added, so start and loadJarsInExtension use this same loader even
      // if a later step fails.
      Extension.this.classLoader = classLoader;

      /*
       * add extension jar
       */
      try {
        LOGGER.debug("  adding extension jar: " + extensionJar);
        // A malformed URL is only logged, and loading continues.
        classLoader.addURL(extensionJar.toURI().toURL());
      } catch (MalformedURLException e) {
        LOGGER.error("Could not register Extension <" + definition.getName()
            + ">", e);
      }

      // findResource is used for the two descriptors, while scripting.xml is looked up with
      // getResource, which in the standard class-loader contract asks the parent first.
      URL addins = classLoader.findResource("addins.xml");
      URL employee = classLoader.findResource("extension.properties");

      URL scripting = classLoader.getResource("scripting.xml");

      // When none of the three descriptors exists, ADDIN_DEFINITION_NOTFOUND is recorded and
      // loading stops without updateDefinition, leaving the loaded flag unchanged.
      if (addins == null && employee == null && scripting == null) {
        definition.getValidationErrorCodes().put(definition.getValidationErrorCodes().size() + 1, WebCubeExtensionDefinition.ExtensionErrorCode.ADDIN_DEFINITION_NOTFOUND);
        return;
      }

      /*
       * Addin element is considered to be mixed AddIn
       */
      if (addins != null) {
        definition.setAddInType(WebCubeExtensionDefinition.AddInType.MIXED_ADDIN);
        /*
         * register additional jars in extension jar
         */
        loadJarsInExtension(definition, extensionJar, classLoader);

        // The configuration is built with a class loader that already holds the embedded jars; if
        // the build fails, INVALID_ADDIN_DEFINITION is recorded and loading stops before
        // updateDefinition.
        try {
          Extension.this.configuration = AddInConfiguration.builder()
              .setWebSession(ServiceRegistry.registry().getEvitaWebSession())
              .setDefinition(definition)
              .setClassLoader(classLoader)
              .build();

        } catch (Exception e) {
          LOGGER.error(e);
          definition.getValidationErrorCodes().put(definition.getValidationErrorCodes().size() + 1, WebCubeExtensionDefinition.ExtensionErrorCode.INVALID_ADDIN_DEFINITION);
          return;
        }
      } else {
        // Without addins.xml, the add-in is treated as task or scripting, based on
        // extension.properties and scripting.xml.
        handleTaskAddin(definition, classLoader, employee, scripting);
      }

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("creating extension <" + definition.getName()
            + "> class loader with urls: " + StringUtils.join(extensionClassLoaderURLs, ";"));
      }
      // Marked loaded only once the class loader exists and the add-in has been classified;
      // updateDefinition then starts the extension if its definition is active.
      Extension.this.setLoaded(true);
      /*
       * Update extension - this method may call the Extension.start() method!
       */
      Extension.this.updateDefinition(definition, context, callback);
    }


    /**
     * Helper method to register additional jars in Addin structure
     * 
     * @param definition
     *        the extension definition
     * @param extensionJar
     *        the extension jar file
     * @param classLoader
     *        the extension class loader
     */
    private void loadJarsInExtension(WebCubeExtensionDefinition definition, File extensionJar,
        ExtensionClassLoader classLoader) {
      // The jar is read as a zip archive to list its entries, and each embedded jar's bytes are
      // read back through the class loader under the same entry name.
      try (FileInputStream instream = new FileInputStream(extensionJar);
          ZipInputStream zipIn = new ZipInputStream(instream)) {
        ZipEntry entry = null;
        while ((entry = zipIn.getNextEntry()) != null) {
          String name = entry.getName();
          // Any entry whose name ends in .jar, at any depth, is treated as an embedded library.
          if (name.endsWith(".jar")) {
            try (InputStream is = classLoader.getResourceAsStream(name)) {
              if (is == null) {
                LOGGER.error(
                    "could not find additional jar <" + name + "> in extension <"
                        + definition.getName() + ">");
                // A missing entry stops the scan, so embedded jars listed after it are not added.
                break;
              } else {
                // Each embedded jar is copied to a temporary file whose URL is then added;
                // Extension.this.classLoader is the same object as the classLoader parameter,
                // since load assigns it first.
                File embeddedJarFile = Utils.copy2TempFile(is, ".jar");
                Extension.this.classLoader.addURL(embeddedJarFile.toURI().toURL());
              }
            }
          }
        }
      } catch (
      IOException e1) {
        // An I/O error ends the scan; jars added before it stay registered.
        LOGGER.error("registration of additional jars in <" + extensionJar + "> failed", e1);
      }
    }

    /*
     * Liefert alle für die class loader prüfung notwendigen Urls der Klassen im aktuellen Arbeits
     * Verzeichnis der Entwicklung
     */
    private List<URL> getDevelClassesURLs(String extensionName) {
      String classesSystemPath = System.getProperty(SYSTEM_PROPERTY_EXTENSION_CLASSES_PREFIX + extensionName);

      if (classesSystemPath == null) {
        return Collections.emptyList();
      }

      LOGGER.debug("inject devel classes <" + classesSystemPath + "> into extension classloader");

      // Example: a property value a/classes,b/classes yields two directory URLs in that order; the
      // entries are neither trimmed nor checked for existence.
      String[] mavenProjects = classesSystemPath.split(",");
      List<URL> urls = new ArrayList<>();
      for (String mavenProject : mavenProjects) {

        File develClassesDir = new File(mavenProject);
        LOGGER.debug("  adding classes dir: " + develClassesDir);
        try {
          urls.add(develClassesDir.toURI().toURL());
        } catch (MalformedURLException e) {
          LOGGER.error("devel classes <" + develClassesDir + "> injection failed", e);
        }
      }
      return urls;
    }

    /*
     * Liefert alle für die class loader prüfung notwendigen Urls im extentwicklten Verzeichnis der
     * kompilierten war mit den kompilierten Klassen und den statischen Ressourcen der EXT
     */
    private List<URL> getDevelWARURLs(String extensionName) {
      String warSystemPath = System.getProperty(SYSTEM_PROPERTY_EXTENSION_WAR_PREFIX + extensionName);

      if (warSystemPath == null) {
        return Collections.emptyList();
      }
      LOGGER.debug("inject devel war <" + warSystemPath + "> into extension classloader");

      File develWarDir = new File(warSystemPath);
      // Unlike the class-directory property, this path is checked: a missing path, or one that is
      // not a directory, adds no URLs.
      if (!develWarDir.exists() || !develWarDir.isDirectory()) {
        LOGGER.error(
            "devel war <" + warSystemPath + "> does not exists, skipping injection");

        return Collections.emptyList();
      }

      List<URL> result = new ArrayList<>();

      LOGGER.debug("  adding static content dir: " + develWarDir);
      try {
        // The WAR root is added first for static content, then WEB-INF/classes without an
        // existence check, then each jar found in WEB-INF/lib.
        result.add(develWarDir.toURI().toURL());
      } catch (MalformedURLException e) {
        LOGGER.error("devel static content <" + warSystemPath + "> injection failed", e);
      }

      File develClassesDir = new File(develWarDir, "WEB-INF/classes");
      LOGGER.debug("  adding classes dir: " + develClassesDir);
      try {
        result.add(develClassesDir.toURI().toURL());
      } catch (MalformedURLException e) {
        LOGGER.error("devel classes <" + develClassesDir + "> injection failed", e);
      }

      File develLibDir = new File(develWarDir, "WEB-INF/lib");
      LOGGER.debug("  adding libs from dir: " + develLibDir);
      if (develLibDir.exists() && develLibDir.isDirectory()) {
        // The filter lowercases the name before comparing, so files ending in .JAR count as well;
        // the order follows listFiles and is not sorted.
        for (File jar : develLibDir.listFiles(new FilenameFilter() {
          @Override
          public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(".jar");
          }
        })) {
          LOGGER.debug("     adding jar: " + jar);
          try {
            result.add(jar.toURI().toURL());
          } catch (MalformedURLException e) {
            LOGGER.error("devel jar <" + jar + "> injection failed, ignoring jar", e);
          }
        }
      } else {
        LOGGER.warn("devel lib dir  <" + develLibDir + "> does not exists");
      }
      return result;
    }

    /**
     * Extension type is considered to be TASK or SCRIPTING
     * 
     * @param definition
     *        the evITAWebExtension definition
     * @param classLoader
     *        the class loader
     * @param employee
     *        the extension properties resource
     * @param scripting
     *        the scripting resource
     */
    private void handleTaskAddin(WebCubeExtensionDefinition definition, ExtensionClassLoader classLoader,
        URL employee, URL scripting) {

      if (employee != null) {
        // The manager reads the properties through the class loader; the employee URL serves only
        // as the non-null check that decides whether this block runs.
        Properties properties = Extension.this.getManager().getExtensionProperties(classLoader);

        // Einlesen von Zusatzarchiven aus properties (nicht jedoch rekursiv)
        String[] extensionClassPath = null;
        // ExtensionJars holds comma-separated file names, which are looked up under lib/ in the
        // extension; the names are not trimmed.
        String lib = properties.getProperty(PROP_EXTENSION_JARS);
        if (lib != null) {
          extensionClassPath = lib.split(",");
        }
        if (extensionClassPath != null && extensionClassPath.length > 0) {
          for (String additionalJar : extensionClassPath) {
            LOGGER.debug("  adding additional jar: " + additionalJar);
            try (InputStream is = classLoader
                .getResourceAsStream("lib/" + additionalJar);) {
              // A missing jar is logged and skipped, while loadJarsInExtension stops at the first
              // missing entry.
              if (is == null) {
                LOGGER.error(
                    "could not find additional jar <" + additionalJar + "> in extension <"
                        + definition.getName() + ">");
              } else {
                File embeddedJarFile = Utils.copy2TempFile(is, ".jar");
                classLoader.addURL(embeddedJarFile.toURI().toURL());
              }
            } catch (IOException e) {
              LOGGER.error("registration of additional jar <" + additionalJar + "> failed",
                  e);
            }
          }
        }
        String sType = properties.getProperty(PROP_EXTENSION_TYPES);
        LOGGER.debug("  adding extension types <" + sType + ">");
        /*
         * Extension types TASK and/or SCRIPTING
         */
        definition.setType("extension");
        // The raw ExtensionTypes string replaces the default type extension; to set the add-in
        // type it is stripped of whitespace, lowercased and split, and task wins over scripting,
        // e.g. Scripting, Task gives TASK; with neither, the add-in type keeps its previous value.
        if (sType != null) {
          definition.setType(sType);
          List<String> types = Arrays.asList(sType.replaceAll("\\s+", "").toLowerCase().split(","));
          if (types.contains("task")) {
            definition.setAddInType(WebCubeExtensionDefinition.AddInType.TASK);
          } else if (types.contains("scripting")) {
            definition.setAddInType(WebCubeExtensionDefinition.AddInType.SCRIPTING);
          }
        }
      }
      // scripting.xml is handled whether or not extension.properties was found.
      hanldeScriptingXML(definition, classLoader, scripting);
    }

    private void hanldeScriptingXML(WebCubeExtensionDefinition definition, ExtensionClassLoader classLoader, URL scripting) {
      /*
       * Scripting aus der jar Datei importieren
       */
      try {
        if (scripting == null) {
          LOGGER.error("could not find scripting.xml in extension <" + definition.getName() + ">");
        } else {
          // The resource is copied to a temporary file that is deleted when the JVM exits, and the
          // import reads that file.
          File scriptingFile = File.createTempFile("temp_scripting", ".xml");
          LOGGER.debug("copy stream to <" + scriptingFile + ">");
          scriptingFile.deleteOnExit();
          try (InputStream stream = classLoader.getResourceAsStream("scripting.xml");
              FileOutputStream outStream = new FileOutputStream(scriptingFile)) {
            IOUtils.copy(stream, outStream);
          }
          ScriptingHelperForExtensions.importExternalScriptingForExtension(
              ServiceRegistry.registry().getEvitaWebSession(), scriptingFile,
              definition.getName(),true);
        }
      } catch (IOException e1) {
        // An I/O failure is only logged; load still goes on to mark the extension loaded
        // afterwards.
        LOGGER.error("import of scripting.xml failed", e1);
      }
    }
  }

}
