package com.sytavia.cube.client.common.adaptivecards;

import com.sytavia.cubeHelper.client.adaptivecards.AbstractAdaptiveCardFactory;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.HostConfig;

/**
 * This class extends the default factory-class with Cube specifics
 *
 */
public class AdaptiveCardFactory extends AbstractAdaptiveCardFactory<AdaptiveCardCommandFactory>
{
    /**
     * Created only once through get(), which also installs the default host configuration, so
     * instances built directly with the constructor have none.
     */
    private static AdaptiveCardFactory instance = null;

    protected AdaptiveCardFactory()
    {
        super(AdaptiveCardCommandFactory.get());
    }

    public static AdaptiveCardFactory get()
    {
        if( instance == null )
        {
            instance = new AdaptiveCardFactory();
            instance.setDefaultConfig( createDefaultCardConfiguration() );
        }

        return instance;
    }

    /**
     * Creates the config-object which will be used as default for each card.
     * This uses the current supported features of the HostConfig-class available with the AdaptiveCards-Library.
     */
    static HostConfig createDefaultCardConfiguration()
    {
        HostConfig result = HostConfig.create();

        if( result != null )
        {
            // Small, medium and large image sizes in pixels: 16, 40 and 160.
            result.setImageSizes( 16, 40, 160 );

            // Without interactivity, cards would not render actions, and commands such as
            // "Complete" could not be triggered.
            result.setSupportsInteractivity( true );

            initDefaultsForSpacings( result );
            initDefaultsForActions( result );
            initDefaultsForContainerStyles( result );
        }


        return result;
    }

    private static void initDefaultsForSpacings(HostConfig hostConfig)
    {
        HostConfig.SpacingsConfig spacingsConfig = hostConfig.getSpacingsConfig();
        spacingsConfig.setDefault( 8 );
    }

    private static void initDefaultsForContainerStyles(HostConfig hostConfig)
    {
        HostConfig.ContainerStyles containerStylesConfig = hostConfig.getContainerStylesConfig();

        // get the default-style which is used when a container-style is set to "Default"
        HostConfig.DefaultStyle defaultContainerStyle = containerStylesConfig.getDefaultStyle();

        // Forces a white background so default-styled containers do not pick up the surrounding
        // page color.
        defaultContainerStyle.setBackgroundColor( "#fff" );
    }

    private static void initDefaultsForActions(HostConfig hostConfig)
    {
        HostConfig.ActionsConfig actionsConfig = hostConfig.getActionsConfig();
        // Allows up to 20 actions per card, so cards with many buttons are not cut short. Action
        // icons are 16 px, matching the small image size.
        actionsConfig.setMaxActions( 20 );
        actionsConfig.setActionImageSize( 16 );
        actionsConfig.setButtonSpacing( 10 );
        actionsConfig.setActionAlignment( HostConfig.ActionsConfig.Alignment.RIGHT );
    }
}
