/*
 * Describes a serializable set of seven highlight colours, each held as a String with its own
 * getter and setter. IViewerSettings uses it for both the selected and the temporary highlight
 * colours.
 */
package com.sytavia.viewer.html5viewer.client;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public interface ISelectedHighlightColors extends IsCubeSerializable{

   public String getSelectedHighlightColor1();

   public String getSelectedHighlightColor2();

   public String getSelectedHighlightColor3();

   public String getSelectedHighlightColor4();

   public String getSelectedHighlightColor5();

   public String getSelectedHighlightColor6();

   public String getSelectedHighlightColor7();

   /**
    * The setters match the getters above slot for slot, numbered 1 to 7.
    */
   public void setSelectedHighlightColor1(String selectedHighlightColor1);

   public void setSelectedHighlightColor2(String selectedHighlightColor2);

   public void setSelectedHighlightColor3(String selectedHighlightColor3);

   public void setSelectedHighlightColor4(String selectedHighlightColor4);

   public void setSelectedHighlightColor5(String selectedHighlightColor5);

   public void setSelectedHighlightColor6(String selectedHighlightColor6);

   public void setSelectedHighlightColor7(String selectedHighlightColor7);

}
