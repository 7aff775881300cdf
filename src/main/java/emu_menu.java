/*
 * Draws the emulator's menu system onto the shared core.screen surface and turns key flags found
 * in core into settings changes and command codes. play draws a six-entry top bar and opens one
 * drop-down panel under the active entry. Each rajzmenu_* method draws its rows and, in the same
 * pass, applies Enter to the highlighted row. play2 draws a program picker list with a preview and
 * description, play3 a wait box, and play4/play5 two information panels. Every key flag that is
 * acted on is reset to 0, so one press is handled once, and the menu cursor lives in fomenuX and
 * menuX between calls.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;

/**
 * Only init is overridden from Applet. The instance also serves as the ImageObserver when play2
 * draws the preview image.
 */
class emu_menu extends Applet  {

    /**
     * Every flag this class reads and every setting it changes is a field of this object, which
     * also supplies the screen Graphics and the text routines ir2 and ir2L.
     */
    valt core =new valt();

	/**
	 * Index of the open top-level menu, from 1 to 6. It wraps around in play when moved left or
	 * right.
	 */
	int fomenuX;  //fómenüpont
	/**
	 * Highlighted row of the open panel, 1-based. play keeps it between 1 and menuXX[fomenuX].
	 */
	int menuX; // menüpont
	/**
	 * Style code passed as the first argument of ir2. Panel rows use 0 or 1 (1 when highlighted on
	 * a white bar) for rows that can act on Enter, and 2 or 3 (3 on a grey bar) for rows that
	 * never do. Enter is honoured only when c is 1.
	 */
	int c;
	/**
	 * Left edge of the current drawing. play sets it to the active top-bar label's position before
	 * calling a rajzmenu_*, so the panel opens under its label. play2 reuses it for its own
	 * layout.
	 */
	int x;
	/**
	 * Top of the current row. Panels advance it 9 pixels per row, and an extra 9 leaves a blank
	 * gap before a heading.
	 */
	int i,y;
	/**
	 * x2 is the panel width, set by each rajzmenu_* and used both for the frame and for the
	 * highlight bars. x1 and y1 are box origins used only in play2.
	 */
	int x1,y1,x2;

	/**
	 * Row count of each top-level menu, indexed by fomenuX. Index 0 and indexes 7 to 9 are never
	 * read by play.
	 */
	int [] menuXX=new int[10];
	/**
	 * Grey, used for highlight bars of rows that ignore Enter and for title bars. szk2 below is
	 * white, the bar colour of actionable rows.
	 */
	Color szk =new Color(128,128,128);
    Color szk2 =new Color(255,255,255);

	/**
	 * Holds the "+" or " " prefix that marks the currently chosen option of a group. play2
	 * declares locals of the same name that hide it.
	 */
	String ss;

	@Override
	public void init()
	{
		// The cursor starts on the first row of the first menu.
		fomenuX=1;
		menuX=1;
		i=1;
		// Fills indexes 1 to 8 with 1. The next lines then overwrite 1 to 6, so 7 and 8 keep the
		// placeholder value.
		while (i<9) { menuXX[i]=1; i++; }
		// Each count must equal the number of menuX rows tested in the matching rajzmenu_* (file
		// 9, hardware 20, emulator 12, settings 4, debug 19, info 2). A row added to a panel
		// without raising its count cannot be reached with the cursor.
		menuXX[1]=9; //file
		menuXX[2]=20; //hardver
		menuXX[3]=12; //emulator
		menuXX[4]=4; //beallitasok
		menuXX[5]=19; //debug
		menuXX[6]=2; //inf
	}


	/**
	 * Draws the panel background and frame at the current x. The black fill reaches 8 pixels left,
	 * right and below the light grey outline, so it clears text underneath. The outline itself
	 * starts at y=20, just below the top bar.
	 */
	public void ablak(int xx,int yy)
	{
	    core.screen.setColor(Color.black);
		core.screen.fillRect(x-8,20,xx+16,yy+8);
		core.screen.setColor(Color.lightGray);
		core.screen.drawRect(x,20,xx,yy);
	}

