package com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button;

import com.sytavia.cubeHelper.client.images.Image;

/**
 * A class to apply temporary icon replacements, keeping a reference to an undo
 *
 */
public class IconSwapConfiguration {

	/**
	 * A single swap that can be undone.
	 */
	public class IconSwap {
		
		private IconSwapConfiguration conf;
		
		private IconSwap(IconSwapConfiguration conf) {
			this.conf = conf;
		}

		public void undo() {
			// Undo works only once: conf is cleared afterwards, so further calls do nothing.
			if (conf != null) {
				if (target != null && previousIcon != null) {
					// This restores the icon on the shared configuration. Once one swap has been
					// undone, the other swaps from the same configuration find target null and do
					// nothing.
					target.setIcon(previousIcon);
					
					target = null;
					previousIcon = null;
				}
			}
			conf = null;
		}
		
	};
	
	protected FloatingActionButton target;
	protected Image previousIcon;
	protected Image replacementIcon;
	
	public IconSwapConfiguration(FloatingActionButton target, Image previousIcon, Image replacementIcon) {
		this.target = target;
		this.previousIcon = previousIcon;
		this.replacementIcon = replacementIcon;
	}
	
	public IconSwap execute() {
		// The previous icon given to the constructor is kept as it is; the button's current icon
		// is not read here.
		target.setIcon(replacementIcon);
		return new IconSwap(this);
	}
	
}
