/*
 * Runs a background thread that ticks every 20 ms, clearing kep, counting ms from 0 to 49 and
 * setting sec once every 50 ticks, about one second. stop nulls runner, so the loop ends after its
 * current sleep.
 */
import java.applet.Applet;

public class szal2 extends Applet implements Runnable 
{    
    volatile Thread runner;
    static boolean kep;
    static boolean sec; 
    static int ms;

    public void init()
    {
    }
 
    public void stop() 
    {
        if (runner != null) runner = null;
    }
 
    public void start()
    {
        if(runner == null) 
        {
            runner = new Thread(this);
            runner.start();
        }
    }
    
    public void run() 
    {
        kep  = true;
        ms = 0; 
        sec = false;
        Thread thisThread = Thread.currentThread();
       
        while (runner == thisThread) 
        {      
            kep  = false;
            
            // The flags are only set here, never cleared, so callers must reset sec themselves.
            if(++ms > 49) 
            {
                ms = 0; 
                sec = true;
            }
            try { Thread.sleep(20);  }catch ( InterruptedException e ){  }    
        }
    }
}
