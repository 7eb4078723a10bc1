package com.sytavia.cube.client.common.list.floatingelements;

import java.util.Collection;

/**
 * Gibt an dass jemand Änderungen am Status von Actions koordinieren will.
 */
public interface IRibbonElementStateTracker<S> {

    /**
     * Beobachtet Actions, welche in einer Änderung sind.
     * 
     * @param actionIds
     *            diejenigen Actions die beobachtet werden sollen
     * @param observer
     *            Darsteller der Actions
     */
    void observeStateChange(Collection<String> actionIds, IRibbonElementsStateObserver<S> observer);

    /**
     * Informiere Observer über einen Statuswechsel.
     * 
     * @param statusUpdateCall
     *            der neue Status
     */
    void notify(S statusUpdateCall);

    /**
     * Informiere alle Observer.
     */
    void notifyObservers();
}
