/*
 * Runs an emulated machine inside an applet. The constructor forwards keyboard and mouse events to
 * the shared machine state object, and init sets up the off-screen images. run, on its own thread,
 * loads ROM and memory images and may load a program named by applet parameters. It then repeats a
 * pass of one emulation step, a repaint, optional sound and pending-command handling. Program
 * files come in three kinds, picked by a type number 1, 2 or 3, and are read either from class
 * resources (load) or from URLs (load_kulso); the loop paces itself on the idozito flags and ends
 * once stop clears runner.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class gameA extends Applet implements Runnable{

    /*
        TVC emulátor: az applet interface része
    */

    int kepX = 640, kepY = 400,kepXN=640,kepYN=400;

    /**
     * Thread running run(). start sets it and stop clears it, and the loop in run keeps going only
     * while this still equals the running thread, so it is volatile to make the cleared value
     * visible to that thread.
     */
    volatile java.lang.Thread runner;
    String appName;
    String par1,par2,par3,par4;
    int kepXm,kepYm;
    /**
     * Last key codes and the last mouse position and button; the listeners write them on the event
     * thread and pass them straight on to machine.
     */
    public  int ex,ey,k1,k2,egomb;
    /**
     * machine holds the state shared by the emulator, the loaders and the listeners; idozito is
     * started in run, and its kep and sec flags drive the pacing and the frame counter.
     */
    emu emulator = new emu();
    valt machine= new valt();
    szal2 idozito= new szal2();

    //Hanggenerálás

    int casIndex,soundFrames;
    /**
     * Sine generator state for soundplay. phase is never reset, so each 441-sample block continues
     * the wave where the previous one ended.
     */
    double divisor,phase,amplitude;

    //A hangkimenet:
    javax.sound.sampled.SourceDataLine  line = null;
    /**
     * Master gain control of line; it is set in initsound and changed on every soundplay call that
     * gets past the null check.
     */
    javax.sound.sampled.FloatControl volume;
    /**
     * Gain in dB for the 16 volume levels; index i holds 20*log10((i+1)/16).
     */
    float[] dbTable = new float[17];
    //------------------------------------------------------------------------------------------

    public gameA()
    {
        // Key presses and releases reach machine as raw AWT key codes; keyboardDown and keyboardUp
        // turn them into the emulated keyboard state.
        addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent e) {
            k1 = e.getKeyCode();
            machine.keyboardDown(k1);

            }

            @Override
            public void keyReleased(java.awt.event.KeyEvent e) {
                k2 = e.getKeyCode();
                machine.keyboardUp(k2);
            }
        });

        addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseEntered(java.awt.event.MouseEvent e) {
                ex = e.getX();
                ey = e.getY();
                machine.egerpoz(ex,ey);
            }

            // A press is reported as 1 and a release as 0 to the method for that button; buttons
            // other than 1 to 3 are ignored.
            public void mousePressed(java.awt.event.MouseEvent e) {
                egomb=e.getButton();

                if (egomb==java.awt.event.MouseEvent.BUTTON1){
                machine.egergomb1(1);
                }
                if (egomb==java.awt.event.MouseEvent.BUTTON2){
                machine.egergomb2(1);
                }
                if (egomb==java.awt.event.MouseEvent.BUTTON3){
                machine.egergomb3(1);
                }
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                egomb=e.getButton();
                if (egomb==java.awt.event.MouseEvent.BUTTON1){
                machine.egergomb1(0);
                }
                if (egomb==java.awt.event.MouseEvent.BUTTON2){
                machine.egergomb2(0);
                }
                if (egomb==java.awt.event.MouseEvent.BUTTON3){
                machine.egergomb3(0);
                }
            }

            public void mouseExited(java.awt.event.MouseEvent e) {
            }

            public void mouseClicked(java.awt.event.MouseEvent e) {
            }
        });

        addMouseMotionListener(new java.awt.event.MouseMotionAdapter(){

            // Moving and dragging report the position the same way, so it keeps updating while a
            // button is held.
            public void mouseMoved(MouseEvent e){
                ex = e.getX();
                ey = e.getY();
                machine.egerpoz(ex,ey);
            }

            public void mouseDragged(MouseEvent e) {
                ex = e.getX();
                ey = e.getY();
                machine.egerpoz(ex,ey);
            }

        });
    }

    //Applet inicializálása------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void init()
    {
        // The parameters are read here but used in run. When par1 is not "0", par3 must hold at
        // least six characters, because run reads par3.charAt(0) to charAt(5).
        par1 = getParameter("tipus");
        par2 = getParameter("programnev");
        par3 = getParameter("beallitas");

        //Képernyő beállítása
        machine.vscreen=createImage(kepX,kepY);
        // vscreen is the 640x400 image that paint copies to the applet; machine gets its Graphics
        // as screen.
        machine.screen=machine.vscreen.getGraphics();

        // A 512x240 RGB buffer and its Graphics, kept in machine both as sTVC2 and as TVCscreen.
        machine.sTVC2 = new BufferedImage(512,240,BufferedImage.TYPE_INT_RGB);
        machine.TVCscreen=machine.sTVC2;
        machine.sTVC=machine.TVCscreen.getGraphics();



        // getImage returns at once, and the font image loads in the background relative to the
        // code base.
        machine.font = getImage(getCodeBase(),"data/fontkep.png");

        machine.kepX=(short)kepX;
        machine.kepY=(short)kepY;
    }

    /**
     * Returns an image in which each pixel whose RGB matches color, whatever its alpha, gets alpha
     * 0. Both sides are ORed with 0xFF000000, so only the colour bits are compared. For example,
     * with color 0xFF0000 a pixel 0x80FF0000 matches and becomes 0x00FF0000, while 0xFFFE0000 is
     * left as is. The filter runs when the returned image is produced.
     */
    public static Image makeColorTransparent(Image im, final Color color) {
        ImageFilter filter = new RGBImageFilter() {
        public int markerRGB = color.getRGB() | 0xFF000000;
            public final int filterRGB(int x, int y, int rgb) {
            if ((rgb | 0xFF000000) == markerRGB) {
                // Zeroing the alpha value turns it transparent:
                return 0x00FFFFFF & rgb;
                } else {
                    return rgb;
                }
            }
        };

        ImageProducer ip = new FilteredImageSource(im.getSource(), filter);
        return Toolkit.getDefaultToolkit().createImage(ip);
    }
    //------------------------------------------------------------------------------------------

    //Megjelenítési műveletek------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void paint(java.awt.Graphics g)
    {

    // Only vscreen is shown, copied unscaled at the top-left corner.
    g.drawImage(machine.vscreen,0,0,this);
    }

    @Override
    public void update(java.awt.Graphics g)
    {
    // Calling paint directly skips the background clear that the default update does first, so the
    // frame is replaced without being blanked.
    paint(g);
    }

    @Override
    public void start()
    {
        // Only one runner is created; a second start while it is still set does nothing.
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
            }
    }

    @Override
    public void stop()
    {
        if (runner != null) {
            runner = null;
            }
    }
    //------------------------------------------------------------------------------------------

    //------------------------------------------------------------------------------------------
    public void loadBasic(int abank,int hol,int mmeret,String filebasic)  {
        {
        try {
            InputStream inputBasic = gameA.class.getResourceAsStream(filebasic);
            // readNBytes reads on until dat is full or the file ends. If the resource cannot be
            // read, the exception is swallowed and the copy below still uses whatever dat held
            // before.
            inputBasic.readNBytes(machine.dat, 0, machine.dat.length);
            inputBasic.close();
           }
        catch (MalformedURLException exc) {
            }
        catch (Exception e1)
            {
            }
        }


        // Copies mmeret bytes from dat into basicRom[abank], starting at hol. hol+mmeret must not
        // pass the bank length and mmeret must not exceed dat, or the copy throws. For example,
        // loadBasic(0,8192,8192,...) fills bank 0 offsets 8192 to 16383.
        for (int i = 0; i <mmeret; i++) {
                machine.basicRom[abank][hol+i] = machine.dat[i];
        }


    }


    public void loadmap() {
        // All five ROM banks of 16384 bytes are zeroed first, so any part not covered by the three
        // 8192-byte images below stays zero.
        for (int j = 0; j < 5; j++) {
        for (int i = 0; i < 16384; i++) {
                machine.basicRom[j][i] = 0;
        }
        }

        // The resulting layout: bank 0 holds rom121 at offsets 0-8191 and rom122 at 8192-16383,
        // bank 1 holds rom123 in its upper half, and banks 2 to 4 stay zero.
        loadBasic(0,0,8192,"tvcrom/rom121.bin");
        loadBasic(0,8192,8192,"tvcrom/rom122.bin");
        loadBasic(1,8192,8192,"tvcrom/rom123.bin");

            {
        try {
            InputStream inputBasic = gameA.class.getResourceAsStream("data/videotontvc2.mem");
            // alapmem is the base image that load, load_kulso and run copy into savemem before
            // calling loadgame.
            inputBasic.readNBytes(machine.alapmem, 0, machine.alapmem.length);
            inputBasic.close();
           }
        catch (MalformedURLException exc) {
            }
        catch (Exception e1)
            {
            }
        }
    }


    public void loadfile() {
    }

    public void nullgraph()
    {
        int i;
        // Resets the video state before a program is loaded: all 16384 vmem2 entries and the first
        // five columns of each of the 240 vmem3 rows are set to 300, and the sixth column to 0.
        for (i = 0; i < 16384; i++) {
                machine.vmem2[i] = 300;
            }


            // load and load_kulso both call nullgraph first, so this fixed video mode and these
            // port 0x60-0x63 values are in place before loadgame or CPUinit runs.
            machine.videomode = 4;
            machine.portOut[0x60] = 0x40;
            machine.portOut[0x61] = 0x50;
            machine.portOut[0x62] = 0x44;
            machine.portOut[0x63] = 0x41;
            for (i = 0; i < 240; i++) {
                machine.vmem3[i][0] = 300;
                machine.vmem3[i][1] = 300;
                machine.vmem3[i][2] = 300;
                machine.vmem3[i][3] = 300;
                machine.vmem3[i][4] = 300;
                machine.vmem3[i][5] = 0;
            }


    }

