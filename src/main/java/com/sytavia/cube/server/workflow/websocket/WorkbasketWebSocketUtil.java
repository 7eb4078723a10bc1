/*
 * Handles workbasket actions that arrive over a WebSocket by starting or stopping a per-tab
 * java.util.Timer, which refreshes that tab's tasks and pushes the rendered new rows back to the
 * browser. Timers live in the WebSession's timer map, keyed by the bean's tab session, and are
 * also registered with ApplicationServletContextListener as closable timers. Activate, deactivate
 * and unload keep both registries in step. Refreshes run on the timer thread and lock the tab's
 * Table while they read and update the tab cache.
 */
package com.sytavia.cube.server.workflow.websocket;

import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cube.server.websocket.WebSocketEndpoint;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.websocket.autobean.IWorkbasketWebSocketAction;
import com.sytavia.doxis4.servlets.ApplicationServletContextListener;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.sedna.client.bluelineimpl.bpm.WorkbasketContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.websocket.Session;

import org.apache.log4j.Logger;

public class WorkbasketWebSocketUtil
{
  /**
   * Used when the global property optWorkbasketRefreshInterval is missing, blank or not an
   * integer; 60000 ms is one refresh per minute.
   */
  private static final int DEFAULT_REFRESH_INTERVAL = 60000; // ms
  private static final Logger log = Logger.getLogger( WorkbasketWebSocketUtil.class );

  private WorkbasketWebSocketUtil( )
  {
  }

  /**
   * Unloads the workbaskets resources
   * @param webSession
   */
  public static void handleUnload( WebSession webSession )
  {
    // A null session, a null map or an empty map leaves nothing to stop.
    if( ( webSession != null ) && ( webSession.getWebSocketTimers( ) != null ) && !webSession.getWebSocketTimers( ).isEmpty( ) )
    {
      Collection< Timer > values = webSession.getWebSocketTimers( ).values( );

      for( Timer timer : values )
      {
        timer.cancel( );
        ApplicationServletContextListener.removeClosableTimer( timer );
      }

      // The map is emptied after the loop, so a later activate for any tab finds no key and can
      // create a new timer.
      webSession.getWebSocketTimers( ).clear( );
    }
  }

  public static void handleWorkbasketWebSocketAction( Session session, IWorkbasketWebSocketAction bean ) throws RPCException
  {
    WebSession webSession = WebSocketEndpoint.getWebSession( session );
    // The session is checked before any action is dispatched.
    WebSession.checkWebSessionValidity( webSession, false );

    handleBeanAction( bean, session, webSession );

    if( log.isDebugEnabled( ) )
      log.debug( "TabSession:" + bean.getTabSession( ) +
          "; SubSession:" + bean.getSubSession( ) +
          ";Mode:" + bean.getAction( ) );
  }

  /**
   * Runs on the timer thread with the bean captured at activation. The tab's cache object is
   * looked up again on each run, and only a WorkBasketComponent grid is refreshed.
   */
  public static void refreshWorkbasket( WebSession webSession, IWorkbasketWebSocketAction bean ) throws EvitaWebException, IOException, RPCException
  {
    WorkbasketTabCacheObject tabDTO = webSession.getWorkflowSession( ).getWorkBasketTabFromCache( bean.getTabSession( ) );

    if( tabDTO.getTable( ) != null )
    {
      Grid grid = tabDTO.getTable( ).getComponent( );

      if( grid instanceof WorkBasketComponent )
      {
        WorkBasketComponent workBasketComponent = ( ( WorkBasketComponent ) grid );

        // Locking on the Table serialises this refresh with any other code that locks the same
        // Table object.
        synchronized( tabDTO.getTable( ) )
        {
          // The timestamp is read before refreshTasks runs, so the comparisons below use the value
          // from before this refresh; the cast requires the content to be a WorkbasketContent.
          Date queryTimestamp = ( ( WorkbasketContent ) tabDTO.getWorkbasketContent( ) ).getQueryTimestamp( );
          List< ITask > refreshedTasks = tabDTO.getWorkbasketContent( ).refreshTasks( true, false );

          Iterator< ITask > taskListIterator = refreshedTasks.iterator( );

          while( taskListIterator.hasNext( ) ) {
            ITask iTask = taskListIterator.next( );

            // Update locked processInstances cache after each reload from the server.
            BpmHelperForCSB.updateLockedProcessInstancesCache( webSession, iTask );

            log.debug( "Task id: " + iTask.getID( ) + " creationDate: " + iTask.getCreationDate( ) );
            // A task already in the task cache stays in the list. When the UI holds fewer rows
            // than the total, an uncached task is dropped if its ready date, or its creation date
            // when it has no ready date, is not after queryTimestamp; otherwise it is added to the
            // new tasks. For example, with 50 of 120 rows shown and a timestamp of 10:00, a task
            // created at 09:59 is removed and one created at 10:01 is kept as new. When all rows
            // are shown, every uncached task counts as new.
            if( !tabDTO.getTaskCache().containsValue( iTask ) )
            {
              // check if we have all tasks in ui
              if( workBasketComponent.getNumberOfRows( ) < workBasketComponent.getTotal( ) )
              {
                // this check should to guarantees that tasks in ui is not duplicated
                // check by default processes
                if( iTask.getReadyDate( ) == null && !iTask.getCreationDate( ).after( queryTimestamp ) )
                  taskListIterator.remove( );
                  // check bpm processes
                else if( iTask.getReadyDate( ) != null && !iTask.getReadyDate( ).after( queryTimestamp ) )
                  taskListIterator.remove( );
                  // is new task
                else tabDTO.getNewTasks( ).add( iTask );
              }
              else
              {
                // tasks doesn`t visible in ui
                tabDTO.getNewTasks( ).add( iTask );
              }
            }
          }

          // An empty list sends nothing. The shared bean is changed in place, so its data and its
          // "refreshNew" action carry into later runs.
          if( !refreshedTasks.isEmpty( ) )
          {
            bean.setData( workBasketComponent.rerenderHTML4InformationObjects( new ArrayList< ITask >( refreshedTasks ) ) );
            bean.setAction( "refreshNew" );

            WebSocketEndpoint.sendPayload( bean.toString( ), webSession );
          }
        }
      }
    }
  }

