/*
 * Carries the answer to a checked-out-documents request: a list of documents together with an
 * optional RPCException, so one reply can hold data and an error at once. The list starts empty,
 * but setList can replace it with null.
 */
package com.sytavia.cube.client.navigationbar.checkout;

import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class CheckedOutDocumentsCallbackObject implements IsCubeSerializable
{

  private static final long serialVersionUID = 5430527769371848652L;

  private List<CheckedOutDocument> list = new ArrayList<CheckedOutDocument>();

  private RPCException error;

  public List<CheckedOutDocument> getList()
  {
    return list;
  }

  public void setList(List<CheckedOutDocument> list)
  {
    this.list = list;
  }

  public RPCException getError()
  {
    return error;
  }

  public void setError(RPCException error)
  {
    this.error = error;
  }
}
