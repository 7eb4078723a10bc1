package com.sytavia.cube.client.main.navigation;

/**
 * Helper class to make cutting selected navigation tabs in smaller better
 * handling... easier to understand
 * 
 * 
 * 
 */
public abstract class ResizeProcessor<T> {

  /**
   * -1 means no cut position is known yet; otherwise it is the index of the element where cutting
   * or uncutting goes on next.
   */
  private int   cuttingIndex = -1;


  /**
   * This should be executed every time the size changes.
   */
  public void resize() {

    int size = getResizeableElementsSize();
    if (size > 0) {

      if (cuttingIndex == -1) {
        // On first use cutting starts at the last element, so elements are cut from the end
        // backwards.
        cuttingIndex = size - 1;
      }

      if ( isCutNeeded() ) {
        doCut();
      }
      else if (cuttingIndex >= 0) {
        doUnut(size);
      }
    }

  }


  /**
   * @param size
   */
  private void doUnut(int size) {

    // Uncuts elements one by one going forward, and re-cuts the first one that no longer fits.
    // Example: size 4, index 1, elements 1 and 2 fit, element 3 does not, so the index stays at 3
    // and element 3 is cut again.
    while (cuttingIndex < size) {
      setElementCutted(getResizeableElement(cuttingIndex), false);

      if ( isCutNeeded() ) { // A cut is really required
        setElementCutted(getResizeableElement(cuttingIndex), true);
        break;
      } // The element fits uncut, continue with the next one
      else {
        cuttingIndex++;
      }
    }

    // If every element fits, the index would be size; it is set back to the last element so it
    // stays a valid index.
    if (cuttingIndex == size) {
      cuttingIndex--;
    }
  }


  private void doCut() {

    // Cuts elements going backwards until the space is enough; the index stops at the element
    // whose cut was enough.
    while (cuttingIndex >= 0) {
      setElementCutted(getResizeableElement(cuttingIndex), true);

      if ( !isCutNeeded() ) { // The space left fine, so no cut is required
        break;
      }
      else {
        cuttingIndex--;
      }
    }

    // If even cutting element 0 was not enough, the index goes back to 0 instead of staying at -1,
    // which would mean unset.
    if (cuttingIndex == -1) {
      cuttingIndex++;
    }
  }


  /**
   * Removes the cut of all elements, so all will be visible again
   */
  public void resetCutting() {
    setCutStateForAll(false);
    this.cuttingIndex = -1;
  }


  /**
   * Cuts all elements. Usually the situation before putting tabs on the right
   * side.
   */
  public void forceCutting() {

    setCutStateForAll(true);
    // After cutting all elements the next uncut starts from the last one; with no elements this
    // becomes -1 again.
    this.cuttingIndex = getResizeableElementsSize() - 1;
  }


  private void setCutStateForAll(boolean state) {
    for (int index = 0; index < getResizeableElementsSize(); index++) {
      setElementCutted(getResizeableElement(index), state);
    }
  }


  public abstract void setElementCutted(T element,boolean state);


  public abstract int getResizeableElementsSize();


  public abstract T getResizeableElement(int index);


  public abstract boolean isCutNeeded();

}