	/**
	 * Draws the file panel. Its rows 1 to 9 map to menuX 1 to 9, with two blank gaps that do not
	 * use a cursor number.
	 */
	public void rajzmenu_1() //file
	{
		// x2 is set before ablak so the frame and the highlight bars share the same width.
		x2=228; ablak(x2,110);
		y=22;

		// The first row is actionable only when core.Mini is 0. Otherwise it is drawn in the 2/3
		// style and Enter does nothing.
		if (core.Mini==0)if (menuX==1) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
			else if (menuX==1) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
		// Clearing core.enter consumes the key press, so later code and later calls do not act on
		// it again. Opening the picker switches core.menumode to 2.
		if (c==1) if (core.enter==1) { core.enter=0; core.menumode=2; }
		core.ir2(c,x+2,y,"PROGRAMOK betöltése..");
		y+=9;

		// Extra step that leaves an empty line between the first row and the save group.
		y+=9;
		// Both branches of the vanhdd test give the same grey 2/3 style, so this row never reacts
		// to Enter.
		if (core.vanhdd==1) if (menuX==2) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2; else if (menuX==2) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
		
		core.ir2(c,x+2,y,"CAS fájl mentése..");
		y+=9;
		// Like the row above, this one is drawn greyed whatever vanhdd holds.
		if (core.vanhdd==1) if (menuX==3) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2; else if (menuX==3) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
		core.ir2(c,x+2,y,"memóriakép elmentése..");
		y+=9;
		// Actionable only when core.vanhdd is 1. Enter issues command code 4 through core.parancs
		// and closes the menu by setting menumode to 0.
		if (core.vanhdd==1) if (menuX==4) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0; else if (menuX==4) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
		if (c==1) if (core.enter==1) { core.enter=0; core.parancs=4; core.menumode=0; }
		core.ir2(c,x+2,y,"TVC képernyő mentése");
		y+=9;
        if (core.vanhdd==1) if (menuX==5) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0; else if (menuX==5) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
		// 1 minus the value flips saveVideo between 0 and 1. The "+" marker is drawn only when
		// vanhdd is 1.
		if (c==1) if (core.enter==1) { core.enter=0; core.saveVideo=(byte)(1-core.saveVideo); }
		if (core.vanhdd==1) {
			if (core.saveVideo==1) ss="+"; else ss=" ";
			core.ir2(c,x+2,y,ss+"video rögzítése");
		}
		else core.ir2(c,x+2,y,"video rögzítése");
		y+=9;
          // No vanhdd test here: the row is always drawn greyed.
          if (menuX==6) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
                core.ir2(c,x+2,y,"emulátor képernyő mentése");
                y+=9;
        if (menuX==7) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// Always actionable. Enter calls core.savegame and then closes the menu.
		if (c==1) if (core.enter==1) { core.enter=0; core.savegame(); core.menumode=0; }
		core.ir2(c,x+2,y,"memória gyorsmentése (save)");
		y+=9;
		// The load row is actionable only when core.vanmentes is positive. Otherwise the else
		// branch draws the same text greyed.
		if (core.vanmentes>0) { if (menuX==8) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
            if (c==1) if (core.enter==1) { core.enter=0; core.loadgame(); core.menumode=0; }
			core.ir2(c,x+2,y,"memória gyorstöltése (load)");
		}
		else { if (menuX==8) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
		core.ir2(c,x+2,y,"memória gyorstöltése (load)"); }
		y+=9;
		y+=9;
		// Exit sends command code 99 through parancs, and only when vanhdd is 1.
		if (core.vanhdd==1) if (menuX==9) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0; else if (menuX==9) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
		if (c==1) if (core.enter==1) { core.enter=0; core.parancs=99; core.menumode=0; }
		core.ir2(c,x+2,y,"kilépés a programból");

	}

	public void rajzmenu_2() //hardver
	{
		// Draws the hardware panel. Headings drawn with style 2 are not selectable and take no
		// menuX number.
		x2=174; ablak(x2,300);
		y=22;
		if (menuX==1) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// The two reset rows call core methods directly and then close the menu. Group rows
		// further down keep the menu open after Enter.
		if (c==1) if (core.enter==1) { core.enter=0; core.melegReset(); core.menumode=0; }
		core.ir2(c,x+2,y,"meleg reset (F11)");
		y+=9;
		if (menuX==2) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.initMachine(); core.menumode=0; }
		core.ir2(c,x+2,y,"hideg reset (F12)");

