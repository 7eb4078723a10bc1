package com.sytavia.doxis4;

import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.apache.log4j.Logger;

/**
 * This is a registry to access the {@link ExtensionManager}.
 */
public class ServiceRegistry  {

    private static final Logger LOGGER = Logger.getLogger(ServiceRegistry.class);
    private final EvitaWebSession session;

    /**
     * Each registry holds the manager built for its own session.
     */
    private ExtensionManager extensionManager;

    private final CompletableFuture<Void> serverInitialisation;
    private static ServiceRegistry instance;

    /**
     * Creates new {@link ServiceRegistry} instance.
     *
     * @param session the web session
     * @param serverInitialisation notification about server initialisation
     */
    public ServiceRegistry(final EvitaWebSession session, final CompletableFuture<Void> serverInitialisation) {
        this.session = session;
        this.serverInitialisation = serverInitialisation;
    }

    /**
     * This must run before registry() is used. Until then registry() returns null and callers that
     * reach the extension manager fail.
     */
    public static void build(final EvitaWebSession session, final CompletableFuture<Void> serverInitialisation) {
        final ServiceRegistry registry = new ServiceRegistry(session, serverInitialisation);
        instance = registry;
        registry.extensionManager = new ExtensionManager(session);
        // The manager is created and initialised only after the instance is set, so initialisation
        // can already reach the registry.
        registry.extensionManager.initialize();
    }

    public static ServiceRegistry registry() {
        return instance;
    }

    /**
     * This blocks until the server future completes. An interrupt or failure is only logged, and
     * the caller goes on as if initialisation had finished.
     */
    void waitForServerInitialisation() {
        try {
            serverInitialisation.get();
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error(e);
        }
    }

    EvitaWebSession getEvitaWebSession() {
        return session;
    }

    public ExtensionManager getExtentionManager() {
        return extensionManager;
    }
}
