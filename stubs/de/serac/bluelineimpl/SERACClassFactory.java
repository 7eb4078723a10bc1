// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl;

import com.sytavia.sedna.client.bluelineimpl.SEDNABluelineAdapterFactory;

/**
 * The class factory of ITA servers. The in-memory server has one kind of objects, so it creates
 * them as the factory of the in-memory server does.
 */
public class SERACClassFactory extends SEDNABluelineAdapterFactory {
}