		y+=9;
                y+=9;
        core.ir2(2,x+2,y,"géptípus:");
		y+=9;
		if (menuX==3) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// Choosing any machine type also sets basictipus to 2, the value whose row is labelled ROM
		// 1.2.
		if (c==1) if (core.enter==1) { core.geptipus=1; core.basictipus=2;  core.enter=0; }
		if (core.geptipus==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"TVC 32K");
		y+=9;
        if (menuX==4) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.geptipus=2;  core.basictipus=2;  core.enter=0; }
		if (core.geptipus==2) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"TVC 64K");
		y+=9;
        if (menuX==5) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.geptipus=3;  core.basictipus=2;  core.enter=0; }
		if (core.geptipus==3) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"TVC 64K+");
		y+=9;


		y+=9;
		core.ir2(2,x+2,y,"ROM típusa:");
		y+=9;
		// The ROM 1.1 and 2.0 rows are always greyed and only 1.2 can be chosen. Their markers
		// still follow basictipus, so a value of 1 or 3 set elsewhere is shown.
		if (menuX==6) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
		if (core.basictipus==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"ROM: 1.1");
		y+=9;
		if (menuX==7) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.basictipus=2;  core.enter=0; }
        if (core.basictipus==2) ss="+"; else ss=" "; 
		core.ir2(c,x+2,y,ss+"ROM: 1.2");
		y+=9;
		if (menuX==8) { c=3; core.screen.setColor(szk); core.screen.fillRect(x,y,x2,8); } else c=2;
                if (core.basictipus==3) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"ROM: 2.0");

		y+=9;
		y+=9;
                core.ir2(2,x+2,y,"színek:");
		y+=9;
		if (menuX==9) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// After a colour scheme is chosen, core.ujra_kep is called so the change takes effect at
		// once.
		if (c==1) if (core.enter==1) { core.szinek=0;  core.ujra_kep();  core.enter=0; }
		if (core.szinek==0) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"eredeti színek");
		y+=9;
		if (menuX==10) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.szinek=1;  core.ujra_kep();  core.enter=0; }
		if (core.szinek==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"fekete-fehér");
		y+=9;
                if (menuX==11) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.szinek=2;  core.ujra_kep();  core.enter=0; }
		if (core.szinek==2) ss="+"; else ss=" ";
                core.ir2(c,x+2,y,ss+"alternatív színek 1");
                y+=9;
		if (menuX==12) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.szinek=3;  core.ujra_kep();  core.enter=0; }
		if (core.szinek==3) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"alternatív színek 2");
                y+=9;
		if (menuX==13) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.szinek=4;  core.ujra_kep();  core.enter=0; }
		if (core.szinek==4) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"alternatív színek 3");

		y+=9;
		y+=9;
		core.ir2(2,x+2,y,"hang:");
		y+=9;
		if (menuX==14) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.hangtip=0;  core.enter=0; }
		if (core.hangtip==0) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"nincs hang");
		y+=9;
		if (menuX==15) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.hangtip=1;  core.enter=0; }
		if (core.hangtip==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"egyszerű hang");

		y+=9;
		y+=9;
		core.ir2(2,x+2,y,"magnó (load/save):");
		y+=9;
		if (menuX==16) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
                if (c==1) if (core.enter==1) { core.magnotip=0;   core.enter=0; }
		if (core.magnotip==0) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"nincs");
		y+=9;
		if (menuX==17) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
                if (c==1) if (core.enter==1) { core.magnotip=1;  core.enter=0; }
		if (core.magnotip==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"egyszerű ");

		y+=9;
		y+=9;
		core.ir2(2,x+2,y,"képalkotás:");
		y+=9;
		if (menuX==18) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
                if (c==1) if (core.enter==1) { core.keptip=1;   core.enter=0; }
		if (core.keptip==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"egyszerű");
		y+=9;
		if (menuX==19) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
                // The two raster rows both set keptip to 2 and differ in raszterN. A marker needs
                // both values to match, so at most one raster row shows "+", and neither does when
                // keptip is 1.
                if (c==1) if (core.enter==1) { core.keptip=2; core.raszterN=1;  core.enter=0; }
                if (core.keptip==2) if (core.raszterN==1) ss="+"; else ss=" "; else ss=" ";
                core.ir2(c,x+2,y,ss+"rasztercsíkos");
                y+=9;
                if (menuX==20) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
                if (c==1) if (core.enter==1) { core.keptip=2; core.raszterN=2;  core.enter=0; }
                if (core.keptip==2) if (core.raszterN==2) ss="+"; else ss=" "; else ss=" ";
                core.ir2(c,x+2,y,ss+"rasztercsíkos 50%");
	}

	public void rajzmenu_3() //emulator
	{
		// Draws the emulator panel: ten speed rows and two frame-count rows, 12 cursor positions
		// in total.
		x2=200; ablak(x2,180);
		y=22;
                core.ir2(2,x+2,y,"CPU sebessége:");
		y+=9;
		if (menuX==1) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// Pause sets sebes 0 and futtat 0, and every other speed sets futtat 1. The values follow
		// the labels' scale of 62500 = 100%, for example 15625 / 62500 = 25% and 125000 / 62500 =
		// 200%.
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=0; core.futtat=0; }
		if (core.sebes==0) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"0 = pause");
		y+=9;
		if (menuX==2) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=5; core.futtat=1; }
		if (core.sebes==5) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"5");
		y+=9;
		if (menuX==3) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=625; core.futtat=1; }
		if (core.sebes==625) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"625 (1%)");
		y+=9;
		if (menuX==4) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=15625; core.futtat=1; }
		if (core.sebes==15625) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"15625 (25%)");
		y+=9;
		if (menuX==5) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=31250; core.futtat=1; }
		if (core.sebes==31250) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"31250 (50%)");
		y+=9;
		if (menuX==6) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=46875; core.futtat=1; }
		if (core.sebes==46875) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"46875 (75%)");
		y+=9;
		if (menuX==7) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=62500; core.futtat=1; }
		if (core.sebes==62500) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"62500 (100% =3.125 Mhz)");
                y+=9;
		if (menuX==8) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=78125; core.futtat=1; }
		if (core.sebes==78125) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"78125 (125%)");
		y+=9;
		if (menuX==9) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=93750; core.futtat=1; }
		if (core.sebes==93750) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"93750 (150%)");
                y+=9;
		if (menuX==10) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.sebes=125000; core.futtat=1; }
		if (core.sebes==125000) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"125000 (200%)");
                y+=9;
		// This heading follows the previous row directly, without the blank gap other headings
		// get.
		core.ir2(2,x+2,y,"képkockák száma:");
		y+=9;
		if (menuX==11) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// kockak takes only the values 50 or 25 from this panel.
		if (c==1) if (core.enter==1) { core.enter=0; core.kockak=50; }
		if (core.kockak==50) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"50");
		y+=9;
		if (menuX==12) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.kockak=25; }
		if (core.kockak==25) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"25");
		y+=9;
	}

	public void rajzmenu_4() //beallitasok
	{
		// Draws the settings panel: two on/off switches and a two-way choice of where images are
		// saved.
		x2=190; ablak(x2,100);
		y=22;
		if (menuX==1) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// Toggles kiir1 between 0 and 1. kiir2 below works the same way.
		if (c==1) if (core.enter==1) { core.enter=0; core.kiir1=(byte)(1-core.kiir1); }
		if (core.kiir1==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"emulátor felső kiírása");
		y+=9;
		if (menuX==2) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.kiir2=(byte)(1-core.kiir2); }
		if (core.kiir2==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"alsó állapotsor");
		y+=9;
		core.ir2(2,x+2,y,"képek mentése:");
		y+=9;
		if (menuX==3) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// kephely is 0 or 1, and the marker shows the chosen target.
		if (c==1) if (core.enter==1) { core.enter=0; core.kephely=0; }
		if (core.kephely==0) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"program könyvtárába");
		y+=9;
		if (menuX==4) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.kephely=1; }
		if (core.kephely==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"PNG könyvtárba");
	}

	public void rajzmenu_5() //debug
	{
		// Draws the debug panel: a key switch, ten window toggles, six break switches and two
		// command rows.
		x2=185; ablak(x2,230);
		y=22;

		if (menuX==1) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.debugbill=(byte)(1-core.debugbill); }
		if (core.debugbill==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"debug billentyűk");
		y+=9;
		core.ir2(2,x+2,y,"ablakok:");
		y+=9;
		if (menuX==2) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// Rows 2 to 11 toggle entries of core.ablak. The mapping is not in index order: row 8
		// toggles ablak[7] and row 9 toggles ablak[6].
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[0]=(byte)(1-core.ablak[0]); }
		if (core.ablak[0]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"assembler");
		y+=9;
		if (menuX==3) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[1]=(byte)(1-core.ablak[1]); }
		if (core.ablak[1]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"regiszterek");
		y+=9;
		if (menuX==4) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[2]=(byte)(1-core.ablak[2]); }
		if (core.ablak[2]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"memória");
		y+=9;
		if (menuX==5) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[3]=(byte)(1-core.ablak[3]); }
		if (core.ablak[3]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"szövegdoboz");
		y+=9;
		if (menuX==6) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[4]=(byte)(1-core.ablak[4]); }
		if (core.ablak[4]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"grafika");
		y+=9;
		if (menuX==7) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[5]=(byte)(1-core.ablak[5]); }
		if (core.ablak[5]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"minikép");
		y+=9;
		if (menuX==8) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[7]=(byte)(1-core.ablak[7]); }
		if (core.ablak[7]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"szöveg");
		y+=9;
		if (menuX==9) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[6]=(byte)(1-core.ablak[6]); }
		if (core.ablak[6]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"verem");
		y+=9;
		if (menuX==10) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[8]=(byte)(1-core.ablak[8]); }
		if (core.ablak[8]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"szöveges képernyő");
                y+=9;
		if (menuX==11) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.ablak[9]=(byte)(1-core.ablak[9]); }
		if (core.ablak[9]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"video regiszterek");

		y+=9;
		core.ir2(2,x+2,y,"töréspontok:");
		y+=9;
		if (menuX==12) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		// Rows 12 to 17 toggle tores[0] to tores[5] in order. The labels are shown as they stand.
		if (c==1) if (core.enter==1) { core.enter=0; core.tores[0]=(byte)(1-core.tores[0]); }
		if (core.tores[0]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"D9EF-BASIC start");
                y+=9;
		if (menuX==13) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.tores[1]=(byte)(1-core.tores[1]); }
		if (core.tores[1]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"CD18-1 betü kiírva");
                y+=9;
		if (menuX==14) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.tores[2]=(byte)(1-core.tores[2]); }
		if (core.tores[2]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"EI -megszakitas vege");
                y+=9;
		if (menuX==15) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.tores[3]=(byte)(1-core.tores[3]); }
		if (core.tores[3]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"ECAC -INT");
                y+=9;
		if (menuX==16) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.tores[4]=(byte)(1-core.tores[4]); }
		if (core.tores[4]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"E951 -LOAD");
                y+=9;
		if (menuX==17) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.tores[5]=(byte)(1-core.tores[5]); }
		if (core.tores[5]==1) ss="+"; else ss=" ";
		core.ir2(c,x+2,y,ss+"E982 -SAVE");
		y+=9;
		core.ir2(2,x+2,y,"parancsok:");
		y+=9;
	if (menuX==18) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
	// These two rows send command codes 75 and 76 but leave menumode unchanged, so the panel stays
	// open.
	if (c==1) if (core.enter==1) { core.enter=0; core.parancs=75; }
	core.ir2(c,x+2,y,"bmp/kep2.bmp betöltése");
	y+=9;
	
    if (menuX==19) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
	if (c==1) if (core.enter==1) { core.enter=0; core.parancs=76; }
	core.ir2(c,x+2,y,"bmp/kep4.bmp betöltése");
	}

	public void rajzmenu_6() //informaciok
	{
		// Info panel with two rows. Each sets menumode to 4 or 5, the numbers of the two info
		// views.
		x2=150; ablak(x2,50);
		y=22;
		if (menuX==1) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.menumode=4; }
		core.ir2(c,x+2,y,"A TVC-ről");
		y+=9;
		if (menuX==2) { c=1; core.screen.setColor(szk2); core.screen.fillRect(x,y,x2,8); } else c=0;
		if (c==1) if (core.enter==1) { core.enter=0; core.menumode=5; }
		core.ir2(c,x+2,y,"Az emulátorról");

 	}

	/**
	 * Draws the grey top bar, then each label. Only the active label's panel is drawn, and keys
	 * are handled last.
	 */
	public void play()
	{
		core.screen.setColor(new Color(128,128,128));
		// Grey strip 10 pixels tall under the top line, which holds the six labels at y=11.
		core.screen.fillRect(0,10,639,10);

		// x steps by fixed widths to 4, 44, 108, 180, 276 and 324. Each rajzmenu_* runs while x
		// still holds its own label's position, so the panel aligns beneath it.
		x=4; if (fomenuX==1) c=1; else c=3;
		core.ir2(c,x,11,"file"); if (fomenuX==1) { rajzmenu_1(); }
		x+=40; if (fomenuX==2) c=1; else c=3;
		core.ir2(c,x,11,"hardver"); if (fomenuX==2) { rajzmenu_2(); }
		x+=64; if (fomenuX==3) c=1; else c=3;
		core.ir2(c,x,11,"emulátor"); if (fomenuX==3) { rajzmenu_3(); }
		x+=72; if (fomenuX==4) c=1; else c=3;
		core.ir2(c,x,11,"beállítások"); if (fomenuX==4) { rajzmenu_4(); }
		x+=96; if (fomenuX==5) c=1; else c=3;
		core.ir2(c,x,11,"debug"); if (fomenuX==5) { rajzmenu_5(); }
		x+=48; if (fomenuX==6) c=1; else c=3;
		core.ir2(c,x,11,"információk"); if (fomenuX==6) { rajzmenu_6(); }


		//ha nyilakkal mozog a kurzor
        if (core.ifel==1) { core.ifel=0; if (menuX>1) menuX--; }
		// Down stops at the panel's last row instead of wrapping, and up stops at row 1.
		if (core.ile==1) { core.ile=0; menuX++; if (menuX>menuXX[fomenuX]) { menuX=menuXX[fomenuX]; } }
		// Left and right wrap between 1 and 6, then pull menuX down to the new panel's row count.
		// For example, row 15 of hardware (20 rows) moved right lands on emulator, which has 12
		// rows, so menuX becomes 12.
		if (core.ijobb==1) { core.ijobb=0; fomenuX++; if (fomenuX>6) fomenuX=1; if (menuX>menuXX[fomenuX]) menuX=menuXX[fomenuX];  }
		if (core.ibal==1) { core.ibal=0; fomenuX--; if (fomenuX<1) fomenuX=6; if (menuX>menuXX[fomenuX]) menuX=menuXX[fomenuX]; }

	}

        /**
         * Draws a fixed wait box. It reads no keys and changes no state.
         */
        public void play3() //varakozas
        {
                core.screen.setColor(Color.black);
                core.screen.fillRect(160,100,300,100);
                core.screen.setColor(Color.gray);
                core.screen.drawRect(160,100,300,100);
                core.ir2(0,170,146,"Kis türelmet..");
        }

        /**
         * Draws the TVC info panel with a grey title strip. Enter returns menumode to 0.
         */
        public void play4() //info
        {
            core.screen.setColor(Color.black);
        	core.screen.fillRect(160,100,400,160);
          	core.screen.setColor(szk);
          	core.screen.fillRect(160,100,400,10);
  	        core.screen.setColor(Color.gray);
                core.screen.drawRect(160,100,400,160);
                core.ir2(3,162,102,"Információ a TVC-ről");
                core.ir2(0,166,122,"A TVC egy 8 bites számitógép, melyet a magyar");
                core.ir2(0,166,132,"VIDEOTON cég gyártott 1985-től 1989-ig.");
                core.ir2(0,166,142,"");
                core.ir2(0,166,152,"A TVC-ről minden információt megtalálsz a");
                core.ir2(0,166,162,"tvc.hu oldalon.");
                core.ir2(0,166,172,"");
                core.ir2(0,166,182,"további linkek:");
                core.ir2(0,166,192,"tvc-links.example");
                core.ir2(0,166,202,"emulator-home.example");
                if (core.enter==1) { core.enter=0; core.menumode=0; }
        }

        /**
         * Same layout as play4, with the version text read from core.verzio.
         */
        public void play5() //info2
        {
            core.screen.setColor(Color.black);
        	core.screen.fillRect(160,100,400,160);
          	core.screen.setColor(szk);
          	core.screen.fillRect(160,100,400,10);
  	        core.screen.setColor(Color.gray);
            core.screen.drawRect(160,100,400,160);
            core.ir2(3,162,102,"Információ az emulátorról");
            core.ir2(0,166,122,"Program verzió: "+core.verzio);
            core.ir2(0,166,132,"A program JAVA nyelven íródott (2010 feb-jul).");
            core.ir2(0,166,142,"Futtatásához 1.6-os vagy újabb JRE szükséges.");
            
            core.ir2(0,166,162,"Készítette: Minta Béla");
            core.ir2(0,166,182,"weboldal: emulator-home.example");
            core.ir2(0,166,202,"email: author@mail.example");
            
            core.ir2(0,166,232,"Nézz el az emulator-home.example oldalra, hátha elkészült már");
            core.ir2(0,166,242,"az emulátor újabb változata.");
            // Enter is the only key handled, and it closes the panel.
            if (core.enter==1) { core.enter=0; core.menumode=0; }
          }

	/**
	 * Draws the program picker: a 20-row list, a preview box, the list filter legend, a
	 * description and help text. Then it moves the cursor core.listX or starts loading on Enter.
	 */
	public void play2()
	{
                core.screen.setColor(Color.black);
	core.screen.fillRect(5,5,590,340);
          core.screen.setColor(szk);
          core.screen.drawRect(5,5,590,340);

          core.screen.fillRect(5,5,590,11);
          core.ir2(3,12,7,"Program betöltése");

                // listK is the first visible list index. It aims to keep the cursor 8 rows below
                // the top, then is clamped to maxList-19 and finally to 0. Example: with
                // maxList=100, listX=30 gives 22, listX=95 gives 87 clamped to 81, and listX=3
                // gives -5 clamped to 0.
                core.listK=core.listX-8;
                if (core.listK>core.maxList-19) core.listK=core.maxList-19;
                if (core.listK<0) core.listK=0;

	    // Program number under the cursor. It indexes the per-program arrays kep, nevCas, tipus,
	    // kat and s1.
	    int cas=core.sorrendCas[core.listX];
		x1=268; y1=24;
                 core.screen.setColor(szk);
                 core.screen.drawRect(x1-3,y1-3,326,206);
                 // The else belongs to the inner kep test. When keprajz is not 1, the box keeps
                 // only its frame. When the program has a picture whose number differs from
                 // gameKepX2, command 3 is raised with gameKepX=cas, and gameKep is drawn in the
                 // same call.
                 if (core.keprajz==1) if (core.kep[cas]>0) { if (core.gameKepX2!=cas) { core.parancs=3; core.gameKepX=cas; }
                 core.screen.drawImage(core.gameKep,x1,y1,this); } else core.screen.fillRect(x1,y1,320,200);
                
         x1=12; y1=234;
                 core.screen.setColor(szk);
                 core.screen.drawRect(x1,y1,248,106);
                 x=x1+4; y=y1+4;
                 core.ir2(2,x,y,"Listázott programok:");
                 y+=14;
                 // Each filter line is drawn in style 0 when its listaz flag is 1 and in style 2
                 // otherwise. Slot 0 is listed last, after 9.
                 if (core.listaz[1]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(1) Összes program");
                 y+=8;
                 if (core.listaz[2]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(2) Játékok");
                 y+=8;
                 if (core.listaz[3]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(3) Játékok *");
                 y+=8;
                 if (core.listaz[4]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(4) Játékok **");
                 y+=8;
                 if (core.listaz[5]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(5) Játékok ***");
                 y+=8;
                 if (core.listaz[6]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(6) Oktató programok");
                 y+=8;
                 if (core.listaz[7]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(7) felhasználói programok");
                 y+=8;
                 if (core.listaz[8]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(8) egyszerű BASIC programok");
                 y+=8;
                 if (core.listaz[9]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(9) ");
                 y+=8;
                 if (core.listaz[0]==1) c=0; else c=2;
                 core.ir2(c,x,y,"(0) ");
                 y+=8;



         x1=12; y1=20;
                 core.screen.setColor(szk);
                 core.screen.drawRect(x1,y1,248,210);
                 int n;


	                 // Reads sorrendCas from listK to listK+19. Since listK is at most maxList-19,
	                 // the array must hold at least maxList+1 entries. A slot whose number is not
	                 // positive leaves its row blank.
	                 for (n=0; n<20; n++) {
                    y=y1+6+n*10;
                    cas=core.sorrendCas[core.listK+n];
					if (cas>0) {
                      x=x1+2;
                      // A local ss hides the field here. The number is zero-padded to three
                      // digits: 7 becomes "007" and 42 becomes "042", while 100 and above are
                      // unchanged.
                      String ss=""+cas;
                      if (cas<100) ss="0"+ss;
                      if (cas<10) ss="0"+ss;
                      core.ir2(0,x,y,ss);
                      x=x1+34;
                      // Only the cursor's row gets style 1.
                      if ((core.listK+n)==core.listX) c=1; else c=0;
                      core.ir2(c,x,y,core.nevCas[cas]);
                      x=x1+200;
                      // A grey outlined square marks programs that have a preview picture.
                      if (core.kep[cas]>0) { core.screen.setColor(Color.gray); core.screen.drawRect(x,y,8,8); }
                      x=x1+210;
                      // tipus 1, 2 and 3 pick blue, green or red. Any other value leaves the
                      // colour set by the previous drawing call for the square below.
                      switch (core.tipus[cas]) {
                        case 1: core.screen.setColor(Color.blue); break;
                        case 2: core.screen.setColor(Color.green); break;
                        case 3: core.screen.setColor(Color.red); break;
                      }
                      core.screen.fillRect(x,y,8,8);
                      // kat values 3, 4 and 5 add one, two or three stars, matching the "Játékok"
                      // filter lines.
                      if (core.kat[cas]>2 && core.kat[cas]<6) {
                          x+=10; ss="";
                          if (core.kat[cas]==3) ss="*";
                          if (core.kat[cas]==4) ss="**";
                          if (core.kat[cas]==5) ss="***";
                          core.ir2(2,x,y,ss);
                      }

                    }
                  }
					
          x1=262; y1=234;  //leiras
                x=x1+2; y=y1+2;
		        core.ir2(2,x,y,"Leírás:");
		        y+=10;
		        cas=core.sorrendCas[core.listX];
		        // ir2L receives only the description text s1[cas], so the x and y computed above
		        // are not passed to it.
		        core.ir2L(core.s1[cas]);
                y=310;
		        core.ir2(2,x,y,"Program betöltése: ENTER  Mégsem: ESC");
                y+=10;
                 // Second local ss, declared for the help lines that follow.
                 String ss;
                if (core.autostart==1) { ss="igen"; c=0; }
                    else { ss="nem"; c=2; }
                core.ir2(c,x,y,"Automatikus indítás: (S) -"+ss);
                y+=10;
                if (core.keprajz==1) { ss="igen"; c=0; }
                    else { ss="nem"; c=2; }
                core.ir2(c,x,y,"Képek mutatása: (K) -"+ss);
                y+=10;

	//leptetes
                if (core.pgup==1) { core.pgup=0; core.listX-=8; if (core.listX<1) { core.listX=1; } }
                if (core.pgdown==1) { core.pgdown=0; core.listX+=8; if (core.listX>core.maxList) { core.listX=core.maxList; } }
		        if (core.ifel==1) { core.ifel=0; if (core.listX>1) { core.listX--; } }
		        if (core.ile==1) { core.ile=0; core.listX++;
                        if (core.listX>core.maxList) { core.listX=core.maxList; }
                    }
                // Enter on a real program (number above 0) sets menumode 3 and command 1. On an
                // empty slot it sets menumode to 1.
                if (core.enter==1) { core.enter=0;
                    cas=core.sorrendCas[core.listX];
                    if (cas>0) { core.menumode=3; core.parancs=1; } else core.menumode=1;
                }

	}

}
