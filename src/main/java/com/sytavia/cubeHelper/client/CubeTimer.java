package com.sytavia.cubeHelper.client;

import com.google.gwt.core.client.Scheduler;

import java.util.ArrayList;

/**
 * Helper class for javascript timers
 *
 */
public abstract class CubeTimer
{
  /**
   * Default delay between runs in ms; with TIMER_ITERATIONS this gives an upper limit of about 100
   * s.
   */
  public static final int TIMER_REPEAT = 100;
  public static final int TIMER_ITERATIONS = 1000;

  private int iterationCounter = 0;

  /**
   * Static list of all started timers, used by expireTimers. Timers that finish on their own are
   * not removed from it.
   */
  private static ArrayList< CubeTimer > activeTimers = new ArrayList< CubeTimer >( );

  private int iterations = TIMER_ITERATIONS;
  private int timeDelay = TIMER_REPEAT;

  public CubeTimer( )
  {
    startTimer( );
  }

  /**
   * Constructor
   *
   * @param iterations
   *          The number of iterations after which the timer will stop.
   * @param timeDelay
   *          The time in ms which the timer is delayed.
   */
  public CubeTimer( int iterations, int timeDelay )
  {
    this.iterations = iterations;
    this.timeDelay = timeDelay;

    startTimer( );
  }

  /**
   * Starts the command timer
   */
  private void startTimer( )
  {
    Scheduler.get( ).scheduleFixedDelay( this::executeRepeatingCommand, this.timeDelay );
    activeTimers.add( this );
  }

  /**
   * Executes the timer's work.
   *
   * @return true to stop the timer, false to keep it running
   */
  abstract public boolean run( );

  protected boolean executeRepeatingCommand( )
  {
    iterationCounter++;

    // Continue repeating until we have timeout or if the timer demands to stop
    return !run( ) && !this.hasTimeoutReached( );
  }

  public int getIterations( )
  {
    return iterations;
  }

  public int getTimeDelay( )
  {
    return timeDelay;
  }

  public int getIterationCounter( )
  {
    return iterationCounter;
  }

  public boolean hasTimeoutReached( )
  {
    return iterationCounter >= iterations;
  }

  /**
   * When call the timer will be canceled
   */
  public void markStop( )
  {
    // The timer stops at its next tick, not immediately.
    iterationCounter = getIterations( );
  }

  /**
   * Teminate all active timers
   */
  public static void expireTimers( )
  {
    while( !activeTimers.isEmpty( ) )
    {
      CubeTimer activeTimer = activeTimers.get( 0 );

      activeTimer.markStop( );
      activeTimers.remove( activeTimer );
    }
  }
}
