/*
 * Interface with a single method returning a type string, so a lambda can implement it.
 */
package com.sytavia.cube.client.dashboard.definition;

@FunctionalInterface
public interface CsbClientData {

    String getType();
}
