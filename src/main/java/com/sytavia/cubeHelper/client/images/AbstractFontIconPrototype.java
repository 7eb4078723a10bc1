package com.sytavia.cubeHelper.client.images;

/**
 * Abstract class for image resources displayed as font icons (see {@link CubeAwesomeIcon})
 *
 * @param <T>   The class of the icon implementation
 */
public abstract class AbstractFontIconPrototype<T extends Image> extends AbstractImagePrototype {
	
	public AbstractFontIconPrototype(String url) {
		this(url, null);
	}
	
  public AbstractFontIconPrototype( String url, String guiResourceID ) {
    super( url, guiResourceID );
  }

  @Override
  public T createImage() {
    Image newImage = createFontIcon();
    setImageIdForAutomaticTest( newImage );
    // Unchecked cast; it holds because createFontIcon returns T and setImageIdForAutomaticTest
    // only sets an id.
    return (T)newImage;
  }

  protected abstract T createFontIcon();

  @Override
  public T createImageBackground() {
    // The background variant builds the same font icon, since font icons have no separate
    // background form.
    return createImage();
  }
}
