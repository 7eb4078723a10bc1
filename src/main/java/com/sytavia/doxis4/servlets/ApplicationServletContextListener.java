/*
 * Sets the web application up when the servlet context starts and tears it down when it stops.
 * contextInitialized creates the session, stores it as a context attribute and runs init. It then
 * registers a filter on every URL that hands requests to an injector-built GuiceFilter when
 * extension modules are available, and otherwise passes them straight down the chain. init starts
 * a delayed asynchronous server reload, hands it to ServiceRegistry.build, and starts a daemon
 * timer for periodic reloads. The timer is kept in a static list so that contextDestroyed can
 * cancel it before it closes sessions, optionally shuts down the API context and notifies
 * extensions.
 */
package com.sytavia.doxis4.servlets;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.servlet.GuiceFilter;
import com.sytavia.blueline.GetVersion;
import com.sytavia.doxis4.ExtensionProcessingContext;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.EvitaWebSessionListener;
import com.sytavia.evITAWeb.proxy.Proxy;
import com.sytavia.evITAWeb.util.concurrency.Executors;
import com.sytavia.evITAWeb.util.functions.Functions;

import de.serac.bluelineimpl.interfaces.ApiContext;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.log4j.Logger;

/**
 * Loads the extension server modules at application startup and registers them
 * through a delegating extension filter.
 * <p>
 * Starts a timer that periodically reloads the server profiles.
 */
public class ApplicationServletContextListener implements ServletContextListener {

    private final static Logger LOGGER = Logger.getLogger(ApplicationServletContextListener.class);
    /**
     * Passed as the third reloadServers argument by the timer task and set to false only after a
     * run that throws no exception, so a failing first run passes true again next time; being
     * static, it is shared by all instances.
     */
    private static boolean startup = true;
    private static String strRoot;
    /**
     * Timers cancelled in contextDestroyed; init adds its refresh timer here, and a timer taken
     * out through removeClosableTimer is no longer cancelled at shutdown.
     */
    private static List<Timer> timerCollection = new ArrayList<>();
    /**
     * Assigned in contextInitialized; stays null if the constructor throws, and contextDestroyed
     * then skips the close step.
     */
    private EvitaWebSession ewSession;

    public static void addClosableTimer(Timer timer) {
        timerCollection.add(timer);
    }

    /**
     * Null until contextInitialized has read the root from the session, and stays null if session
     * creation failed.
     */
    public static String getStrRoot() {
        return strRoot;
    }

    public static void removeClosableTimer(Timer timer) {
        timerCollection.remove(timer);
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
        // Cleared only when the session's disable-shutdown init parameter is exactly "1"; without
        // a session it stays true.
        boolean shutdownApiContext = true;

        LOGGER.info("Shutting down of tomcat/jboss/jetty");


        // Each cleanup step catches RuntimeException on its own, so one failure does not stop the
        // later steps.
        try {
            EvitaWebSessionListener.destroyExistingSessions();
            LOGGER.debug("DestroyExistingSessions ok");
        } catch(RuntimeException e) {
            LOGGER.error("contextDestroyed: Can not destroy existing Sessions", e);
        }

        //Clean up evita web session before shutting down the API Context
        try {
            if(ewSession != null) {
                // Read before close so the session is still usable when the parameter is looked
                // up.
                String value = ewSession.getInitParameter("DisableDoxis4Shutdown");
                if(value != null && "1".equals(value))
                    shutdownApiContext = false;
                ewSession.close();
                //If ewSession is not null the instance has been instantiated by this ApplicationServletContextListener.
                LOGGER.debug("close ewSession ok");
            } else {
                LOGGER.debug("no ewSession to close");
            }
        } catch(RuntimeException e) {
            LOGGER.error("contextDestroyed: Can not close ewSession", e);
        }


        // A timer that throws while cancelling is logged and the loop moves on to the next one.
        for(Timer timer : timerCollection) {
            try {
                timer.cancel();
                LOGGER.debug("contextDestroyed: Timer:" + timer.getClass().getName() + " successfully canceled");
            } catch(RuntimeException e) {
                LOGGER.error("contextDestroyed: Can not cancel Timer:" + timer.getClass().getName(), e);
            }
        }

        // The API context is shut down only when its class loader equals the thread's context
        // class loader, or when the server info matches one fixed string; a context loaded by any
        // other loader is left running.
        if(shutdownApiContext) {
            try {
                ClassLoader apiClassLoader = ApiContext.class.getClassLoader();
                ClassLoader webCubeClassLoader = Thread.currentThread().getContextClassLoader();
                LOGGER.info("API class loader:[" + apiClassLoader + "]");
                LOGGER.info("webCube class loader:[" + webCubeClassLoader + "]");
                // On this exact server info string the shutdown happens without comparing class
                // loaders.
                if("JBoss Web/2.1.3.GA".equals(EvitaWebSession.WEBSERVER_INFO)) {
                    //on this JBoss version the API context is always shut down
                    LOGGER.info("API context loaded from webCube... SHUTTING DOWN !!!!!!!!!!");
                    ApiContext.getInstance().shutdown();
                } else if(apiClassLoader != null && apiClassLoader.equals(webCubeClassLoader)) {
                    LOGGER.info("API context loaded from webCube... SHUTTING DOWN !!!!!!!!!!");
                    ApiContext.getInstance().shutdown();
                } else {
                    LOGGER.info("API context: NO SHUTDOWN!!!!!!!!!");
                }
                LOGGER.info("API context SHUTDOWN!!!!!!!!");

            } catch(Exception e) {
                LOGGER.error("API context: Exception in SHUTDOWN", e);
            }
        } else {
            LOGGER.info("API context: SHUTDOWN EXPLICTLY DISABLED in web.xml!!!!!!!!");
        }

        //notify the extensions about the shutdown
        ServiceRegistry.registry().getExtentionManager().shutdownNotification(new ExtensionProcessingContext());
    }

