/*
 * Runs a TV-computer emulator applet whose whole machine state lives in static fields of valt.
 * init sets those fields to start-up values, resets the processor, initialises the helper objects
 * and builds the palette, so it must run before play. Each play call is one frame: it draws the
 * screen through kep1, updates the debug window, feeds queued keys, and runs the CPU through eR
 * until eR.T reaches valt.sebes. It then hands control to the menu handler chosen by
 * valt.menumode.
 */
import java.applet.Applet;
import java.awt.Color;

class emu extends Applet 
{
    int loopIndex;
    int cycleCounter;

    /**
     * Flips between 0 and 1 every fourth running frame; when 1, the small status-bar box is
     * filled, so it blinks while the program runs.
     */
    int blinkPhase;           
    int blinkTicks; 
    int initMintaZ2;
    /**
     * Starts at 1, so at 25 frames the first play call flips it to 0 and skips drawing; the screen
     * is then redrawn on every second call.
     */
    int halfRateToggle = 1;
    int cpuTicks;       
    valt v = new valt();
    emu_debug eD = new emu_debug();
    emu_run eR = new emu_run();
    emu_menu eM = new emu_menu();
    games eG = new games();
    
    /** alap objektumok peldanyositasa; 
     *  alap valtozok kezdoertekei **/
    
    public void init()
    {
        valt.Mini = 0;
    
        valt.kepsorok = 260;
        valt.keptip = 1;

        valt.raszter = 0;
        valt.raszterx = 0;
        
        valt.filenameX = "tape/noname";
        valt.saveVideo = 0;
         
        valt.vanmentes = 0;
        valt.memtip[0] = 6;
        valt.memtip[1] = 1;
        valt.memtip[2] = 4;
        valt.memtip[3] = 5;
    
        /** Alap parameterezes **/
        
        v.CPUinit();		/** Processzor valtozoinak beallitasa; reset **/	 
        v.szinek_beallitasa();	
        eR.init();
        eD.init();
        eM.init();
        eG.init();

        valt.menumode = 0;		/** 1=kilepter va 0= programban **/ 
        valt.ablak_debug = 1;                                            
   
        valt.sTVC.setColor(new Color(50,50,50));
        valt.sTVC.fillRect(0,0,512,240);
    
        for(loopIndex=0;loopIndex<15;loopIndex++)
        {
            valt.ablak[loopIndex] = 0;
        }
        
        for(loopIndex=0;loopIndex<15;loopIndex++)
        {
            valt.tores[loopIndex] = 0;
        }
       
        valt.ablak[0] = 0;valt.ablak[1] = 0;valt.ablak[2] = 0;valt.ablak[3] = 0;valt.ablak[4] = 0;
        valt.ablak[5] = 0;valt.ablak[6] = 0;valt.ablak[7] = 0;valt.ablak[8] = 0;valt.ablak[9] = 0; 
        valt.debugbill = 0;
   
        valt.kephely = 1; valt.torespont = 0;
        valt.special = 0;
    
        blinkTicks = 0;
        blinkPhase=0;

        // Budget of eR.T units that one play call lets the CPU run before the frame ends.
        valt.sebes = 62500;
      
        cycleCounter = 0;
    
        valt.geptipus = 2;
        valt.basictipus = 2;
        
        valt.szinek = 0;
        valt.card = 0;
        
        valt.hangtip = 1;
        valt.magnotip = 1;
        
        valt.kockak = 50;
    
        v.initMachine();
    
        valt.kepkockak = 0;
        valt.kepek = 0;
        valt.futtat = 1;  
        valt.parancs = 0;
    
        valt.kiir1 = 1; valt.kiir2 = 1; valt.kiir3 = 0;
        valt.keprajz = 1;
        valt.autostart = 1;
    
        valt.ujlist = false;
    
        // Sets entries 0 to 9 to 1, then the next line clears 0, 1 and 9, leaving only 2 to 8 set
        // before eG.ujlista builds the list.
        for(loopIndex=0;loopIndex<10;loopIndex++)
        {
            valt.listaz[loopIndex] = 1;
        }
     
        valt.listaz[1] = 0; valt.listaz[9] = 0; valt.listaz[0] = 0;
        eG.ujlista();
  
        // A value of 10 marks the key buffer as empty, because play only feeds keys while BpufferX
        // is below 10.
        valt.BpufferX=10;
    
        for(loopIndex=0;loopIndex<12;loopIndex++)
        {
            valt.Bpuffer[loopIndex] = 0;
        }
  
        // Zeroes entries 0 to 126, then fills sixteen of them: bit 1 adds blue, bit 4 red, bit 16
        // green, and bit 64 raises each used channel from 0x88 to 0xff, e.g. index 81 = 64+16+1
        // gives 0x00ffff.
        for(loopIndex=0;loopIndex<127;loopIndex++)
        {
            valt.ujszin16[loopIndex] = 0;
        }
    
        valt.ujszin16[0] = 0x000000; valt.ujszin16[1] = 0x000088;
        valt.ujszin16[4] = 0x880000; valt.ujszin16[5] = 0x880088;
    
        valt.ujszin16[16] = 0x008800; valt.ujszin16[17] = 0x008888;
        valt.ujszin16[20] = 0x888800; valt.ujszin16[21] = 0x888888;
      
        valt.ujszin16[64] = 0x000000; valt.ujszin16[65] = 0x0000ff;
        valt.ujszin16[68] = 0xff0000; valt.ujszin16[69] = 0xff00ff;
    
        valt.ujszin16[80] = 0x00ff00; valt.ujszin16[81] = 0x00ffff;
        valt.ujszin16[84] = 0xffff00; valt.ujszin16[85] = 0xffffff;
    }    
  