//Egy program betöltés
public void load() {
    int i = 0;
    int x = 0;
    int program = 0;

    nullgraph();

    // The program index is taken from sorrendCas at position listX, and tipus and nevCasFile give
    // the file kind and resource name. A kind other than 1, 2 or 3 leaves everything but the video
    // reset unchanged.
    program = machine.sorrendCas[machine.listX];

            if (machine.tipus[program] == 1) {
                //CRT tipusu file
                for (i = 0; i < 83000; i++) {
                    // Kinds 1 and 2 start from the base image: savemem gets the first 83000 bytes
                    // of alapmem before loadgame is called.
                    machine.savemem[i] = machine.alapmem[i];
                }
                machine.loadgame();
                machine.vanmentes = 0;
                String filenev = machine.nevCasFile[program];

                try
                {
                    InputStream neki = gameA.class.getResourceAsStream(filenev + ".crt");
                    machine.filenameX = filenev + ".crt";
                    // Only 16384 bytes, one bank, are read. dat is not cleared first here, so a
                    // shorter file leaves older dat bytes after its end.
                    neki.readNBytes(machine.dat, 0, 16384);

                    neki.close();
                } catch (MalformedURLException exc) {
                } catch (Exception e1) {
                }

                for (i = 0; i < 16384; i++) {
                    // The cartridge image goes into bank 5 of mem, and CPUinit is called only
                    // after that copy.
                    machine.mem[5][i] = machine.dat[i];
                }


                machine.CPUinit();
                machine.menumode = 0;
                machine.futtat = 1;
                machine.sebes = 62500;
            }

            if (machine.tipus[program] == 2) {
                //CAS tipusu file

                for (i = 0; i < 83000; i++) {
                    machine.savemem[i] = machine.alapmem[i];
                }
                machine.loadgame();
                machine.vanmentes = 0;
                String filenev = machine.nevCasFile[program];
                for (i = 0; i < 65536; i++) {
                    // Clearing dat first means a file shorter than 65000 bytes leaves zeros past
                    // its end, where readNBytes stops.
                    machine.dat[i] = 0;
                }

                try
                {
                    InputStream neki = gameA.class.getResourceAsStream(filenev + ".cas");
                    machine.filenameX = filenev + ".cas";
                    neki.readNBytes(machine.dat, 0, 65000);

                    neki.close();
                } catch (MalformedURLException exc) {
                } catch (Exception e1) {
                }

                //A file 144. bájtjától kezdve a 0. bank 6639-es címétől másolunk
                i = 0;
                x = 6639;
                // The 40000 copied bytes wrap at 16384. Bank 0 gets 9745 bytes (offsets
                // 6639-16383), bank 1 gets all 16384, and bank 2 gets the last 13871 (offsets
                // 0-13870), so dat indexes up to 40143 are read.
                for (int y = 0; y < 40000; y++) {
                    machine.mem[i][x] = machine.dat[y + 144];
                    x++;
                    if (x > 16383) {
                        x = 0;
                        i++;
                    }
                }

                machine.menumode = 0;
                // With autostart set, ten fixed values are put into Bpuffer and BpufferX is set
                // back to 0.
                if (machine.autostart == 1) {
                    machine.Bpuffer[0] =82;
                    machine.Bpuffer[1] = 0;
                    machine.Bpuffer[2] =85;
                    machine.Bpuffer[3] =82;
                    machine.Bpuffer[4] =78;
                    machine.Bpuffer[5] =85;
                    machine.Bpuffer[6] =10;
                    machine.Bpuffer[7] =78;
                    machine.Bpuffer[8] =0;
                    machine.Bpuffer[9] =10;
                    machine.BpufferX=0;
                }
                machine.futtat = 1;
                machine.sebes = 62500;
            }

            if (machine.tipus[program] == 3) {
                //memoriakep tipusu file resz
                String filenev = machine.nevCasFile[program];
                machine.vanmentes = 0;
                for (i = 0; i < 65536; i++) {
                    machine.dat[i] = 0;
                }

                try
                {
                    InputStream neki = gameA.class.getResourceAsStream(filenev + ".mem");
                    // Kind 3 reads up to 83000 bytes straight into savemem instead of starting
                    // from alapmem, and loadgame is called after that read.
                    neki.readNBytes(machine.savemem, 0, 83000);

                    neki.close();
                } catch (MalformedURLException exc) {
                } catch (Exception e1) {
                }
                // filenameX names the file even when the read failed, since any exception is
                // caught without effect.
                machine.filenameX = filenev + ".mem";
                machine.loadgame();
                machine.menumode = 0;
                machine.futtat = 1;
                machine.sebes = 62500;
            }


}

