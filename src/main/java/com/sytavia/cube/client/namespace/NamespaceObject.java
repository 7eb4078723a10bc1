/*
 * Describes one namespace by its id, shortcut, uri and two flags, and can be serialized through
 * IsCubeSerializable. Sorting uses the uri, while equality and hashing use all five fields.
 */
package com.sytavia.cube.client.namespace;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class NamespaceObject implements IsCubeSerializable, Comparable<NamespaceObject> {

  private static final long serialVersionUID = -3735842007218954292L;
  private String id = null;
  private String shortCut = null;
  private String uri = null;
  private boolean internal = false;
  private boolean defaultNamespace = false;

  public NamespaceObject() {
    // Empty constructor

  }

  public NamespaceObject(String id, String shortCut, String uri, boolean internal, boolean defaultNamespace) {
    super();
    this.id = id;
    this.shortCut = shortCut;
    this.uri = uri;
    this.internal = internal;
    this.defaultNamespace = defaultNamespace;
  }

  @Override
  public int compareTo(NamespaceObject o) {
    // Orders by uri alone and ignores case, so "ABC" and "abc" compare as 0 even when id, shortcut
    // or flags differ and equals returns false. Both uri values must be non-null here.
    return uri.toLowerCase().compareTo(o.uri.toLowerCase());
  }

  public String getShortCut() {
    return shortCut;
  }

  public String getUri() {
    return uri;
  }

  public boolean isInternal() {
    return internal;
  }

  public String getId() {
    return id;
  }

  public boolean isDefaultNamespace() {
    return defaultNamespace;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    NamespaceObject that = (NamespaceObject) object;
    // Compares the same five fields that hashCode hashes, so equal objects get equal hash codes;
    // uri is compared case-sensitively here.
    return internal == that.internal && defaultNamespace == that.defaultNamespace && Objects.equals(id, that.id) && Objects.equals(shortCut, that.shortCut) && Objects.equals(uri, that.uri);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, shortCut, uri, internal, defaultNamespace);
  }
}
