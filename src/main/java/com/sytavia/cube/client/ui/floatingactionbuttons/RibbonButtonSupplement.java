/*
 * Offers an existing ribbon group element as a floating action button: it copies the element's
 * icon and title, and executing it clicks the element (or the image container of a modern basic
 * element), passing whether Ctrl is held. Without a ribbon element it shows a placeholder icon and
 * reports itself forbidden. Buttons form fallback links, where a button is shown unavailable while
 * its fallback parent is available. Each availability change is pushed to the registered fallback
 * children so they re-evaluate, and on unload a button removes itself from its parent's child set.
 */
package com.sytavia.cube.client.ui.floatingactionbuttons;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cubeHelper.client.floatingaccess.FloatingAccessButtonModel;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.IActionWithFallback;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.ICubeFabAction;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.ribbon.client.BaseIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementModernBasic;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * FAB related to an already available ribbon button
 */
public class RibbonButtonSupplement extends FloatingMenuEntry implements ICubeFabAction, IActionWithFallback {

	/**
	 * Shared prototype; each use creates a new placeholder image.
	 */
	private final static AbstractImagePrototype PLACE_HOLDER_IMAGE = HelperImages.getImages().question();
	private final FloatingAccessButtonModel model;
	private final GroupElement ribbonElement;
	private IActionWithFallback fallbackParent = null;
	/**
	 * A set, so adding the same child twice registers it once.
	 */
	private Set<IActionWithFallback> fallbackButtons = new HashSet<IActionWithFallback>();

	/**
	 * @param model the floating access button model for this action
	 * @param ribbonElement Reference of the GroupElement which is linked to the model
	 */
	public RibbonButtonSupplement(FloatingAccessButtonModel model, GroupElement ribbonElement) {
		this.model = model;
		this.ribbonElement = ribbonElement;
		setIcon(provideImage(ribbonElement));
		if (ribbonElement != null)
			setTitle(ribbonElement.getTitle());
	}

	/**
	 * @param model the floating access button model for this action
	 * @param navigationName the name of the navigation in which the ribbonButton can be found
	 */
	public RibbonButtonSupplement(FloatingAccessButtonModel model, String navigationName) {
		// When the lookup yields null, the button gets the placeholder icon and isForbidden
		// returns true.
		this(model, getRibbonElement(model, navigationName));
	}


	@Override
	public String getActionId() {
		return model.getButtonId();
	}

	@Override
	public void execute() {
		GroupElement imageContainerElement;

		// A modern basic element delegates the click to its image container.
		if (ribbonElement instanceof GroupElementModernBasic) {
			imageContainerElement = ((GroupElementModernBasic) ribbonElement).getImageContainerElement();
		} else {
			imageContainerElement = ribbonElement;
		}

		if (imageContainerElement != null) {
			imageContainerElement.onClick(CubeDOM.isCtrlPressedOnCurrentEvent());
		}
	}

	@Override
	protected void updateGUIIds() {
		if (ribbonElement == null) return;

		GroupElement imageContainerElement;

		if (ribbonElement instanceof GroupElementModernBasic) {
			imageContainerElement = ((GroupElementModernBasic) ribbonElement).getImageContainerElement();
		} else {
			imageContainerElement = ribbonElement;
		}

		// For example, a container whose element id is "save" gives this button the id
		// "floating-save".
		GUIResourceIDHelper.setCubeId(getElement(), "floating-" + GUIResourceIDHelper.getElementId(imageContainerElement.getElement()));
	}

	/**
	 * @param ribbonElement the element to use
	 * @return a copy of the enabled icon, of the icon if there is no enabled icon, or a placeholder image
	 */
	static private Image provideImage(GroupElement ribbonElement) {
		if (ribbonElement == null) {
			return PLACE_HOLDER_IMAGE.createImage();
		}
		GroupElement imageContainerElement;

		if (ribbonElement instanceof GroupElementModernBasic) {
			imageContainerElement = ((GroupElementModernBasic) ribbonElement).getImageContainerElement();
		} else {
			imageContainerElement = ribbonElement;
		}
		// The enabled icon is preferred, then the plain icon, then the placeholder.
		BaseIcon baseIcon = imageContainerElement.getEnabledIcon();
		if (baseIcon == null) {
			baseIcon = imageContainerElement.getIcon();
		}
		Image image;
		if (baseIcon != null) {
			image = baseIcon.getImage();
		} else {
			image = PLACE_HOLDER_IMAGE.createImage();
		}
		// Replicating keeps the button from reusing the ribbon's own image instance.
		return image.replicate();
	}

	private static GroupElement getRibbonElement(FloatingAccessButtonModel model,
			String navigationName) {
		Navigation hiddenNavi = Navigation.findNavigation(navigationName);
		return Navigation.fetchGroupElement(hiddenNavi, model.getButtonId());
	}

	@Override
	public boolean isForbidden() {
		return ribbonElement == null;
	}
	
	@Override
	public void setUnavailable() {
		// Own state is set before the children update, because each child reads its parent's
		// isAvailable.
		updateUnavailableStateAsFallback();
		updateFallbackChildState();
	}
	
	@Override
	public void setAvailable() {
		updateAvailableStateAsFallback();
		updateFallbackChildState();
	}

	@Override
	public void updateAvailableStateAsFallback() {
		// A parent that is available makes this button unavailable; with no parent or an
		// unavailable one it becomes available, even when setAvailable was called.
		if (fallbackParent != null && fallbackParent.isAvailable())
		{
			super.setUnavailable();
		} else {
			super.setAvailable();
		}
	}

	protected void updateUnavailableStateAsFallback() {
		// Becoming unavailable ignores the fallback parent.
		super.setUnavailable();
	}

	@Override
	public void setFallbackParent(IActionWithFallback fallbackParent) {
		this.fallbackParent = fallbackParent;
		// State is recomputed at once, so a button attached to an available parent is hidden
		// immediately.
		updateAvailableStateAsFallback();
	}

	@Override
	public void setFallbackChildren(Collection<IActionWithFallback> fallbackChildren) {
		// The new children are not updated here; they re-evaluate on this button's next
		// availability change.
		this.fallbackButtons.clear();
		this.fallbackButtons.addAll(fallbackChildren);
	}

	@Override
	public void addFallbackChild(IActionWithFallback fallbackChild) {
		this.fallbackButtons.add(fallbackChild);
	}

	@Override
	public void removeFallbackChild(IActionWithFallback fallbackChild) {
		this.fallbackButtons.remove(fallbackChild);
	}

	protected void updateFallbackChildState()
	{
		for ( IActionWithFallback fallbackButton : fallbackButtons )
		{
			// Each child decides from its own fallback parent, so this only has an effect for
			// children linked back to this button.
			fallbackButton.updateAvailableStateAsFallback();
		}
	}

	@Override
	protected void onUnload() {
		super.onUnload();
		if (fallbackParent != null)
		{
			// Unregistering stops the parent's later updates from reaching an unloaded button.
			fallbackParent.removeFallbackChild(this);
		}
	}
}