//Cas vagy CRT betöltése--------------------------------------------------------------------------------
public void load_kulso(int tipus_file, String filenev) {
    int i = 0;
    int x = 0;
    // Does the same work as load for a file named by the caller, fetched from URLs instead of
    // class resources; tipus_file 1, 2 and 3 select the CRT, CAS and memory-image paths.
    nullgraph();

            if (tipus_file == 1) { //CRT tipusu file
                for (i = 0; i < 83000; i++) {
                    machine.savemem[i] = machine.alapmem[i];
                }
                machine.loadgame();
                machine.vanmentes = 0;
                machine.filenameX = filenev + ".crt";
                try{
                    // CRT and MEM files are resolved against getDocumentBase(), the page's own URL,
                    // so they are fetched from the page's folder, while CAS files are fetched
                    // relative to getCodeBase().
                    URL neki = new URL(getDocumentBase(), filenev + ".crt");
                    InputStream prg = neki.openStream();
                    prg.readNBytes(machine.dat, 0, 16384);

                    prg.close();
                }
                 catch (MalformedURLException exc) {
                } catch (Exception e1) {
                }

                for (i = 0; i < 16384; i++) {
                    machine.mem[5][i] = machine.dat[i];
                }

                machine.CPUinit();
                machine.menumode = 0;
                machine.futtat = 1;
                machine.sebes = 62500;
            }


            if (tipus_file == 2) { //Cas tipusu file
                for (i = 0; i < 83000; i++) {
                    machine.savemem[i] = machine.alapmem[i];
                }
                machine.loadgame();
                machine.vanmentes = 0;
                for (i = 0; i < 65536; i++) {
                    machine.dat[i] = 0;
                }
                machine.filenameX=filenev + ".cas";

                try
                {
                // This URL joins the code base text and the name as strings, so the name is taken
                // relative to the code base directory, which ends in a slash.
                URL neki = new URL(this.getCodeBase() + filenev + ".cas");
                java.io.InputStream prg = neki.openStream();
                prg.readNBytes(machine.dat, 0, 65000);
                prg.close();
                }
                catch (MalformedURLException exc) {}
                catch (Exception e1) {}

                //A file 144. bájtjától kezdve a 0. bank 6639-es címétől másolunk
                i = 0;
                x = 6639;
                for (int y = 0; y < 40000; y++) {
                    machine.mem[i][x] = machine.dat[y + 144];
                    x++;
                    if (x > 16383) {
                        x = 0;
                        i++;
                    }
                }

                machine.menumode = 0;
                if (machine.autostart == 1) {
                    machine.Bpuffer[0] =82;
                    machine.Bpuffer[1] = 0;
                    machine.Bpuffer[2] =85;
                    machine.Bpuffer[3] =82;
                    machine.Bpuffer[4] =78;
                    machine.Bpuffer[5] =85;
                    machine.Bpuffer[6] =10;
                    machine.Bpuffer[7] =78;
                    machine.Bpuffer[8] =0;
                    machine.Bpuffer[9] =10;
                    machine.BpufferX=0;
                }
                machine.futtat = 1;
                machine.sebes = 62500;
            }

            if (tipus_file == 3) { //memoriakep tipusu file
                machine.vanmentes = 0;
                for (i = 0; i < 65536; i++) {
                    machine.dat[i] = 0;
                }
                machine.filenameX=filenev + ".mem";


                try
                {
                URL neki = new URL(this.getDocumentBase(), filenev + ".mem");
                java.io.InputStream prg = neki.openStream();
                prg.readNBytes(machine.savemem, 0, 83000);
                prg.close();
                }
                catch (MalformedURLException exc) {}
                catch (Exception e1) {}

            machine.loadgame();
            machine.menumode = 0;
            machine.futtat = 1;
            machine.sebes = 62500;

            }
    }



