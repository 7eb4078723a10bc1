/*
 * Lists the gradient choices offered in the dashboard configuration. Each option pairs a localized
 * label with a Gradient.Direction and an optional arrow rotation in degrees. fromDirection maps a
 * stored direction back to its option, and createImage turns the rotation into a rotated arrow
 * icon.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public enum GradientOption {

	NONE(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_NONE(), Gradient.Direction.NONE, null),
	TO_RIGHT(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TORIGHT(), Gradient.Direction.FROM_LEFT, 0),
	TO_BOTTOM_RIGHT(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMRIGHT(), Gradient.Direction.FROM_TOP_LEFT, 45),
	TO_BOTTOM(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOM(), Gradient.Direction.FROM_TOP, 90),
	TO_BOTTOM_LEFT(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_GRADIENT_OPTION_TOBOTTOMLEFT(), Gradient.Direction.FROM_TOP_RIGHT, 135);

	private final String displayString;

	private Gradient.Direction gradientDirection;
	private Integer rotation;

	GradientOption(final String displayString, final Gradient.Direction direction, final Integer rotation) {
		this.displayString = displayString;
		this.gradientDirection = direction;
		this.rotation = rotation;
	}

	/**
	 * Only NONE has a null rotation, so it is the one option without an image.
	 */
	public boolean hasImage() {
		return rotation != null;
	}

	public String getDisplayString() {
		return displayString;
	}

	public Gradient.Direction getGradientDirection() {
		return gradientDirection;
	}

	private static AbstractImagePrototype fontIconArrowRightWithRotation(final int rotationDeg) {
		AbstractCubeAwesomeIconPrototype icon = new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolArrowRight());
		// For example, a rotation of 45 gives the class string long-arrow-right ci-rotate-45.
		icon.setMetaStyleClass("long-arrow-right ci-rotate-" + rotationDeg);
		return icon;
	}

	public AbstractImagePrototype createImage() {
		// Unboxes rotation, so this may only be called when hasImage is true.
		return fontIconArrowRightWithRotation(rotation);
	}

	public static GradientOption fromDirection(final Gradient.Direction direction) {
		for (GradientOption option : GradientOption.values()) {
			if (option.getGradientDirection() == direction) {
				return option;
			}
		}
		// Each of the five directions belongs to exactly one option, so this fallback is reached
		// only for a null direction.
		return NONE;
	}
}
