/*
 * Runs a batch of tasks on a new thread pool of at most five threads and waits until all of them
 * have finished. Each EvitaWebException a task throws is collected in a synchronized list shared
 * by the pool threads. After the pool terminates, every recorded error except the last is logged,
 * and the last one is rethrown to the caller.
 */
package com.sytavia.cube.server;

import com.sytavia.evITAWeb.EvitaWebException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * Encapsulate Java executor service to run tasks parallel
 */
public class CubeExecutorService
{

  private static final Logger LOG = Logger.getLogger(CubeExecutorService.class);

  List<EvitaWebException> errors = Collections.synchronizedList(new ArrayList<EvitaWebException>());

  private CubeExecutorService()
  {
  }

  /** Run tasks parallel */
  public static void runParallel(CubeRunnable... tasks) throws EvitaWebException
  {
    // A new instance per call keeps each batch's error list separate.
    CubeExecutorService cubeExecutorService = new CubeExecutorService();
    cubeExecutorService.runParallelImpl(tasks);
  }

  /** Run tasks parallel */
  public void runParallelImpl(CubeRunnable... tasks) throws EvitaWebException
  {
    // Pool size is the task count capped at five, so 12 tasks share 5 threads and 3 tasks get 3.
    int poolSize = tasks.length;
    if (poolSize > 5)
    {
      poolSize = 5;
    }
    ExecutorService executor = Executors.newFixedThreadPool(poolSize);
    for (final CubeRunnable task : tasks)
    {
      executor.execute(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            task.run();
          }
          catch (EvitaWebException ex)
          {
            // Only EvitaWebException is recorded; other exceptions from a task are not added to
            // the list.
            errors.add(ex);
          }
        };
      });
    }
    executor.shutdown();
    while (!executor.isTerminated())
    {

    }

    if (!errors.isEmpty())
    {
      // log all errors but the last one, which is rethrown
      for (int i = 0, ii = errors.size() - 1; i < ii; ++i)
      {
        Exception ex = errors.get(i);
        LOG.error(ex.getMessage(), ex);
      }
      throw errors.get(errors.size() - 1);
    }
  }

  public interface CubeRunnable
  {
    public void run() throws EvitaWebException;
  }
}
