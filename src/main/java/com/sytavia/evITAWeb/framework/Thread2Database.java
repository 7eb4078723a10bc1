/*
 * Waits in its own thread for a set of ServerStartThread workers to end, then runs the subclass's
 * writeToDB and imports scripting XML for the session. The constructor copies the given map into a
 * Hashtable, so later removals do not touch the caller's map. run polls every five seconds under
 * this object's lock. A daemon Timer sets the timed-out flag after 900000 ms (900 s), so the write
 * happens either when all workers are dead or when that limit passes. The timer stays registered
 * with ApplicationServletContextListener while pending and is removed once the work is done.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.doxis4.servlets.ApplicationServletContextListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public abstract class Thread2Database extends Thread {
    /**
     * Counts polling passes; used only to number the debug log line.
     */
    private int                          ctr        = 0;
    private EvitaWebSession              ewSession;
    private Logger                       log        = Logger.getLogger(getClass());
    private Map<String,ServerStartThread> newThreads = null;
    private boolean                      timedOut   = false;
    
    public Thread2Database(EvitaWebSession session, final Map<String, ServerStartThread> newSTPs) {
        super("Thread2Database");
        ewSession   = session;
        newThreads = new Hashtable<String, ServerStartThread>();
        newThreads.putAll(newSTPs);
        
    }

    public synchronized boolean isTimedOut() {
        return timedOut;
    }
    

    @Override
    public void run() {
        try {
        	Timer timer = new Timer("Thread2Database Timer", true);
        	TimerTask task = new TimerTask() {
				@Override
				public void run() {
					log.info("timer started to wait for 900s......");
					Thread2Database.this.setTimedOut(true);
					log.info("All threads may not be completed... timeout....");
				}

			};
			timer.schedule(task, 900000);
            ApplicationServletContextListener.addClosableTimer(timer);
            
            while (true) {
                synchronized (this) {
                    // A null or empty thread map makes ifAllThreadsAreFinished return false, so in
                    // that case this loop ends only through the timeout.
                    if (ifAllThreadsAreFinished() || isTimedOut()) {
                        writeToDB();
                        
                        ScriptingHelper.importScriptingXML(ewSession);

                        timer.cancel();
                        ApplicationServletContextListener.removeClosableTimer(timer);
                        return;
                    } else {
                        // wait releases the lock, so the timer thread can call setTimedOut between
                        // checks; the condition is checked again at most every 5 s.
                        wait(5000);
                    }
                }
            }
        } catch (final RuntimeException | InterruptedException | IOException e) {
            log.error("error: in writing xml", e);
        }
    }
    
    public synchronized void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public abstract void writeToDB() throws IOException;
    
    /**
     * Each call drops map entries keyed by the names of threads found dead, so they are not
     * checked again. The result is true only if every thread still in the map at this pass has
     * ended. Example: with A dead and B alive, A is removed and false is returned; on the next
     * pass only B is checked, and its death gives true.
     */
    private synchronized boolean ifAllThreadsAreFinished() {
        ctr ++;
        final int ctrTmp = ctr;

         if (newThreads!= null && !newThreads.isEmpty()){
            boolean allThreadStatus = true;
            StringBuilder sb = new StringBuilder();
            sb.append("Iter Nr.[" + ctrTmp + "] no of threads=[" +newThreads.size()+ "]....");

            List<String> removeAliveList = new ArrayList<String>();
            Iterator<ServerStartThread> it = newThreads.values().iterator();
            while (it.hasNext()) {
                ServerStartThread st = it.next();
                if (!st.isAlive()) {
                    removeAliveList.add(st.getName());
                    allThreadStatus &= true;
                    sb.append("[" + st.getName() + " is dead] ");
                } else {
                    allThreadStatus &= false;
                    sb.append("[" + st.getName() + " is alive] ");
                }
                sb.append("");
            }
            
            // Removal runs after the loop because changing the Hashtable while iterating its
            // values view would throw ConcurrentModificationException.
            for (String key:removeAliveList) {
            	newThreads.remove(key);
            }
            
            log.debug(sb.toString());
            return allThreadStatus;
        } else {
            log.info("No Threads");
            return false;
        }
    }
}