    @Override
    public void contextInitialized(final ServletContextEvent servletContextEvent) {


        LOGGER.info("start-up of tomcat/jboss/jetty");

        final ServletContext ctx = servletContextEvent.getServletContext();
        try {
            ewSession = new EvitaWebSession(ctx);
            ctx.setAttribute("ewSession", ewSession);
            strRoot = ewSession.getStrRoot();
            // ewSession must be assigned before init, because init reads init parameters and
            // global properties through it.
            init(ctx);

            // delegation pattern to enable or disable servlet based extensions.
            // so the filter mapping is statically configured independent of the extension configuration state
            LOGGER.info("Initializing extensions servlet");
            // Fallback config, used when the container calls the delegate's init with a null
            // config; it has no init parameters and returns null rather than an empty enumeration
            // for their names.
            FilterConfig guiceFilterConfig = new FilterConfig() {
                @Override
                public String getFilterName() {
                    return "GuiceFilter";
                }

                @Override
                public ServletContext getServletContext() {
                    return servletContextEvent.getServletContext();
                }

                @Override
                public String getInitParameter(String name) {
                    return null;
                }

                @Override
                public Enumeration<String> getInitParameterNames() {
                    return null;
                }
            };
            Filter extensionFilter = new Filter() {
                // Stays null when no injector could be built, which turns this filter into a plain
                // pass-through.
                private Filter filter;

                @Override
                public void init(javax.servlet.FilterConfig filterConfig) throws ServletException {
                    // Built when the container initialises the filter, so the registry filled by
                    // ServiceRegistry.build in init is used; the injector is also stored in the
                    // context under the Injector class name.
                    Injector injector = getInjector();
                    if(injector != null) {
                        ctx.setAttribute(Injector.class.getName(), injector);
                        // only start the extension filter if the extensions are available
                        filter = injector.getInstance(GuiceFilter.class);
                        LOGGER.debug("Delegate Filter init filterConfig=[" + filterConfig + "].");
                        filter.init(filterConfig != null ? filterConfig : guiceFilterConfig);
                    }
                }

                @Override
                public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                        throws IOException, ServletException {
                    if(filter != null) {
                        // only call of the delegate filter if activated
                        filter.doFilter(request, response, chain);
                    } else {
                        chain.doFilter(request, response);
                    }
                }

                @Override
                public void destroy() {
                    if(filter != null) {
                        filter.destroy();
                    }
                }
            };
            ctx.setAttribute("extensionFilter", extensionFilter);
            LOGGER.debug("Delegate Filter set EXTENSION_FILTER Attr=[" + this + "].");

            // map the extension filter to all requests
            FilterRegistration cxt = servletContextEvent.getServletContext().addFilter("extensionFilter",
                                                                                       extensionFilter);
            // A null dispatcher set means REQUEST dispatches only, and isMatchAfter true places
            // this mapping after the filter mappings declared in the deployment descriptor.
            cxt.addMappingForUrlPatterns(null, true, "/*");
        } catch(RuntimeException e) {
            // Any runtime failure, including one from init, is logged and swallowed, so the steps
            // after it, such as filter registration, are skipped while the application still
            // starts.
            LOGGER.error("", e);
        }
    }

