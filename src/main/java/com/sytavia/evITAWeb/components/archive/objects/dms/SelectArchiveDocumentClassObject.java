/*
 * Holds the archive class ID chosen for a filing operation and passes the operation type to its
 * scripting base class; the ID starts empty and is stored and returned as given.
 */
package com.sytavia.evITAWeb.components.archive.objects.dms;

import com.sytavia.evITAWeb.api.filing.document.ISelectArchiveClass;
import com.sytavia.evITAWeb.components.archive.objects.FilingEnvironmentScriptingObject;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;

public class SelectArchiveDocumentClassObject extends FilingEnvironmentScriptingObject implements ISelectArchiveClass
{
  private String documentClassId = "";

  public SelectArchiveDocumentClassObject(FilingEnvironmentScripting.FilingOperationType operation) {
    super(operation);
  }

  public String getArchiveClassId() {
    return this.documentClassId;
  }

  public void setArchiveClassId(String documentClassId) {
    this.documentClassId = documentClassId;
  }
}
