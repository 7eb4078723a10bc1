/*
 * Turns adaptive-card action names into command objects through one shared instance. "Complete"
 * yields a CompleteTaskCommand, names in the ribbon-action set yield a RibbonActionCommand, and
 * any other name throws UnsupportedCommandException. Every call returns a new command.
 */
package com.sytavia.cube.client.common.adaptivecards;

import com.sytavia.cube.client.common.adaptivecards.commands.RibbonActionCommand;
import com.sytavia.cube.client.workflow.adaptivecards.CompleteTaskCommand;
import com.sytavia.cubeHelper.client.adaptivecards.ICommandFactory;
import com.sytavia.cubeHelper.client.adaptivecards.UnsupportedCommandException;
import com.sytavia.cubeHelper.client.commands.base.CardCommand;

import java.util.HashSet;
import java.util.Set;

public class AdaptiveCardCommandFactory implements ICommandFactory
{
    /**
     * Created on the first call to get() and reused after that.
     */
    private static AdaptiveCardCommandFactory instance = null;
    private Set<String> supportedRibbonActions = new HashSet<>();

    private AdaptiveCardCommandFactory()
    {
    	// The ribbon-action set is filled once, here.
    	fillSupportedRibbonActions( supportedRibbonActions );
    }

    public static AdaptiveCardCommandFactory get()
    {
        if (instance == null)
        {
            instance = new AdaptiveCardCommandFactory();
        }

        return instance;
    }

    @Override
    public CardCommand getCommand(String name) throws UnsupportedCommandException
    {
        CardCommand result = null;

        // "Complete" is checked first, so it wins even if it is in the ribbon set. Matching is
        // case-sensitive, so "complete" throws.
        if ( "Complete".equals(name) )
        {
            result = new CompleteTaskCommand();
        }
        else if ( isRibbonAction(name))
        {
            result = new RibbonActionCommand();
        }
        else
        {
            throw new UnsupportedCommandException(name);
        }

        return result;
    }
    
    /**
     * Adds "Open", "Assign" and "Remind", the names that map to RibbonActionCommand.
     */
    protected void fillSupportedRibbonActions( Set<String> supportedRibbonActions )
    {
        supportedRibbonActions.add( "Open" );
        supportedRibbonActions.add( "Assign" );
		supportedRibbonActions.add( "Remind" );
	}
    
    private boolean isRibbonAction( String name )
    {
    	return supportedRibbonActions.contains( name );
    }
}