//Kép betöltése--------------------------------------------------------------------------------
public void loadKep() {
    // gameKepX2 records the index of the last loaded picture. When it is above 0, the old image's
    // resources are released with flush before it is replaced, so index 0 counts as nothing loaded
    // yet.
    if (machine.gameKepX2  >0) { //Az előző kép felszabadítása
        machine.gameKep.flush();
    }

    // The picture path is the program name from nevCasFile with .gif added; getImage returns
    // before the image is fully loaded.
    machine.gameKep = getImage(getCodeBase(), machine.nevCasFile[machine.gameKepX] + ".gif");
    machine.gameKepX2 = machine.gameKepX;

}

public void soundplay() {
    if (line == null) {
        return;
    }

    // Builds a 12-bit pitch from port 4 as the low 8 bits and the low 4 bits of port 5 above them.
    // For example, port 4 = 0x34 and port 5 = 0x12 give 0x234 = 564.
    int hangmag = machine.portOut[4];
    int h = machine.portOut[5];
    h &= 0x0F;
    hangmag |= (h << 8);
    hangmag &= 0x0FFF;
    // Volume is bits 2-5 of port 6, so 0x3C >> 2 = 15 selects dbTable[15], which is 0 dB. A volume
    // of 0 mutes the sound by zeroing the pitch.
    h = machine.portOut[6];
    h = h >> 2;
    h &= 0x0F;
    if (h == 0) {
        hangmag = 0;
    }
    // The mask above keeps h within 0..15, so the lookup only reaches the 16 entries filled in
    // initsound().
    volume.setValue(dbTable[h]);// Set gain

    if (hangmag > 0) {
        // flush drops audio still queued, so each call replaces what plays instead of adding to
        // it.
        line.flush();
        amplitude=20;
        // A larger pitch gives a smaller divisor and so a higher tone. For 564 the divisor is
        // 35.31 and one sine period spans about 222 samples, about 99 Hz at 22050 Hz; the wave
        // swings between -20 and 20.
        divisor=(double)(4095-hangmag)/100;
        for (int i = 0; i < 442; i++) { //Amplitudo,frekvencia
            machine.sound_buffer[i] = (byte) ((amplitude * (float) Math.sin((float) phase / (float) divisor)));
            phase=phase+1;
        }
        line.write(machine.sound_buffer, 0, 441);
        // soundFrames counts consecutive frames with a tone and goes back to 0 on the first silent
        // one.
        soundFrames+=1;
    } else {
        soundFrames=0;
       }
}