  /**
   * Allows at most one timer per tab session; a second activate only logs. The first run comes
   * after one interval, and later runs follow every interval ms.
   */
  private static void activateWorkbasketRefreshPolling( Session session, WebSession webSession, IWorkbasketWebSocketAction bean, int interval )
  {
    if( !webSession.getWebSocketTimers( ).containsKey( bean.getTabSession( ) ) )
    {
      Timer timer = new Timer( "WorkbasketWebSocketTimer" );

      timer.schedule( new TimerTask( )
      {
        @Override
        public void run( )
        {
          try
          {
            // Any of these failures cancels only this TimerTask. The Timer stays in the map, so a
            // later activate for the same tab is refused until a deactivate or an unload removes
            // it.
            refreshWorkbasket( webSession, bean );
          }
          catch( RPCException | RuntimeException | EvitaWebException | IOException e )
          {
            log.error( "", e );
            cancel( );
          }
        }
      }, interval, interval );

      // Both registrations happen only after schedule succeeds; a zero or negative interval makes
      // Timer.schedule throw IllegalArgumentException first.
      webSession.getWebSocketTimers( ).put( bean.getTabSession( ), timer );
      ApplicationServletContextListener.addClosableTimer( timer );
    }
    else
    {
      log.error( "WorkbasketWebSocketTimer already created" );
    }
  }

  /**
   * Cancels and unregisters the tab's timer; with no timer for the tab, it only logs.
   */
  private static void deactivateWorkbasketRefreshPolling( WebSession webSession, IWorkbasketWebSocketAction bean )
  {
    if( webSession.getWebSocketTimers( ).containsKey( bean.getTabSession( ) ) )
    {
      Timer timer = webSession.getWebSocketTimers( ).remove( bean.getTabSession( ) );

      timer.cancel( );
      ApplicationServletContextListener.removeClosableTimer( timer );
    }
    else
    {
      log.error( "WorkbasketWebSocketTimer already stopped" );
    }
  }

  /**
   * Polling starts when the tab has no view definition or when its definition enables auto-update.
   */
  private static void handleActivateRefreshPolling( IWorkbasketWebSocketAction bean, Session session, WebSession webSession )
  {
    IWorkbasketContentViewDefinition workbasketContentViewDefinition = getIWorkbasketContentViewDefinition( bean, webSession );

    // If we have the definition of the workbasket - use the "autoUpdateTasks" property from here.
    // Without a definition the polling is always activated.
    if( ( workbasketContentViewDefinition == null ) || workbasketContentViewDefinition.isAutoUpdateTasks( ) )
    {
      int interval = DEFAULT_REFRESH_INTERVAL;
      String optworkbasketRefreshInterval = webSession.getEvitaWebSession( ).getGlobalProperties( ).getGlobalProperty( "optWorkbasketRefreshInterval" );

      if( ( optworkbasketRefreshInterval != null ) && !optworkbasketRefreshInterval.trim( ).isEmpty( ) )
      {
        try
        {
          // The value is parsed without trimming, so " 30000" fails here and the default stays.
          interval = Integer.parseInt( optworkbasketRefreshInterval );
        }
        catch( NumberFormatException e )
        {
          log.error( "Can not read property optWorkbasketRefreshInterval value: " + optworkbasketRefreshInterval );
        }
      }

      activateWorkbasketRefreshPolling( session, webSession, bean, interval );
    }
  }

  /**
   * Returns null when the tab, its table or a WorkBasketComponent grid is missing.
   */
  private static IWorkbasketContentViewDefinition getIWorkbasketContentViewDefinition( IWorkbasketWebSocketAction bean, WebSession webSession )
  {
    WorkbasketTabCacheObject tabDTO = webSession.getWorkflowSession( ).getWorkBasketTabFromCache( bean.getTabSession( ) );

    if( tabDTO != null )
    {
      Table table = tabDTO.getTable( );

      if( table != null )
      {
        Grid grid = table.getComponent( );

        if( grid instanceof WorkBasketComponent )
        {
          WorkBasketComponent workBasketComponent = ( ( WorkBasketComponent ) grid );

          return workBasketComponent.getWorkbasket( ).getWorkbasketContentViewDefinition( );
        }
      }
    }

    return null;
  }

  private static void handleBeanAction( IWorkbasketWebSocketAction bean, Session session, WebSession webSession ) throws RPCException
  {

    // Any other action string does nothing, and a null action makes the String switch throw
    // NullPointerException.
    switch( bean.getAction( ) )
    {
      case "activateRefreshPolling":
        handleActivateRefreshPolling( bean, session, webSession );
        break;

      case "deactivateRefreshPolling":
        handleDeactivateRefreshPolling( webSession, bean );
        break;
    }
  }

  private static void handleDeactivateRefreshPolling( WebSession webSession, IWorkbasketWebSocketAction bean )
  {
    deactivateWorkbasketRefreshPolling( webSession, bean );
  }
}
