/*
 * Attaches one CsbClientFavorite to the common element flags it inherits; equality checks the
 * inherited flags first and then compares the favorite through CsbClientFavorite.equals.
 */
package com.sytavia.cube.server.dashboard.definition;

import java.util.Objects;

/**
 * The Client Data of this element.
 * 
 */
public class CsbClientFavoriteClientData extends CsbCommonElementClientData
{
  private CsbClientFavorite clientFavorite;

  /**
   * @return the clientFavorite
   */
  public CsbClientFavorite getClientFavorite()
  {
    return clientFavorite;
  }

  /**
   * @param clientFavorite the clientFavorite to set
   */
  public void setClientFavorite(CsbClientFavorite clientFavorite)
  {
    this.clientFavorite = clientFavorite;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    CsbClientFavoriteClientData that = (CsbClientFavoriteClientData) o;
    // A null favorite equals only another null favorite; otherwise the whole favorite, including
    // its preferences, must match.
    return Objects.equals(clientFavorite, that.clientFavorite);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(super.hashCode(), clientFavorite);
  }
}