public void soundplay_lesz() {
    // Plays sound_buffer again without recomputing it, after dropping any queued audio.
    line.flush();
    line.write(machine.sound_buffer, 0, 441);
}

public void closesound() {
    if (line == null) {
        return;
    }
    // Shut down audio
    line.drain();
    // drain blocks until the queued samples have played, so the last block is heard before close.
    line.close();
}

public void initsound() {
    // At 22050 Hz, 8-bit mono, the 441 bytes that soundplay writes last 20 ms.
    javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(22050, 8, 1, false, false); // mono, unsigned
    javax.sound.sampled.DataLine.Info info = new javax.sound.sampled.DataLine.Info(javax.sound.sampled.SourceDataLine.class, format);

    try {
        line = (javax.sound.sampled.SourceDataLine) javax.sound.sampled.AudioSystem.getLine(info);
        line.open(format);
    } catch (Exception e) {
        // Without a sound device the machine runs silent.
        line = null;
        return;
    }

    line.start();

// Get volume control
    volume = (javax.sound.sampled.FloatControl) line.getControl(javax.sound.sampled.FloatControl.Type.MASTER_GAIN);

// Set up dB lookup table
    float arany = 0.0625f;
    // arany steps through 1/16, 2/16 up to 16/16, so dbTable[0] is about -24.08 dB, dbTable[7]
    // about -6.02 dB and dbTable[15] 0 dB; dbTable[16] stays 0.
    for (int i = 0; i < 16; i++) {
        dbTable[i] = (float) (20.0 * (Math.log(arany) / Math.log(10.0)));
        arany = arany + 0.0625f;
    }
}


