package com.sytavia.cube.client.common.list.floatingelements;

/**
 * Zum Behandeln von Änderungen des Status von Actions.<br/>
 * Dieser Observer ist für einzelne Actions, weshalb ein Status benötigt wird um eine Änderung zu spezifizieren.
 */
public interface IRibbonElementsStateObserver<S> {

    /**
     * Für die Behandlung einer Änderung.
     * 
     * @param actionId
     *            der clientSeitig spezifizierte Aktions Bezeichner
     * @param status
     *            den status der Aktion
     */
    void update(String actionId, S status);
}