    public void init(final ServletContext ctx) {
        LOGGER.info("\n[Doxis4 webCube version: 1193.V09.00p2.1]\n" +
                        "[Doxis4 Blueline version: " + GetVersion.getVersion() + "]");

        // Used to load server profiles from database and refresh the loaded ones
        // Delay and refresh period come from the init parameters (milliseconds)
        // or else from the global properties (minutes)
        int delayIsMinutes = 1;
        int refreshIsMinutes = 1;
        String delayStr = ewSession.getInitParameter("CBSrefreshserversdelay");
        String refreshStr = ewSession.getInitParameter("CBSrefreshserversperiod");

        // A non-empty init parameter is taken as milliseconds and clears the minutes flag;
        // otherwise the global property is used and read as minutes. Example: init parameter 5000
        // gives 5000 ms, while global property 5 gives 5 × 60 × 1000 = 300000 ms.
        if(delayStr != null && !delayStr.isEmpty())
            delayIsMinutes = 0;
        else
            delayStr = ewSession.getGlobalProperties().getGlobalProperty("optMetadataRefreshDelay");

        if(refreshStr != null && !refreshStr.isEmpty())
            refreshIsMinutes = 0;
        else
            refreshStr = ewSession.getGlobalProperties().getGlobalProperty("optMetadataRefreshInterval");


        // Defaults used when no value is found or parsing fails. With no init parameter the flag
        // stays set, so 30 becomes 30 × 60000 = 1800000 ms; a non-numeric init parameter instead
        // leaves 30 ms.
        long delay = 30;
        long refreshperiod = 30;
        if(delayStr != null && !delayStr.isEmpty()) {
            try {
                delay = Long.parseLong(delayStr);
            } catch(NumberFormatException e) {
                LOGGER.error("" + e);
            }
        }
        if(refreshStr != null && !refreshStr.isEmpty()) {
            try {
                refreshperiod = Long.parseLong(refreshStr);
            } catch(NumberFormatException e) {
                LOGGER.error("" + e);
            }
        }
        if(delayIsMinutes != 0)
            delay *= 60 * 1000;
        if(refreshIsMinutes != 0)
            refreshperiod *= 60 * 1000;

        try {
            // A failure here is logged as fatal, but start-up carries on.
            ewSession.initialize();
        } catch(RuntimeException e) {
            LOGGER.fatal("", e);
        }

        String delayLoadingMinutesStr = ewSession.getGlobalProperties().getGlobalProperty("optDelayLoadingServersOnStartup");
        long milliTimeout2 = 0L;
        try {
            // Minutes to milliseconds, so 2 gives 120000. A missing or non-numeric property makes
            // parseLong throw NumberFormatException, and loading then starts with no delay.
            milliTimeout2 = Long.parseLong(delayLoadingMinutesStr) * 60000L;
        } catch(NumberFormatException e) {
            LOGGER.error("" + e);
        }
        LOGGER.debug("Loading server profiles in [" + milliTimeout2 / 1000L + "]s.");

        /* Register and load the server profiles after the configured startup delay */
        ServiceRegistry.build(ewSession, CompletableFuture.runAsync(() -> {
            try {
                LOGGER.debug("reloadServers async future started ");
                // The initial load passes true for all three flags, whereas the periodic task
                // passes false as the second.
                ewSession.reloadServers(true, true, true);
                LOGGER.debug("reloadServers async future complete ");
            } catch(RuntimeException | SQLException e) {
                LOGGER.fatal("", e);
            }
        }, Executors.delayedExecutor(milliTimeout2, TimeUnit.MILLISECONDS)));


        try {
            // Built only for what its constructor does; the instance is not kept.
            new Proxy(ctx);
        } catch(RuntimeException | SQLException e) {
            LOGGER.fatal("", e);
        }


        Timer ServerProfileRefreshTimer;
        // Runs as a daemon thread so it does not hold the JVM open, and it is also cancelled
        // through the timer list when the context is destroyed.
        ServerProfileRefreshTimer = new Timer("ServerProfileRefreshThread Timer", true);
        LOGGER.debug(
                "Refreshing server profiles in [" + delay / 1000 + "]s. Refresh interval =[" + refreshperiod / 1000 + "]s.");
        try {
            // This re-reads the raw delay string and converts it the same way, so a value from
            // global properties is still read as minutes; if it does not parse,
            // the converted value stays.
            delay = Long.parseLong(delayStr) * (delayIsMinutes != 0 ? 60 * 1000 : 1);
        } catch(NumberFormatException e) {
            LOGGER.error("" + e);
        }
        // Fixed-delay scheduling: each run starts refreshperiod ms after the previous one began,
        // shifting later if a run is late. With both values from the global properties left unset,
        // the first run comes after 30 minutes and then every 30 minutes.
        ServerProfileRefreshTimer.schedule(new TimerTask() {
            public void run() {
                try {
                    LOGGER.debug("Thread invoked to refresh servers.");
                    ewSession.reloadServers(true, false, startup);
                    startup = false;// refresh cache
                } catch(RuntimeException | SQLException e) {
                    LOGGER.error("" + e);
                }
            }
        }, delay, refreshperiod); //: first with 'delay' second period 'refresh period'

        addClosableTimer(ServerProfileRefreshTimer);

        LOGGER.info("********Initializing webCube*******[ VERSION V09.00p2.1.1193] was successful");
    }

    protected Injector getInjector() {
        Injector injector = null;
        try {
            LOGGER.debug("getInjector Registry = " + ServiceRegistry.registry());
            // Builds the injector from the extension modules of the registry's extension manager.
            // A RuntimeException, including a Guice creation error, is logged and null is
            // returned, which leaves the extension filter inactive.
            injector = Functions.Option(ServiceRegistry.registry())
                    .map(registry -> registry.getExtentionManager())
                    .map(manager -> manager.getExtensionModules())
                    .map(list -> Guice.createInjector(list))
                    .orElse(null);
        } catch(RuntimeException e) {
            LOGGER.error("", e);
        }
        return injector;
    }

} // eof class