/**
 * Turns a setting character '0' to '5' into its digit value; any other character, '6' included,
 * gives 0.
 */
public byte vesz_ertek(char ch){

    if (ch=='0'){
    return 0;
    }
    if (ch=='1'){
    return 1;
    }
    if (ch=='2'){
    return 2;
    }
    if (ch=='3'){
    return 3;
    }
    if (ch=='4'){
    return 4;
    }
    if (ch=='5'){
    return 5;
    }

return 0;
}



//------------------------------------------------------------------------------------------

    //A futtató részek-------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void run() {
    char ch;
        java.lang.Thread thisThread;
        // The start-up order is: ROMs and the base image are loaded, emulator.init runs, the timer
        // thread starts, then savemem is filled from alapmem and loadgame is called.
        machine.vanhdd=0;
        loadmap();

        emulator.init();
        idozito.start();


            {
        try {
            InputStream inputBasic = gameA.class.getResourceAsStream("data/videotontvc2.mem");
            DataInputStream in = new DataInputStream(inputBasic);
            for (int i = 0; i < 83000; i++) {machine.savemem[i] = in.readByte();}
            inputBasic.close();
           }
        catch (MalformedURLException exc) {
            }
        catch (Exception e1)
            {
            }
        }

        for (int i = 0; i < 83000; i++) {machine.savemem[i] = machine.alapmem[i];}
        machine.loadgame();
        machine.loadgame();
        // Sound is set up after the machine state is loaded; if that fails, line stays null and
        // soundplay returns at once.
        initsound();

        //Ha van betöltando program
        if (par1.equals("0") == false) {
            //Van betöltendö program
            int program=0;

            // Any value other than "1", "2" or "3" leaves program at 0, so load_kulso only resets
            // the video state.
            if (par1.equals("1")) {program=1;}//Crt program
            if (par1.equals("2")) {program=2;}//Cas program
            if (par1.equals("3")) {program=3;}//memoriakép

            // The program is loaded first, and only then does par3 supply six one-character
            // settings in a fixed order: kiir1, kiir2, Mini, szinek, hangtip and the raster
            // setting.
            load_kulso(program,par2);


            //Beállítások beolvasás
            ch=par3.charAt(0);machine.kiir1=vesz_ertek(ch);
            ch=par3.charAt(1);machine.kiir2=vesz_ertek(ch);
            ch=par3.charAt(2);machine.Mini=vesz_ertek(ch);
            ch=par3.charAt(3);machine.szinek=vesz_ertek(ch);
            ch=par3.charAt(4);machine.hangtip=vesz_ertek(ch);
            ch=par3.charAt(5);
            byte  raszter=vesz_ertek(ch);

            // raszter 1 sets keptip to 1, and 2 or 3 set keptip to 2 with raszterN 1 or 2; 0, 4
            // and 5 leave both unchanged.
            if (raszter==1) {machine.keptip=1;}
            if (raszter==2) {machine.keptip=2;machine.raszterN=1;}
            if (raszter==3) {machine.keptip=2;machine.raszterN=2;}

            //----------------------
        }


        thisThread = java.lang.Thread.currentThread();
        // stop() only clears runner and does not interrupt. The loop finishes its current pass and
        // then falls through to stop the timer thread and close the sound line.
        while (runner == thisThread) {


        // Each pass runs one emulation step and requests a repaint of vscreen, then handles sound
        // and pending commands.
        emulator.play();
        repaint();

            if (machine.menumode==0) { //Hang kezelése
                // Sound is produced only outside the menu, when bit 4 (value 16) of port 5 is set
                // and hangtip is 1.
                if ((machine.portOut[5] & 16) != 0) {
                    if (machine.hangtip==1){soundplay();}
                }
            }


            // parancs is cleared before it is acted on, so a command runs once. Codes 1 and 2 both
            // reload the selected program, 3 loads its picture, and the other listed codes are
            // only cleared; any code not listed stays set.
            if (machine.parancs==1){machine.parancs=0;load();}
            if (machine.parancs==2){machine.parancs=0;load();}
            if (machine.parancs==3){machine.parancs=0;loadKep();}
            if (machine.parancs==4){machine.parancs=0;}
            if (machine.parancs==6){machine.parancs=0;}
            if (machine.parancs==7){machine.parancs=0;}
            if (machine.parancs==8){machine.parancs=0;}
            if (machine.parancs==11){machine.parancs=0;}
            if (machine.parancs==12){machine.parancs=0;}
            if (machine.parancs==75){machine.parancs=0;}
            if (machine.parancs==81){machine.parancs=0;}
            if (machine.parancs==82){machine.parancs=0;}
            if (machine.parancs==99){machine.parancs=0;}

            // Sleeps in 1 ms steps as long as idozito.kep is true, then sets it back to true.
            // Each loop pass waits here before the next emulator.play().
            do {try {Thread.sleep(1);} catch (InterruptedException e) {}
            }while (idozito.kep);

            idozito.kep=true;

            //Képkocka-számláló
            if (idozito.sec) {
                // When the timer raises sec, kepek is copied to kepkockak and restarted at 0.
                idozito.sec = false;
                machine.kepkockak=machine.kepek;
                machine.kepek = 0;
            }

           }

        idozito.stop();
        closesound();

    }

    //------------------------------------------------------------------------------------------
}