    public void kep1()
    {   
        valt.kepek++;

        // Shifts the port right and keeps bits 0, 2, 4 and 6, e.g. 0xAA becomes 0x55.
        int colour = (valt.portOut[0]>>1) & 0x55;        
        v.TVColor(colour);
              
        // Paints the border around the 512x360 picture placed at (64,25); the image drawn below
        // covers the overlap at the bottom.
        valt.screen.fillRect(  0,0,640,25);
        valt.screen.fillRect(  0,380,640,20);
     
        valt.screen.fillRect(  0,20,64,360);
        valt.screen.fillRect( 576, 20,64,360);
        
        if(valt.kiir1 == 1)
        {   
            valt.screen.setColor(Color.black);
            valt.screen.fillRect(0,0,640,10);
      
            valt.screen.setColor(new Color(128,128,128));
            valt.screen.fillRect(0,10,639,10);

            v.ir2(2,4,1,("Videoton TVC emulátor  " + valt.verzio));

            v.ir2(3,66,11, "ESC-menü");
        }
     
        valt.screen.drawImage(valt.TVCscreen, 64,25,512,360, this);
     
        if(valt.kiir2 == 1)
        {   
            valt.screen.setColor(Color.black);
            valt.screen.fillRect( 0,386,640,14);
      
            valt.screen.setColor( Color.gray );
            valt.screen.drawRect( 46,388,20,8);
            if(blinkPhase == 1)
            {
                valt.screen.setColor(Color.gray);
                valt.screen.fillRect( 46,388,20,8);
            }
      
            if((valt.portOut[5] & 16) != 0)
            {
                
                valt.screen.setColor( Color.gray );
                valt.screen.drawRect( 80,388,100,8);                                
                // Joins the low nibble of port 5 and port 4 into a 12-bit value and divides by 40,
                // so the bar is 0 to 102 pixels; 0x1F and 0xFF give 4095/40 = 102.
                int hangmag =((((valt.portOut[5] & 15)<<8)|((valt.portOut[4]))) & 4095) / 40;
                valt.screen.fillRect( 80,390,hangmag,5);               
            }
      
         
            // Takes bits 2 to 5 of port 6 as a level of 0 to 15, which fits inside the 17-pixel
            // box.
            int meterLevel = (valt.portOut[6]>>2) & 15;
      
            valt.screen.setColor( Color.gray );
            valt.screen.drawRect( 190,388,17,8);
           
            valt.screen.setColor(Color.green);
            valt.screen.fillRect( 190,388,meterLevel,8);
                                       
            v.ir2(2,220,388, ("FPS: " + valt.kepkockak)); 
        }
    }

    public void play() 
    {
        valt.raszter = 0; 

        switch ( valt.kockak ) 
        {
            case 50:
                kep1(); // rajz
                break;
            case 25: 
                halfRateToggle = 1 - halfRateToggle;
                if(halfRateToggle == 1) 
                {
                    kep1(); // rajz
                }      
                break;   
            default: 
                kep1(); // rajz
                break;
        }
    
        if(valt.ablak_debug == 1) 
        {
            eD.play();
        }
    
        if(valt.menumode == 0) 
        {
            if(valt.futtat == 1) 
            {
                blinkTicks++;
                if(blinkTicks > 3) 
                {
                    blinkTicks = 0;
                    blinkPhase = 1 - blinkPhase;
                }        
                // Resets the cycle count so the loop below measures this frame's run from zero.
                eR.T = 0;
                // Clears bit 4 of input port 0x59 at the start of each running frame.
                valt.portIn[0x59] &= ~0x10;
           
                // Two entries per frame: press the key at BpufferX, then release the next one.
                if(valt.BpufferX < 10) 
                {
                    // init clears 12 buffer entries, so starting at index 9 reads index 10 for the
                    // release and still stays in the cleared range.
                    v.TVCkeyboardDOWN(valt.Bpuffer[valt.BpufferX]);
                    valt.BpufferX++;
               
                    v.TVCkeyboardUP(valt.Bpuffer[valt.BpufferX]);
                    valt.BpufferX++;
                }
          
                // Ends when the budget is used up, when an error clears futtat, or when menu mode
                // 1 is entered; futtat is rechecked inside because an error can clear it mid-loop.
                do 
                {
                    if(valt.futtat == 1)
                    {
                        eR.play();
                    } 
                    if(valt.error > 0) 
                    {
                        valt.futtat = 0;
                    }
                     
                    if(valt.menumode == 1)
                    {
                        break; // ha menube mennenk ne egyen tovabb 
                    }
                } 
                while (eR.T < valt.sebes && valt.futtat == 1);
            
            }   
            else if(valt.space == 1) 
            {
                valt.space=0;
                eR.play();
            }
        }
    
        // Checked after the CPU run, so a menu entered during this frame is handled in the same
        // call; modes 1 to 5 each call their own eM method.
        if(valt.menumode == 1) 
        {
            eM.play();
        }
        if(valt.menumode == 2) 
        {   
            eM.play2();
        }
        if(valt.menumode == 3) 
        {
            eM.play3();
        }
        if(valt.menumode == 4) 
        {
            eM.play4();
        }
        if(valt.menumode == 5) 
        {
            eM.play5();
        }
    
        if(valt.ujlist)
        {
            eG.ujlista(); // uj nevek a listahoz
        }
    }
};
